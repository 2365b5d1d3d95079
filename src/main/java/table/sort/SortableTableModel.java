package table.sort;

import galronor.config.BaseConfig;
import app.ui.ColumnTableModel;

import javax.swing.table.TableCellEditor;

/**
 * A sortable table model with indexed access.
 * <p>
 * This model redirects all row accesses through an index array, forming a view
 * into the underlying raw data. Custom models are constructed by implementing the
 * raw accessor methods against the underlying data.
 * </p>
 */
public abstract class SortableTableModel extends ColumnTableModel
{
  /**
   * rowIndexes[viewRow] is the raw row shown at that view position. The array is created lazily by
   * getRowIndexes.
   */
  private int[] rowIndexes;
  private IndexSorter sorter;

  /**
   * Final so that subclasses supply data only through getRawValue. Every view access goes through
   * the index array.
   */
  public final Object getValueAt( int row, int column )
  {
    // sort the data via indexes instead of sorting the raw data
    return getRawValue( getRealIndex( row ), column );
  }

  /**
   * Override this in a subclass to provide a cell editor.
   * @param row the row, 0-based.
   * @param column the column
   * @return a suitable editor
   */
  public TableCellEditor baseEditorAt( int row, int column ) {
    return super.getCellEditor( row, column );
  }

  @Override
  public final TableCellEditor getCellEditor( int row, int col ) {
    // The editor is looked up by raw row, not by view row.
    return baseEditorAt( getRealIndex( row ), col );
  }

  /**
   * Returns the value from the underlying backing data stored for this model.
   */
  public abstract Object getRawValue( int row, int column );

  @Override
  public final void setValueAt( Object value, int row, int column ) {
    setRawValue( value, getRealIndex( row ), column );
    // A whole-table change is fired after every edit.
    fireTableDataChanged();
  }

  /**
   * Stores the value into the underlying backing data of this model. The row
   * is already translated from the sorted view to the underlying data.
   */
  public abstract void setRawValue( Object value, int row, int column );

  @Override
  public final boolean isCellEditable( int row, int column ) {
    return isRawCellEditable( getRealIndex( row ), column );
  }

  public abstract boolean isRawCellEditable( int row, int column );

  /**
   * Sorts the row indexes by the given column and notifies the listeners
   * that the table data changed.
   * @param sortBy specifies which column to sort by.
   * @param sortAscending should the data be sorted 
   * in ascending order.
   *
   */
  public void sortByColumn( int sortBy, boolean sortAscending ) {
    // The sorter is created on the first sort only.
    if( sorter == null )
      sorter = new IndexSorter( this );

    // Indexes are reset to identity before every sort, so each sort starts from raw order rather
    // than from the previous sort.
    resetRowIndexes();

    sorter.sort( sortBy, sortAscending );
    fireTableDataChanged();
  }

  /**
   * @return the array of row indexes.
   */
  public int[] getRowIndexes() {
    int rows = getRowCount();
    // The array is rebuilt and reset to identity whenever the row count changes. This drops any
    // current sort order; for example, adding one row restores raw order.
    if( rowIndexes == null || rowIndexes.length != rows ) {
      rowIndexes = new int[ rows ];
      resetRowIndexes();
    }

    return rowIndexes;
  }

  private void resetRowIndexes() {
    // No recursion loop arises: whenever this runs, the array length already equals the row count,
    // so getRowIndexes returns at once.
    int[] rows = getRowIndexes();

    for( int i = 0; i < rows.length; i++ )
      rows[ i ] = i;
  }

  /**
   * Maps view rows to raw rows and returns them in ascending raw order, not in selection order.
   */
  public int[] mapRows( int[] rows ) {
    int[] model = getRowIndexes();
    int[] sorted = new int[ rows.length ];
    int count = 0;
    for( int i = 0; i < rows.length; i++ ) {
      int row = rows[ i ];
      if( row < model.length )
        sorted[ count++ ] = model[ row ];
    }
    if( count < sorted.length ) {
        int[] tmp = new int[ count ];
        System.arraycopy( sorted, 0, tmp, 0, count );
        sorted = tmp;
    }
    sortRowIndexes( sorted );
    return sorted;
  }

  /**
   * Use this method to get the index in the actual underlying data for this model,
   * since the model cannot itself be trusted to work when sorted.
   */
  public int getRealIndex( int logicalRow ) {
    int[] list = getRowIndexes();
    // A row past the end is logged and mapped to raw row 0 rather than throwing.
    if( logicalRow >= list.length ) {
      BaseConfig.logMessage( "Bad index in SortableTableModel.getRealIndex(" + logicalRow + ")..." );
      return 0;
    }

    return list[ logicalRow ];
  }

  /**
   * Returns <code>true</code> to indicate that this table is sortable. They
   * are all sortable by default. Override to indicate otherwise.
   */
  public boolean isSortable() {
    return true;
  }

  /**
   * Sort a list of row indexes.
   */
  private void quickSort( int[] rowIndexes, int startIdx, int endIdx )
  {
    int i, j;
    // Sorts raw row numbers themselves in ascending order. No cell values are involved.
    if( startIdx >= endIdx )
      return;

    // 2 element case

    if( startIdx == endIdx - 1 ) {
      // Two elements are ordered with a single compare and swap.
      if( rowIndexes[ startIdx ] > rowIndexes[ endIdx ] ) {
        int tmp = rowIndexes[ startIdx ];
        rowIndexes[ startIdx ] = rowIndexes[ endIdx ];
        rowIndexes[ endIdx ] = tmp;
      }
      return;
    }

    // normal case

    int middle = rowIndexes[ ( startIdx + endIdx ) / 2 ];
    // move the middle value to the end and use it as the pivot
    rowIndexes[ ( startIdx + endIdx ) / 2 ] = rowIndexes[ endIdx ];
    rowIndexes[ endIdx ] = middle;
    i = startIdx;
    j = endIdx;

    // Left scan stops at a value above the pivot and right scan at a value below it. The loop ends
    // with i == j.
    while ( i < j ) {
      while ( rowIndexes[ i ] <= middle && i < j ) i++;
      while ( middle <= rowIndexes[ j ] && i < j ) j--;
      if ( i < j ) {
        int tmp = rowIndexes[ i ];
        rowIndexes[ i ] = rowIndexes[ j ];
        rowIndexes[ j ] = tmp;
      }
    }
    // swap the middle value to the correct position
    rowIndexes[ endIdx ] = rowIndexes[ j ];
    rowIndexes[ j ] = middle;
    quickSort( rowIndexes, startIdx, i - 1 );
    quickSort( rowIndexes, j + 1, endIdx );
  }

  private void sortRowIndexes( int[] rowIndexes ) {
    quickSort( rowIndexes, 0, rowIndexes.length - 1 );
  }
}

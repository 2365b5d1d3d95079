package table.sort;

import app.ui.ConfigurableTable;

import java.awt.Dimension;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A <code>JTable</code> which works properly when <code>SortableTableModel</code>
 * data models are set into it. It also removes any of the indirection
 * added by the sorted models from the indexes and selections, so it
 * works properly when sorted.
 */
public class SortableTable extends ConfigurableTable
{
  /**
   * Returns a true list of selected rows, ascending in numerical order
   * for sake of convenience. If a selected row cannot be mapped, it is
   * skipped, so the list returned might not match the selection.
   */
  @Override
  public int[] getSelectedRows() {
    // These are view rows from the selection model. Sortable models turn them into raw rows sorted
    // ascending, so the order may differ from the on-screen order.
    int[] rows = super.getSelectedRows();
    TableModel model = getModel();
    if( model instanceof SortableTableModel ) {
      return ( (SortableTableModel) model ).mapRows( rows );
    } else
      return rows;
  }

  /**
   * Convert the selected row from the sorted model view to the base view. This way, when
   * a table is sorted the selected row works as intended.
   */
  @Override
  public int getSelectedRow() {
    int row = super.getSelectedRow();
    TableModel model = getModel();
    // -1 means no selection and is returned unchanged
    if( row >= 0 && model instanceof SortableTableModel ) {
      // The result indexes the raw data, not the view, so it cannot be passed back to view-based
      // JTable methods.
      return ( (SortableTableModel) model ).getRealIndex( row );
    } else
      return row;
  }

  @Override
  public void setModel( TableModel tm ) {
    // Sortable models get the extra column and header setup. Null and other models go straight to
    // JTable.
    if( tm != null && SortableTableModel.class.isAssignableFrom(tm.getClass())) {
      setSortableModel( (SortableTableModel) tm );
    } else
      super.setModel( tm );
  }

  /**
   * Specialized model setter when the base class is known ahead of time.
   */
  public void setSortableModel( SortableTableModel model ) {
    super.setModel( model );

    // apply column widths and renderers from the model and
    // install the sort listener on the header
    if( model instanceof SortableTableModel ) {
      // The renderer's sort state belongs to this model setup.
      SortHeaderRenderer headerRenderer = new SortHeaderRenderer();
      TableColumnModel columnModel = getColumnModel();
      getFontMetrics( getFont() );

      for( int i = 0; i < columnModel.getColumnCount(); i++ ) {
        TableColumn column = columnModel.getColumn( i );
        if( model.isSortable()) {
          column.setHeaderRenderer( headerRenderer );
        }
        int width = model.getColumnWidth( i );
        // A width of 0 leaves the column completely untouched: preferred, min and max width and
        // resizability all stay as they are. For example, -80 sets a preferred width of 80 without
        // re-applying min and max.
        if( width != 0 ) {
          // Integer.MAX_VALUE leaves the preferred width unchanged
          if( width != Integer.MAX_VALUE )
            column.setPreferredWidth( width < 0 ? -width : width );

          // re-apply the current min and max widths for positive widths
          if( width > 0 ) {
            column.setMinWidth( column.getMinWidth() );
            column.setMaxWidth( column.getMaxWidth() );
          }

          // the column is resizable only if the model reports it editable
          if( model.isCellEditable( i ) )
            column.setResizable( true );
          else column.setResizable( false );
        }

        TableCellRenderer rc = model.getColumnRenderer( i );
        if( rc != null )
          column.setCellRenderer( rc );
      }
      if( model.isSortable() ) {
        JTableHeader header = getTableHeader();
        // Header clicks are routed to the model's sortByColumn through this listener, which
        // replaces the one of an earlier model.
        for( java.awt.event.MouseListener l : header.getMouseListeners() )
          if( l instanceof HeaderSortListener ) header.removeMouseListener( l );
        header.addMouseListener(new HeaderSortListener(header,headerRenderer));
      }

      // Caps the header at 3000 by 16 pixels.
      getTableHeader().setMaximumSize(new Dimension( 3000, 16) );
    }
  }
}

package table.sort;

import java.util.Date;

/**
 * This class allows indexes into an array of data to be sorted. It runs
 * a quicksort over the row indexes of the model.
 *
 * String comparison is case sensitive.
 *
 */
public final class IndexSorter
{
  SortableTableModel model;

  /**
   * Creates a new instance of the IndexSorter class.
   *
   * @param model the model whose row indexes are sorted
   */
  public IndexSorter( SortableTableModel model )
  {
    // The model both supplies the raw cell values and owns the index array that gets sorted.
    this.model = model;
  }

  /**
   * Sorts the index according to the specified column.
   *
   * @param column the index of the column used as the key for the
   * 	sort
   * @param ascending if true, the sort is done in ascending order;
   * 	otherwise descending order
   */
  public void sort( int column, boolean ascending )
  {
    sortRows( column, ascending );
  }

  /**
   * Sets up the quicksort.
   *
   * @param column the index of the column used as the key for the
   *	sort
   * @param ascending if true, the sort is done in ascending order;
   *	otherwise, descending order
   */
  public void sortRows( int column,
      boolean ascending )
  {
    // the row indexes are sorted instead of the data
    int[] rowIndexes = model.getRowIndexes();
    quickSort(rowIndexes, column, 0, rowIndexes.length - 1, ascending );
  }

  /**************** Swap methods ************************************/

  private void swap( int[] al, int i, int j)
  {
    int t = al[i];
    al[i] = al[j];
    al[j] = t;
  }

  private Object fetchValue( int[] list, int index, int column ) {
    return getModelValue( list[ index ], column );
  }

  /**
   * Return a value from a data model table at a given physical row and column.
   * Since this model may itself be the result of an index redirection,
   * the underlying model data is examined instead of making a call to the
   * getValueAt method.
   *
   * @param modelRow the row in the model
   * @param column the column to retrieve
   * @return the value of the given cell
   */
  private Object getModelValue( int modelRow, int column ) {
    // Values are read by raw row, because the entries of the index array are already raw rows.
    // Going through getValueAt would apply the redirection twice.
    return model.getRawValue( modelRow, column );
  }

  /**************** Comparison methods **********************************/
  private int compareRowPair( int[] al, int column, int i, int j, boolean ascending )
  {
    return compareByColumn( column, al[i], al[j], ascending );
  }

  private int compareByColumn( int column, int row1, int row2, boolean ascending )
  {
    // Descending order swaps the arguments rather than negating the result. This stays correct
    // even if compareTo returns Integer.MIN_VALUE.
    if( ascending )
      return compareRowsInColumn( column, row1, row2 );
    else
      return compareRowsInColumn( column, row2, row1 );
  }

  private int compareValues( Object first, Object second, boolean ascending )
  {
    if( ascending )
      return compareObjects( first, second );
    else
      return compareObjects( second, first );
  }

  private int compareRowsInColumn( int column, int row1, int row2 ) {
    return compareObjects(  getModelValue( row1, column ), getModelValue( row2, column ) );
  }

  /**
   * Nulls sort before every value in ascending order and after every value in descending order.
   * Two nulls are equal.
   */
  private int compareObjects( Object first, Object second )
  {

    if( first == null && second == null)
      return 0;
    else    if( first == null )
      return -1;
    else if( second == null )
      return 1;

    // The comparison is chosen by runtime class. Strings compare case-sensitively by UTF-16 code
    // units, so "Z" sorts before "a". Unrecognised types fall back to comparing their toString
    // text.
    if( first.getClass() == String.class )
      return first.toString().compareTo( second.toString() );
    else if( Number.class.isAssignableFrom( first.getClass() ) )
      return compareNumbers( (Number)first, (Number)second );
    else if( first.getClass() == Boolean.class && second.getClass() == Boolean.class )
      return compareBooleans( (Boolean)first, (Boolean)second );
    else if( first.getClass() == Date.class )
      return compareDates( (Date)first, (Date)second );
    else
      return first.toString().compareTo( second.toString() );
  }

  /**
   * Compares two numbers, returning -1 if the first is less than
   * the second, 0 if they are equal, and 1 if the first is bigger
   */
  private int compareNumbers( Number firstNumber, Number secondNumber ) {
    // Mixed Number types compare through their double values. Longs beyond 2^53 may compare equal
    // when they differ, and NaN compares equal to everything.
    double firstValue = firstNumber.doubleValue();
    double secondValue = secondNumber.doubleValue();

    if( firstValue < secondValue )
      return -1;
    else if( firstValue > secondValue )
      return 1;
    else
      return 0;
  }

  private int compareDates( Date firstDate, Date secondDate ) {
    long firstTime = firstDate.getTime();
    long secondTime = secondDate.getTime();

    if( firstTime < secondTime )
      return -1;
    else if( firstTime > secondTime )
      return 1;
    else
      return 0;
  }

  /**
   *	Compares two Boolean values
   * @return -1 if the first value is less than the second value, where false < true
   */
  private int compareBooleans( Boolean firstBoolean, Boolean secondBoolean ) {
    // false sorts before true.
    boolean firstValue = firstBoolean.booleanValue();
    if( firstValue == secondBoolean.booleanValue() )
      return 0;
    else if( firstValue )
      return 1;
    else
      return -1;
  }
  /**
   * Sort a list of row indexes.
   */
  private void quickSort( int[] rowIndexes, int column, int startIdx, int endIdx,
      boolean ascending )
  {
    int i, j;
    // Partitions around a pivot value, not a pivot position. The sort is not stable, and each sort
    // starts from raw order, so rows with equal keys do not keep the previous sort's order.
    if( startIdx < endIdx ) // the list is larger than one row
    {
      i = startIdx;
      j = endIdx;

      // The pivot value is read once. Later swaps may move its row, but the comparisons still use
      // this value.
      Object middle = getModelValue( rowIndexes[ (startIdx + endIdx) / 2 ], column );
      while( i <= j )
      {
        // The bound checks keep both scans inside the range even when every value lies on one side
        // of the pivot.
        while( i < endIdx &&
            compareValues( getModelValue( rowIndexes[ i ], column ), middle, ascending ) < 0 )
          i++;
        while( j > startIdx &&
            compareValues( getModelValue( rowIndexes[ j ], column ), middle, ascending ) > 0 )
          j--;

        // Rows equal to the pivot are swapped as well. Advancing both indexes after a swap
        // guarantees the outer loop ends.
        if( i <= j )
        {
          swap( rowIndexes, i, j );
          i++;
          j--;
        }
      }

      // Once the indexes have crossed, rows startIdx..j are not above the pivot and rows i..endIdx
      // are not below it.
      if( startIdx < j )
        quickSort( rowIndexes, column, startIdx, j, ascending );

      if( i < endIdx )
        quickSort( rowIndexes, column, i, endIdx, ascending );
    }
  }
}

/*
 * Abstract Swing table model that serves column metadata from two arrays set by subclasses, which
 * supply the row data themselves. Both arrays start empty, so the table has no columns until
 * setColumnNames is called. A column with no name gets a generated label, and a column with no
 * type reuses the last declared type. Hooks for editors, widths and editability return neutral
 * defaults, except that Date columns get a date renderer.
 */
package app.ui;

import java.util.Date;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ColumnTableModel extends AbstractTableModel {
  private String[] columnNames= new String[0];
  private Class[] columnTypes= new Class[0];

  protected void setColumnNames( String[] columnNames )
  {
    if( columnNames == null )
    {
      throw new NullPointerException("names undefined");
    }

    this.columnNames= columnNames;
  }

  protected void setColumnTypes( Class[] types )
  {
    if( types == null )
    {
      throw new NullPointerException("types undefined");
    }

    this.columnTypes= types;
  }

  public int getColumnCount()
  {
    return this.columnNames.length;
  }

  public String getColumnName( int col )
  {
    // A column past the names array gets a generated label, e.g. col 3 with two names gives
    // "Column 3".
    return (this.columnNames.length <= col || this.columnNames.length == 0) ? "Column "+col : this.columnNames[col];
  }

  public Class getColumnClass( int col )
  {
    if( this.columnTypes.length == 0 )
    {
      return Object.class;
    }
    else
    {
      // Extra columns reuse the last type: with {String, Date}, column 4 reports Date.
      return (this.columnTypes.length <= col) ? this.columnTypes[this.columnTypes.length-1] : this.columnTypes[col];
    }
  }

  /**
   * Redraw table content
   * Called by subclasses during updates
   */
  public final void refresh() {
    // Tells listeners that every row may have changed, so attached tables reload and repaint all
    // cells.
    this.fireTableDataChanged();
  }

  /**
   * Get the editor to use for this particular cell
   * null to use the default editor for this column
   */
  public TableCellEditor getCellEditor(int row, int col)
  {
    return null;
  }

  public TableCellEditor getColumnEditor(int col)
  {
    return null;
  }

  public TableCellRenderer getColumnRenderer(int col)
  {
    if( this.getColumnClass(col).equals(Date.class) )
    {
      // Each call creates a new renderer instance.
      return new galronor.swing.DateCellRenderer();
    }

    return null;
  }

  /**
   * Cette methode doit etre sous-classee
   */
  public boolean isCellEditable(int row)
  {
    return true;
  }

  public int getColumnWidth(int col)
  {
    return 0;
  }
}

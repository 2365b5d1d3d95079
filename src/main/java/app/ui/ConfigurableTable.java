/*
 * JTable that checks row selections before callers act on them and takes cell editors, renderers
 * and column widths from a ColumnTableModel when one is installed. Selection checks throw
 * SelectionException for an empty table, no selection, more than one row or, optionally, every
 * row. Other models get plain JTable behaviour.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import errors.SelectionException;

public class ConfigurableTable extends JTable {
  public ConfigurableTable() {
    super();
  }

  /**
   * Requires exactly one selected row. More than one throws multipleSelection, and a table with no
   * rows throws emptyList.
   */
  public int getSingleSelectedRow () throws SelectionException {
    if (getRowCount () == 0)
      throw SelectionException.emptyList ();

    int selected[] = super.getSelectedRows ();
    if (selected.length < 1)
      throw SelectionException.noSelection ();
    else if (selected.length > 1)
      throw SelectionException.multipleSelection ();

    return selected [0];
  }

  public int[] getSelectedRowsChecked (boolean allowAll) throws SelectionException {
    if (getRowCount () == 0)
      throw SelectionException.emptyList ();

    int selected[] = super.getSelectedRows ();
    if (selected.length < 1)
      throw SelectionException.noSelection ();
    else {
      // Compares against the model's row count, so with 5 rows and all 5 selected the call fails
      // unless allowAll is true.
      int maxSelection = getModel ().getRowCount ();
      if ((!allowAll) && (selected.length == maxSelection))
        throw SelectionException.allSelected ();
    }

    return selected;
  }

  public int[] getAllRowIndices () {
    int result[] = new int[getModel ().getRowCount ()];
    
    for (int i = 0 ; i < result.length ; i++) result[i] = i;
    
    return result;
  }

  @Override
  public TableCellEditor getCellEditor (int row, int col) {
    // Lookup order: the model's per-cell editor, then its per-column editor, then JTable's usual
    // class-based editor.
    TableModel model = getModel ();
        
    if (model instanceof ColumnTableModel) {
      TableCellEditor editor = ((ColumnTableModel) model).getCellEditor (row, col);
      if (editor != null)
        return editor;
      
      editor = ((ColumnTableModel) model).getColumnEditor (col);
      if (editor != null)
        return editor;
    }

    return super.getCellEditor (row, col);
  }

  @Override
  public void setModel (TableModel model) {
    super.setModel (model);
    // JTable's own constructor also routes its default model through here; that model is not a
    // ColumnTableModel, so it stops at this check.
    if ((model == null) || (!ColumnTableModel.class.isAssignableFrom (model.getClass ())))
      return;

    ColumnTableModel tmodel = (ColumnTableModel) model;

    TableColumnModel columnModel = getColumnModel ();
    TableColumn column = null;

    // Calcul de la taille de la police dans la table
    getFontMetrics (getFont ());

    int width = 0;
    TableCellRenderer renderer;

    // Column index i is passed to the model as is, so this relies on the columns still being in
    // model order, as they are when rebuilt from the model.
    for (int i = 0 ; i < columnModel.getColumnCount () ; i++) {
      column = columnModel.getColumn (i);

      // Largeur 0 : colonne laissee telle quelle ; negative : largeur preferee seulement
      width = tmodel.getColumnWidth (i);
      if (width != 0) {
      // Integer.MAX_VALUE leaves the preferred width alone but still sets resizability; for
      // example -120 gives a preferred width of 120.
      if (width != Integer.MAX_VALUE) column.setPreferredWidth (width < 0 ? -width : width);
        if (width > 0) {
          column.setMinWidth   (column.getMinWidth ());
          column.setMaxWidth   (column.getMaxWidth ());
        }
      column.setResizable (tmodel.isCellEditable (i));
      }

      if((renderer = tmodel.getColumnRenderer (i)) != null)
        column.setCellRenderer (renderer);
    }

    getTableHeader ().setMaximumSize (new Dimension (3000, 16));
  }

}

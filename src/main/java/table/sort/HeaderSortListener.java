package table.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * This mouse listener is used with <code>SortHeaderRenderer</code>
 * to trigger sorting on column header clicks.
 *
 * @see SortHeaderRenderer
 */
public class HeaderSortListener extends MouseAdapter {

    // keep references to header and renderer
    private JTableHeader header;
    private SortHeaderRenderer renderer;

    /**
     * Creates a new listener
     *
     * @param header the table header to which this listener is attached
     * @param renderer  the renderer used to display column labels, sort arrow,
     *		etc.
     */
    public HeaderSortListener(JTableHeader header, SortHeaderRenderer renderer) {
        this.header = header;
        this.renderer = renderer;
    }

    /**
     * Notifies the listener that the mouse has been clicked on the
     * header.
     *
     * @param event the mouse event object
     */
    @Override
    public void mouseClicked(MouseEvent event) {
        // The sort is applied first. The armed column it sets is then reset to -1 before this
        // handler returns.
        updateSort(event);
        clearArmed(event);
    }

    /**
     * Updates the renderer state and sort order based on the number
     * of clicks in the column indicated by the mouse event.
     *
     * @param event the mouse event object
     */
    private void updateSort(MouseEvent event) {
        // get the column under the mouse pointer
        int tableColumn =
                header.columnAtPoint(event.getPoint());
        // abort if we're not on a column header
        if (tableColumn == -1) {
            // columnAtPoint returns -1 when the click is outside every column, so nothing is
            // sorted or toggled.
            return;
        }
        // The renderer keys its state by view column, but the model sorts by model column. The two
        // differ once columns are reordered. The table's model must be a SortableTableModel, or
        // the cast below throws.
        int modelColumn =
                header.getTable().convertColumnIndexToModel(tableColumn);

        // set the column the mouse is over to be armed
        renderer.setArmedColumn(tableColumn);
        // advance the renderer state for that column
        renderer.toggleSortState(tableColumn);

        // update the table header so it will be repainted correctly
        header.repaint();

        // kill any pending edits
        if (header.getTable().isEditing()) {
            // Editing is stopped before the rows are reordered, so the edited value is stored
            // against the row the edit began on.
            header.getTable().getCellEditor().stopCellEditing();
        }

        // sort the column according to the new sort order.
        boolean isAscending = false;
        // toggleSortState has just stored a state for this column, so only ASCENDING or DESCENDING
        // can come back here. Anything not ASCENDING sorts descending.
        int sortState = renderer.getSortState(tableColumn);
        if (SortHeaderRenderer.ASCENDING == sortState) {
            isAscending = true;
        }
        ((SortableTableModel) header.getTable().getModel()).sortByColumn(modelColumn,
                isAscending);
    }

    /**
     * Clears the armed state of the renderer, a necessary precondition
     * for the next mouse event on the header.
     *
     * @param event the mouse event object
     */
    private void clearArmed(MouseEvent event) {
        // clear the armed column
        renderer.setArmedColumn(-1);
        // Repaints so the header no longer shows a pressed column.
        header.repaint();
    }
}

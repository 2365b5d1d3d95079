package table.sort;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This renderer renders a column header as a button. It makes the header
 * look pretty and buttony.
 */
public class SortHeaderRenderer
        extends JButton
        implements TableCellRenderer {

    // constants for sort order state
    public final static int NOT_SORTED = 0;
    /**
     * These values are not the SortArrowIcon direction constants: ASCENDING is 1 here but 0 there.
     */
    public final static int ASCENDING = 1;
    public final static int DESCENDING = 2;
    /**
     * -1 means that no column is armed.
     */
    private int armedColumn;
    // maintain the sort order state
    private Hashtable sortStates;
    // create buttons to implement states
    private JButton ascendingButton;
    private JButton descendingButton;

    /**
     * Creates a new renderer
     *
     */
    public SortHeaderRenderer() {
        armedColumn = -1;
        sortStates = new Hashtable();

        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
        // The EmptyIcon reserves the same 11 pixels as the arrow icons while painting nothing.
        // This keeps unsorted header text aligned with sorted headers.
        setIcon(new EmptyIcon());

        // create the button used for ascending sorts

        ascendingButton = new JButton();
        ascendingButton.setMargin(new Insets(0, 0, 0, 0));
        ascendingButton.setHorizontalTextPosition(SwingConstants.LEFT);
        // An ascending sort is shown with the downward-pointing arrow, and a descending sort with
        // the upward one.
        ascendingButton.setIcon(new SortArrowIcon(SortArrowIcon.DESCENDING,
                false, false));
        ascendingButton.setPressedIcon(new SortArrowIcon(SortArrowIcon.DESCENDING,
                false,
                true));

        // create the button used for descending sorts

        descendingButton = new JButton();
        descendingButton.setMargin(new Insets(0, 0, 0, 0));
        descendingButton.setHorizontalTextPosition(SwingConstants.LEFT);
        descendingButton.setIcon(new SortArrowIcon(SortArrowIcon.ASCENDING,
                false, false));
        descendingButton.setPressedIcon(new SortArrowIcon(SortArrowIcon.ASCENDING,
                false,
                true));
    }

    /**
     * Returns the component used for drawing the table cell.
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // Columns with no stored state are drawn by this renderer itself. Each returned button is
        // reused for every column, so its text and pressed state are reset on every call.
        JButton button = this;
        // Keys are view column indexes, matching what the header listener passes in.
        Object obj = sortStates.get(new Integer(column));
        if (obj != null) {
            if (((Integer) obj).intValue() == ASCENDING) {
                button = ascendingButton;
            } else {
                button = descendingButton;
            }
        }

        // A null header value shows as empty text.
        button.setText((value == null) ? "" : value.toString());

        boolean isArmed = (column == armedColumn);
        // Pressed and armed together give the button its pushed-in look, only for the armed
        // column.
        button.getModel().setPressed(isArmed);
        button.getModel().setArmed(isArmed);

        return button;
    }

    /**
     * Sets the armed column.
     *
     * @param armedColumn the new armed column
     */
    public void setArmedColumn(int armedColumn) {
        this.armedColumn = armedColumn;
    }

    /**
     * Updates the sort order state of the specified column. Repeated
     * calls to this method for the same column cycle the state from
     * ASCENDING to DESCENDING back to ASCENDING.
     */
    public void toggleSortState(int column) {
        // Negative columns, such as the -1 that means no column, leave the state unchanged.
        if (column < 0) {
            return;
        }

        Object obj = null;
        Integer code = null;

        obj = sortStates.get(new Integer(column));
        if (obj == null) {
            code = new Integer(ASCENDING);
        } else if (((Integer) obj).intValue() == ASCENDING) {
            code = new Integer(DESCENDING);
        } else {
            code = new Integer(ASCENDING);
        }

        // Only one column keeps a sort state at a time. Clicking a different column resets the
        // others to NOT_SORTED and starts the new column at ASCENDING.
        sortStates.clear();
        sortStates.put(new Integer(column), code);
    }

    /**
     * Returns the sort order state of the specified column. Possible
     * values are NOT_SORTED, ASCENDING, and DESCENDING.
     *
     * @return the sort state
     */
    public int getSortState(int column) {
        Object obj = sortStates.get(new Integer(column));
        if (obj == null) {
            return NOT_SORTED;
        }
        if (((Integer) obj).intValue() == ASCENDING) {
            return ASCENDING;
        } else {
            return DESCENDING;
        }
    }
}

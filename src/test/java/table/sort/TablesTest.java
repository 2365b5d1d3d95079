/*
 * Tests a SortableTable sorted by a header click, together with its arrow icon and its mapping
 * from view rows to model rows. It also tests ConfigurableTable's checked selection calls, which
 * throw SelectionException for an empty table or an unsuitable selection.
 */
package table.sort;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.ConfigurableTable;

import errors.SelectionException;

import galronor.translation.FrenchStrings;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class TablesTest {
    /**
     * A three-row model that reads and writes its raw array. Declaring the second column as
     * Integer lets Order sort by number.
     */
    static class Notes extends SortableTableModel {
        final Object[][] rows = { { "Pa", 3 }, { "Sa", 1 }, { "Ni", 2 } };

        Notes() {
            setColumnNames(new String[] { "Note", "Order" });
            setColumnTypes(new Class[] { String.class, Integer.class });
        }

        public int getRowCount() { return rows.length; }
        public Object getRawValue(int row, int column) { return rows[row][column]; }
        public void setRawValue(Object value, int row, int column) { rows[row][column] = value; }
        public boolean isRawCellEditable(int row, int column) { return false; }
    }

    @Test
    void aHeaderClickSortsTheTableAndShowsTheArrow() {
        SortableTable table = new SortableTable();
        table.setModel(new Notes());
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(1);
        // The click lands just inside the Order header. It goes only to the HeaderSortListener
        // instances, so no window has to be shown.
        MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1);
        for (MouseListener l : header.getMouseListeners())
            if (l instanceof HeaderSortListener) l.mouseClicked(click);
        // Sorted by Order, the rows run Sa (1), Ni (2), Pa (3).
        assertEquals("Sa", table.getValueAt(0, 0));
        assertEquals("Pa", table.getValueAt(2, 0));
        JButton shown = (JButton) table.getColumnModel().getColumn(1).getHeaderRenderer()
                .getTableCellRendererComponent(table, "Order", false, false, 0, 1);
        assertTrue(shown.getIcon() instanceof SortArrowIcon, "an arrow shows the order");
        // In sorted order, view row 0 is Sa, raw row 1, and view row 1 is Ni, raw row 2. The
        // out-of-range 7 is dropped, which gives {1, 2}.
        assertArrayEquals(new int[] { 1, 2 }, ((Notes) table.getModel()).mapRows(new int[] { 7, 0, 1 }));
    }

    @Test
    void checkedSelectionsReportEmptyAndMissingSelections() throws Exception {
        ConfigurableTable table = new ConfigurableTable();
        table.setModel(new DefaultTableModel(0, 2));
        // On a model with no rows, the message must name the empty-list operation.
        SelectionException empty = assertThrows(SelectionException.class, () -> table.getSelectedRowsChecked(true));
        assertTrue(empty.getMessage().contains(FrenchStrings.EMPTY_LIST_OPERATION));
        table.setModel(new DefaultTableModel(3, 2));
        // With three rows and nothing selected, asking for a single row throws.
        assertThrows(SelectionException.class, table::getSingleSelectedRow);
        table.setRowSelectionInterval(0, 2);
        // With the argument false, selecting all three rows throws, while a one-row selection is
        // returned as is.
        assertThrows(SelectionException.class, () -> table.getSelectedRowsChecked(false));
        table.setRowSelectionInterval(1, 1);
        assertEquals(1, table.getSingleSelectedRow());
        assertArrayEquals(new int[] { 1 }, table.getSelectedRowsChecked(false));
    }
}

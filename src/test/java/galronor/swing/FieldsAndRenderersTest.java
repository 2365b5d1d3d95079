/*
 * Checks the typed text fields and the table cell renderers. Typed keys are fed straight to a
 * field's key listeners. Values are set as text and read back through getters that parse them and
 * check their bounds, throwing ProblemException when either fails. Renderers are called as a table
 * would call them, and their label or selection is read afterwards.
 */
package galronor.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import errors.ErrorHandler;
import errors.ProblemException;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class FieldsAndRenderersTest {
    /**
     * Builds a KEY_TYPED event for the character, hands it to each key listener, and reports the
     * character as accepted when no listener consumed the event.
     */
    private static boolean typed(JTextField field, char c) {
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
        for (java.awt.event.KeyListener l : field.getKeyListeners()) l.keyTyped(e);
        return !e.isConsumed();
    }

    @Test
    void integerFieldsFilterParseAndCheckTheirBounds() throws Exception {
        ErrorHandler.disableDialogs();
        // With Boolean.TRUE an empty value is allowed; the required field below, built with
        // Boolean.FALSE, rejects it.
        JTextFieldInteger field = new JTextFieldInteger("Count", Boolean.TRUE);
        assertTrue(typed(field, '7') && !typed(field, 'x'));
        field.setMinValue(1);
        field.setMaxValue(10);
        field.setIntValue(5);
        assertEquals(5, field.getIntValue());
        field.setValue("");
        assertNull(field.getIntegerValue(), "an allowed empty value passes the bounds");
        // 11 is above the maximum of 10 and 12a is not a number, so both reads throw.
        field.setIntValue(11);
        assertThrows(ProblemException.class, field::getValue);
        field.setValue("12a");
        assertThrows(ProblemException.class, field::getValue);
        JTextFieldInteger required = new JTextFieldInteger("Count", Boolean.FALSE);
        required.setValue("");
        assertThrows(ProblemException.class, required::getValue);
    }

    @Test
    void otherFieldsParseTheirOwnTypes() throws Exception {
        JTextFieldDouble d = new JTextFieldDouble("Ratio", Boolean.TRUE);
        // The double field takes e, as in an exponent, and refuses q.
        assertTrue(typed(d, 'e') && !typed(d, 'q'));
        d.setMaxValue(2.0);
        d.setValue("1.5");
        assertEquals(1.5, d.getDoubleValue());
        d.setValue("2.5");
        assertThrows(ProblemException.class, d::getValue);
        JTextFieldLong l = new JTextFieldLong("Size", Boolean.TRUE);
        // 3000000000 is beyond the int range, and the long field must still hold it.
        l.setValue("3000000000");
        assertEquals(3000000000L, l.getValue());
        JTextFieldString s = new JTextFieldString("Name", Boolean.TRUE);
        // The maximal length is given as text; four characters then exceed it.
        s.setMaximalLength("3");
        s.setValue("abcd");
        assertThrows(ProblemException.class, s::getValue);
        JTextFieldSymbolicName n = new JTextFieldSymbolicName("Id", Boolean.TRUE);
        // Symbolic names take the underscore but not the hyphen.
        assertTrue(typed(n, '_') && !typed(n, '-'));
    }

    @Test
    void renderersShowTheirCells() throws Exception {
        JTable table = new JTable(1, 1);
        DateCellRenderer date = new DateCellRenderer("yyyy-MM-dd", null);
        date.getTableCellRendererComponent(table, new Date(0), false, false, 0, 0);
        // The epoch date is formatted with the pattern given to the renderer.
        assertEquals("1970-01-01", date.getText());
        File image = new File(getClass().getResource("/galronor/images/toc.gif").toURI());
        ImageCellRenderer icon = new ImageCellRenderer();
        // A URL value shows the file name as text and the image as icon, one pixel wide for this
        // image.
        icon.getTableCellRendererComponent(table, image.toURI().toURL(), false, false, 0, 0);
        assertEquals("toc.gif", icon.getText());
        assertEquals(1, icon.getIcon().getIconWidth());
        ErrorHandler.disableDialogs();
        // A plain path string is shown the same way as a URL.
        icon.getTableCellRendererComponent(table, new File(image.getParentFile(), "printer.gif").getPath(), false, false, 0, 0);
        assertEquals("printer.gif", icon.getText(), "a plain file path");
        assertEquals(1, icon.getIcon().getIconWidth());
        ComboBoxCellRenderer combo = new ComboBoxCellRenderer();
        combo.addItem("low");
        combo.addItem("high");
        combo.getTableCellRendererComponent(table, "high", false, false, 0, 0);
        assertEquals("high", combo.getSelectedItem());
        combo.getTableCellRendererComponent(table, "other", false, false, 0, 0);
        // A value missing from the items leaves no item selected, rather than keeping high.
        assertNull(combo.getSelectedItem(), "a value not in the list shows no item");
    }
}

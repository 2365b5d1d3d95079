package galronor.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import errors.ErrorHandler;

public class DateCellRenderer extends JLabel implements TableCellRenderer, Serializable {

    protected static Border defaultBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Pattern used when no other pattern is given, with year first and milliseconds after the
     * seconds.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.S");

    /**
     * Colors set explicitly by the caller; null means use the table's colors.
     */
    private Color foreground;
    private Color background;

    /** Creates a default table cell renderer. */

    public DateCellRenderer() {
	super();
	setOpaque(true);
	setBorder(defaultBorder);
    }
    public DateCellRenderer(String format_, String other_ ) {
	super();
	setOpaque(true);
	setBorder(defaultBorder);
	setPattern(format_,other_);
    }
    /**
     * Applies a pattern to this cell renderer.
     *
     * The pattern will be used to format the dates displayed by the display part.
     *
     * @param format_ the pattern
     * @see java.text.SimpleDateFormat
     */
    public void setPattern(String format_, String other_ ) {
	// Only the first argument is used; the second has no effect.
	formatter = new SimpleDateFormat(format_);
    }
    /** Overridden to set the foreground/background field, as well as the super property. */

    public void setForeground(Color c) {
	super.setForeground(c);
	this.foreground = c;
    }

    /** Overridden to set the foreground/background field, as well as the super property. */

    public void setBackground(Color c) {
	super.setBackground(c);
	this.background = c;
    }

    /** Overridden to reset the foreground/background fields to null. */

    public void updateUI() {
	super.updateUI();
	// Clears the explicit colors so the new look and feel's defaults take effect.
	setForeground(null);
	setBackground(null);
    }

    /**
     * Returns the default table cell renderer.
     *
     * @param table_  the <code>JTable</code>
     * @param value_  the value to assign to the cell at
     *			<code>[row, column]</code>
     * @param isSelected_ true if cell is selected
     * @param hasFocus_ true if cell has focus
     * @param row_ the row of the cell to render
     * @param column_ the column of the cell to render
     * @return the default table cell renderer
     */

    public Component getTableCellRendererComponent(JTable table_, Object value_, boolean isSelected_, boolean hasFocus_, int row_, int column_) {

	// Selection colors take precedence over explicitly set colors.
	if (isSelected_) {
	    super.setForeground(table_.getSelectionForeground());
	    super.setBackground(table_.getSelectionBackground());
	}
	else {
	    super.setForeground((foreground != null) ? foreground : table_.getForeground());
	    super.setBackground((background != null) ? background : table_.getBackground());
	}

	setFont(table_.getFont());

	if (hasFocus_) {
	    setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
	    // Focus colors are applied only when the focused cell is editable.
	    if (table_.isCellEditable(row_, column_)) {
		super.setForeground(UIManager.getColor("Table.focusCellForeground"));
		super.setBackground(UIManager.getColor("Table.focusCellBackground"));
	    }
	}
	else {
	    setBorder(defaultBorder);
	}

	// The label is reused for every cell, so the text must be set again on each call.
	setCellValue(value_);

	return this;
    }

    /**
     * Overrides <code>JComponent.isOpaque</code> to return false if the background
     * color is similar to the <code>Table</code> background color.
     *
     * @return false if the background color equals the table background color
     */

    public boolean isOpaque() {
	Color back = getBackground();
	Component p = getParent();
	if (p != null) {
	    // The parent is expected to be the table's CellRendererPane, whose parent is the table.
	    p = p.getParent();
	}

	// p should now be the JTable.
	boolean colorMatch = (back != null) &&(p != null) && back.equals(p.getBackground()) && p.isOpaque();
	// A background equal to the table's is not painted.
	return !colorMatch && super.isOpaque();
    }

    /** Overridden to do nothing. */

    public void validate() {}

    /** Overridden to do nothing. */

    public void revalidate() {}

    /** Overridden to do nothing. */

    public void repaint(long tm_, int x_, int y_, int width_, int height_) {}

    /** Overridden to do nothing. */

    public void repaint(Rectangle rect_) {}

    /** Overridden to fire only changes of the "text" property. */

    protected void firePropertyChange(String propertyName_, Object oldValue_, Object newValue_) {
	// Strings get interned...
	if (propertyName_ == "text") {
	    super.firePropertyChange(propertyName_, oldValue_, newValue_);
	}
    }

    /** Overridden to do nothing. */

    public void firePropertyChange(String propertyName_, boolean oldValue_, boolean newValue_) {}

    /**
     * Shows <code>value</code> formatted with the current date pattern.
     *
     * @param value_  the date for this cell; if value is
     *          <code>null</code> an empty text is shown
     */

    protected void setCellValue(Object value_) {

	try {
	    // Format accepts a Date or a Number of milliseconds; any other value shows its own text.
	    setText((value_ == null) ? "" : (value_ instanceof java.util.Date || value_ instanceof Number)
		    ? formatter.format(value_) : value_.toString());
	}
	catch(Exception e_) {
	    ErrorHandler.show(null, e_);
	}
    }
}

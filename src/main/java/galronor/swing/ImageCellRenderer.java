package galronor.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.io.Serializable;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import errors.ErrorHandler;

public class ImageCellRenderer extends JLabel implements TableCellRenderer, Serializable {

    /**
     * One border object is shared by all instances of this renderer.
     */
    protected static Border defaultBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Colors set explicitly by the caller; null means use the table's colors.
     */
    private Color foreground;
    private Color background;

    /** Creates a default table cell renderer. */
    
    public ImageCellRenderer() {
	super();
	setOpaque(true);
	setBorder(defaultBorder);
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
	// Clears the explicit colors so the new look and feel's defaults take effect instead of old
	// ones.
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
    
	// Selection colors take precedence over colors set explicitly on the renderer.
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
	    // Focus colors replace the selection colors only when the focused cell is editable.
	    if (table_.isCellEditable(row_, column_)) {
		super.setForeground(UIManager.getColor("Table.focusCellForeground"));
		super.setBackground(UIManager.getColor("Table.focusCellBackground"));
	    }
	}
	else {
	    setBorder(defaultBorder);
	}

	// The same component is reused for every cell, so all state must be set again on each call.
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
	// Skipping the painting of a background equal to the table's avoids extra work.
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
     * Shows the image found at the URL given by <code>value</code>, labelled
     * with its file name.
     *
     * @param value_  the image URL for this cell; if value is
     *          <code>null</code> no icon and an empty text are shown
     */
    protected void setCellValue(Object value_) {
    
	try {
	    // A null value gives an empty path, so the label text ends up empty.
	    String path = (value_ == null) ? "" : value_.toString();
	    if(value_ == null) {
		setIcon(null);
	    }
	    else {
		// The value's string form is a URL, or else a file path.
		try {
		    setIcon(new ImageIcon(new URL(path)));
		}
		catch(java.net.MalformedURLException e_) {
		    setIcon(new ImageIcon(path));
		}
	    }
	    // The label shows only the last path segment, such as "b.png" for "file:/a/b.png".
	    setText(new File(path).getName());
	}
	catch(Exception e_) {
	    // Errors are shown from inside rendering, so a bad value can raise a report each time the
	    // cell is painted.
	    ErrorHandler.show(null, e_);
	}
    }
}

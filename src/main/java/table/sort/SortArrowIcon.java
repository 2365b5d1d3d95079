package table.sort;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * This class is an icon that renders itself as an up or down arrow.
 * This arrow is used in table headers to indicate the sort order of
 * the column.
 */
public class SortArrowIcon
        implements Icon {

    // constants used to specify arrow direction
    public static final int ASCENDING = 0; // up arrow
    public static final int DESCENDING = 1; // down arrow
    /**
     * Size used by the look-and-feel constructor, in pixels. It makes this arrow the same 11
     * pixels as the default EmptyIcon, so header text does not shift when an arrow replaces it.
     */
    private static final int DEFAULT_SIZE = 11; // default icon size in pixels
    // objects used to set up colors
    private Color shadow;
    private Color darkShadow;
    private Color fillColor;
    private int size;
    private int direction;

    /**
     * Creates a new arrow icon of a given type (either ASCENDING or
     * DESCENDING) that is either raised or pressed.  The current
     * look and feel's default colors are used.
     *
     * @param direction the direction of the arrow (ASCENDING or DESCENDING)
     * @param isRaisedView if true, draws the arrow with a "raised" lighting
     *	effect
     * @param isPressedView if true, draws the pressed version of the arrow;
     * 	otherwise, draws the unpressed version
     */
    public SortArrowIcon(int direction, boolean isRaisedView,
            boolean isPressedView) {
        // Raised and sunken views swap the light and dark color keys between the outline and the
        // shaded side. Pressed views use the stronger highlight/dark keys and a controlShadow
        // fill; unpressed views use a plain control fill.
        if (isRaisedView) {
            if (isPressedView) {
                setColors(UIManager.getColor("controlLtHighlight"),
                        UIManager.getColor("controlDkShadow"),
                        UIManager.getColor("controlShadow"),
                        DEFAULT_SIZE,
                        direction);
            } else {
                setColors(UIManager.getColor("controlHighlight"),
                        UIManager.getColor("controlShadow"),
                        UIManager.getColor("control"),
                        DEFAULT_SIZE,
                        direction);
            }
        } else {
            if (isPressedView) {
                setColors(UIManager.getColor("controlDkShadow"),
                        UIManager.getColor("controlLtHighlight"),
                        UIManager.getColor("controlShadow"),
                        DEFAULT_SIZE,
                        direction);
            } else {
                setColors(UIManager.getColor("controlShadow"),
                        UIManager.getColor("controlHighlight"),
                        UIManager.getColor("control"),
                        DEFAULT_SIZE,
                        direction);
            }
        }
    }

    /**
     * Creates a new arrow icon of a given size and direction using
     * the specified colors.
     *
     * @param shadow main color to use when drawing the arrow
     * @param dk_shadow color to use when drawing the shadowed side(s) of the
     * 	arrow
     * @param fill color to use when filling the interior of the arrow
     * @param size width and height of the icon (in pixels)
     * @param direction the direction of the arrow (ASCENDING or
     * 	DESCENDING)
     *
     */
    public SortArrowIcon(Color shadow,
            Color dk_shadow,
            Color fill,
            int size,
            int direction) {
        setColors(shadow, dk_shadow, fill, size, direction);
    }

    /**
     * Draws the arrow using the graphics context given by 'g' at the location
     * specified by 'x' and 'y'. Note that the component argument is ignored.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // render based on the arrow direction
        switch (direction) {
            // Any direction other than ASCENDING or DESCENDING paints nothing, but the icon still
            // reports its full size.
            case DESCENDING:
                drawDownArrow(g, x, y);
                break;
            case ASCENDING:
                drawUpArrow(g, x, y);
                break;
        }
    }

    /**
     * Returns the icon's width.
     *
     * @return an int specifying the fixed width of the icon.
     */
    public int getIconWidth() {
        // The icon is always square: width and height are both size.
        return size;
    }

    /**
     * Returns the icon's height.
     *
     * @return an int specifying the fixed height of the icon.
     */
    public int getIconHeight() {
        return size;
    }

    /**
     * This is a convenience method used by the constructors to set the
     * colors of the icon
     *
     * @param shadow main color to use when drawing the arrow
     * @param dk_shadow color to use when drawing the shadowed side(s) of the
     * 	arrow
     * @param fill color to use when filling the interiorof the arrow
     * @param size width and height of the icon (in pixels)
     * @param direction the direction of the arrow (ASCENDING or
     * 	DESCENDING)
     *
     */
    private void setColors(Color shadow,
            Color dk_shadow,
            Color fill,
            int size,
            int direction) {
        this.shadow = shadow;
        this.darkShadow = dk_shadow;
        this.fillColor = fill;
        this.size = size;
        this.direction = direction;
    }

    /**
     * This is a convenience method used by the paint method to draw
     * the downward-pointing variety of arrow.
     *
     * @param g the graphics object to use to paint the arrow
     * @param x location on the x axis
     * @param y location on the y axis
     *
     */
    private void drawDownArrow(Graphics g, int x, int y) {
        // The top two rows are the wide base of the down arrow. The last two pixels of the second
        // row use darkShadow to shade the right-hand side.
        g.setColor(shadow);
        g.drawLine(x, y, x + size - 1, y); // top line
        g.drawLine(x, y + 1, x + size - 3, y + 1);
        g.setColor(darkShadow);
        g.drawLine(x + size - 2, y + 1, x + size - 1, y + 1);

        // Each pass draws two rows: a 2-pixel left edge in shadow, the fill, and a 2-pixel right
        // edge in darkShadow. The band then moves one pixel right and loses 2 pixels of fill. For
        // size 11, passes start at rows 2, 4, 6 and 8, with fill widths 5, 3, 1 and -1.
        int lineX = x + 1;
        int lineY = y + 2;
        int linesLeft = size - 6;

        while (lineY + 1 < y + size) {
            g.setColor(shadow);
            g.drawLine(lineX, lineY, lineX + 1, lineY);
            g.drawLine(lineX, lineY + 1, lineX + 1, lineY + 1);
            // Fill is skipped once the width is not positive. On the last pass of odd sizes the
            // two edges overlap instead.
            if (0 < linesLeft) {
                g.setColor(fillColor);
                g.drawLine(lineX + 2, lineY, lineX + 1 + linesLeft, lineY);
                g.drawLine(lineX + 2, lineY + 1, lineX + 1 + linesLeft, lineY + 1);
            }
            g.setColor(darkShadow);
            g.drawLine(lineX + linesLeft + 2, lineY, lineX + linesLeft + 3, lineY);
            g.drawLine(lineX + linesLeft + 2, lineY + 1, lineX + linesLeft + 3, lineY + 1);
            lineX++;
            lineY += 2;
            linesLeft -= 2;
        }

        // draw the tip
        g.setColor(shadow);
        // Single-pixel tip on the bottom row at the horizontal center. size / 2 rounds down, e.g.
        // column 5 for size 11.
        g.drawLine(x + size / 2, y + size - 1, x + size / 2, y + size - 1);
    }

    /**
     * This is a convenience method used by the paint method to draw
     * the upward-pointing variety of arrow.
     *
     * @param g the graphics object to use to paint the arrow
     * @param x location on the x axis
     * @param y location on the y axis
     *
     */
    private void drawUpArrow(Graphics g, int x, int y) {
        g.setColor(shadow);
        // The tip sits at size / 2 on the top row. The first band then starts one pixel to its
        // left.
        int lineX = x + size / 2;
        g.drawLine(lineX, y, lineX, y); // tip
        lineX--;
        int lineY = y + 1;
        int lineWidth = 0;
        // Stops three rows short of the bottom so the base rows can be drawn below the bands. For
        // size 11, passes start at rows 1, 3, 5 and 7, with fill widths 0, 2, 4 and 6.
        while (lineY + 3 < y + size) {
            g.setColor(shadow);
            g.drawLine(lineX, lineY, lineX + 1, lineY);
            g.drawLine(lineX, lineY + 1, lineX + 1, lineY + 1);
            // On the first pass the width is 0, so the left and right edge pairs touch with no
            // fill between them.
            if (0 < lineWidth) {
                g.setColor(fillColor);
                g.drawLine(lineX + 2, lineY, lineX + 1 + lineWidth, lineY);
                g.drawLine(lineX + 2, lineY + 1, lineX + 1 + lineWidth, lineY + 1);
            }
            g.setColor(darkShadow);

            g.drawLine(lineX + lineWidth + 2, lineY, lineX + lineWidth + 3, lineY);
            g.drawLine(lineX + lineWidth + 2, lineY + 1, lineX + lineWidth + 3, lineY + 1);
            lineX--;
            lineY += 2;
            lineWidth += 2;
        }

        // draw the base line
        g.setColor(shadow);
        // Base rows start at size - 3. The lower two rows are drawn in darkShadow as the shaded
        // bottom edge.
        g.drawLine(x, y + size - 3, x + 1, y + size - 3);
        g.setColor(darkShadow);
        g.drawLine(x + 2, y + size - 2, x + size - 1, y + size - 2);

        g.drawLine(x, y + size - 1, x + size - 1, y + size - 1);
    }
}

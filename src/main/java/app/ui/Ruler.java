/*
 * Draws a scale bar onto a Graphics2D as soon as it is constructed. The constructor picks the
 * largest power of ten of model units that fits within the canvas, converts it to pixels with the
 * scale, and draw then paints nested bars, each level half as long as the one above, labeled with
 * its length.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import galronor.tools.Assert;
import galronor.tools.MathUtil;
import galronor.translation.FrenchStrings;

/**
 * A ruler that shows the scale and sizes.
 *
 */
public class Ruler {
    /** Horizontal direction of the ruler. */
    public static final int HORIZONTAL = 0;

    /** Vertical direction of the ruler. */
    public static final int VERTICAL   = 1;

    public static final int TICK_ANGLE = 45;


    private static final int TICK_Y = 20;

    private static final int TICK_HEIGHT = 15;

    private static final int RECURSION_DEPTH = 2;

    private static java.awt.Font labelFont = new Font("serif", Font.PLAIN, 12);
    private Graphics2D           graphics = null;
    private int                  direction = -1;
    private long                 unit = 0;
    private int                  unitPixels = 0;

    public Ruler(Graphics2D g, int canvasLength, int direction, double scale) {
        // Any direction other than HORIZONTAL or VERTICAL fails this assertion.
        Assert.assertTrue(direction == HORIZONTAL || direction == VERTICAL, "Need a correct direction");

        this.direction = direction;
        // largest power of ten not exceeding the canvas length in model units
        this.unit = (long)Math.pow(10, (long)Math.floor(MathUtil.log10((int)(canvasLength*(1.0/scale)))));

        this.unitPixels = (int)(scale*unit);

        this.graphics = g;

        draw();
    }

    public void draw() {
        graphics.setFont(labelFont);
        graphics.setColor(Color.black);
        drawTicks(unitPixels, unit, RECURSION_DEPTH);
    }

    /**
     * With depth 2 there are two levels: an outlined bar of full length (even depth) and then a
     * filled bar of half length with half the label (odd depth). Each label ends near its bar's
     * right end, 30 px in from it, just above the bar. VERTICAL draws nothing but still recurses.
     */
    private void drawTicks(int length, long labelValue, int depth) {
        if (depth == 0)
            return;

        if (this.direction == HORIZONTAL) {
            if (depth % 2 == 0)
                graphics.drawRect(0, TICK_Y, length, TICK_HEIGHT);
            else
                graphics.fillRect(0, TICK_Y, length, TICK_HEIGHT);
            graphics.drawString(Long.toString(labelValue)+FrenchStrings.LETTER_M, length-30, TICK_Y-1);
        }

        // Integer halving truncates odd values, so a length of 5 px becomes 2.
        drawTicks(length / 2, labelValue/2, depth-1);
    }
}

package galronor.tools;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.Vector;

/**
 * A chart of values along an X axis: paints its title, axes, labels and units, and lets the
 * subclass draw its curves or bars in axis coordinates (origin at the lowest X and Y, screen Y
 * growing downward, so values above the origin have negative Y).
 */
public abstract class GraphBase
{
	protected String title;
	protected String xLabel;
	protected String yLabel;
	protected String xUnit;
	protected String yUnit;
	/** Decimals shown on the axis labels. */
	protected int xDecimals = 0;
	protected int yDecimals = 0;
	/** Distance between two axis labels; 0 gives a tenth of the range. */
	protected double xStep = 0;
	protected double yStep = 0;
	/** X values, as Double. */
	protected Vector values = new Vector();
	/** Y range shown, widened by the values added; it always holds 0. */
	protected double fixedMinY = 0;
	protected double fixedMaxY = 0;
	/** Lowest and highest X values. */
	protected double dataMinX = Double.MAX_VALUE;
	protected double dataMaxX = -Double.MAX_VALUE;
	/** X range shown: the values' range, or wider where a margin is set. */
	protected double userMinX = Double.MAX_VALUE;
	protected double userMaxX = -Double.MAX_VALUE;
	protected Color lineColor = Color.blue;
	private boolean barStyle = false;

	protected GraphBase(String inTitle, String inXLabel, String inYLabel,
			String inXUnit, String inYUnit)
	{
		title = inTitle;
		xLabel = inXLabel;
		yLabel = inYLabel;
		xUnit = inXUnit;
		yUnit = inYUnit;
	}

	/** Draw the curve. */
	protected abstract void drawLines(Graphics2D g, double inFactorX, double inFactorY);

	/** Draw a vertical bar for each point. */
	protected abstract void drawBars(Graphics2D g, double inFactorX, double inFactorY);

	public String getTitle()
	{
		return title;
	}

	/** Number of X values. */
	public int getCount()
	{
		return values.size();
	}

	/** Append an X value and widen the X range. */
	protected void addValue(double inValue)
	{
		values.addElement(new Double(inValue));
		dataMinX = Math.min(dataMinX, inValue);
		dataMaxX = Math.max(dataMaxX, inValue);
		userMinX = Math.min(userMinX, inValue);
		userMaxX = Math.max(userMaxX, inValue);
	}

	public double getValue(int inPoint)
	{
		return ((Double) values.elementAt(inPoint)).doubleValue();
	}

	public double getMinX()
	{
		return userMinX;
	}

	public double getMinY()
	{
		return fixedMinY;
	}

	/** Fix the Y bounds, which addPoint leaves as they are. */
	public void setFixedRangeY(double inMinY, double inMaxY)
	{
		fixedMinY = inMinY;
		fixedMaxY = inMaxY;
	}

	/** Draw a bar for each point instead of a curve. */
	public void useBarStyle()
	{
		barStyle = true;
	}

	/** A small cross on the point. */
	protected void drawPoint(Graphics2D g, Point p, Color c)
	{
		g.setColor(c);
		g.drawLine(p.x - 2, p.y - 2, p.x + 2, p.y + 2);
		g.drawLine(p.x - 2, p.y + 2, p.x + 2, p.y - 2);
	}

	protected void drawSegment(Graphics2D g, Point from, Point to, Color c)
	{
		g.setColor(c);
		g.drawLine(from.x, from.y, to.x, to.y);
	}

	/** A line from the X axis up to the point, in the current color. */
	protected void drawBar(Graphics2D g, Point p)
	{
		// After paint's translate, y = 0 is the X axis, so the bar rises from the axis to the
		// point.
		g.drawLine(p.x, 0, p.x, p.y);
	}

	private static String format(double value, int decimals)
	{
		return String.format(Locale.ROOT, "%." + decimals + "f", value);
	}

	/** Paint the whole chart in the bounds. */
	public void paint(Graphics2D g, Rectangle bounds)
	{
		g.setColor(Color.white);
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		g.setColor(Color.black);
		FontMetrics fm = g.getFontMetrics();
		int h = fm.getHeight();
		// Margins leave room for the chart's text. The left 60 px hold the Y labels and the right
		// 20 px keep the last X label inside. Two text lines above hold the title and the Y
		// caption, and two below hold the X labels and the X caption.
		int left = bounds.x + 60;
		int right = bounds.x + bounds.width - 20;
		int top = bounds.y + 2 * h + 10;
		int bottom = bounds.y + bounds.height - 2 * h - 10;
		g.drawString(title, left, bounds.y + h);
		g.drawString(yLabel + " (" + yUnit + ")", bounds.x + 5, bounds.y + 2 * h);
		String xText = xLabel + " (" + xUnit + ")";
		g.drawString(xText, right - fm.stringWidth(xText), bounds.y + bounds.height - 5);

		// With no values the X axis runs from 0 to 1.
		double minX = getCount() == 0 ? 0 : getMinX();
		double maxX = getCount() == 0 ? 1 : userMaxX;
		double minY = getMinY();
		double maxY = fixedMaxY;
		// A single value or a flat range is widened by 1, so the factors below never divide by
		// zero. For example, one value 3 gives an X axis from 3 to 4.
		if (maxX <= minX)
			maxX = minX + 1;
		if (maxY <= minY)
			maxY = minY + 1;
		// This is pixels per unit. For a 640 px wide bounds, 560 px are left for the plot, so a
		// range of 0..10 gives 56 px per unit.
		double factorX = (right - left) / (maxX - minX);
		double factorY = (bottom - top) / (maxY - minY);

		g.drawLine(left, bottom, right, bottom);
		g.drawLine(left, top, left, bottom);
		// A set step is raised to a hundredth of the range, which caps the count near 101 labels.
		// With no step set, a tenth gives 11 labels; for example, a range of 0..10 gets labels 0,
		// 1, ... 10.
		double stepX = xStep > 0 ? Math.max(xStep, (maxX - minX) / 100) : (maxX - minX) / 10;
		// The thousandth-step tolerance keeps rounding in minX + k * stepX from dropping the label
		// at maxX.
		for (int k = 0; minX + k * stepX <= maxX + stepX / 1000; k++)
		{
			double x = minX + k * stepX;
			int px = left + (int) ((x - minX) * factorX);
			String text = format(x, xDecimals);
			g.drawLine(px, bottom, px, bottom + 4);
			g.drawString(text, px - fm.stringWidth(text) / 2, bottom + h + 4);
		}
		double stepY = yStep > 0 ? Math.max(yStep, (maxY - minY) / 100) : (maxY - minY) / 10;
		for (int k = 0; minY + k * stepY <= maxY + stepY / 1000; k++)
		{
			double y = minY + k * stepY;
			// Screen Y grows downward, so minY sits on the bottom edge and higher values move up.
			int py = bottom - (int) ((y - minY) * factorY);
			String text = format(y, yDecimals);
			g.drawLine(left - 4, py, left, py);
			// Adding half the ascent centres the label on its tick.
			g.drawString(text, left - 6 - fm.stringWidth(text), py + fm.getAscent() / 2);
		}

		// The origin moves to the axes' corner, so subclasses draw in axis coordinates. It is
		// moved back after drawing.
		g.translate(left, bottom);
		if (barStyle)
			drawBars(g, factorX, factorY);
		else
			drawLines(g, factorX, factorY);
		g.translate(-left, -bottom);
	}
}

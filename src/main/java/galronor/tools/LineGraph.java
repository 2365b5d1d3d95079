package galronor.tools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

/** Like graph, but shows one value on the X axis and one value on
 * the Y axis. */
public class LineGraph extends GraphBase
{

	// ----------------------------------------------------------------------
	// variables

	/** values for second dimension */
	protected Vector values2 = new Vector();

	/** Append a Y value and adjust the Y bounds. */
	protected final void addValue2(double inValue2)
	{
		values2.addElement(new Double(inValue2));

		// Adjust Y bounds
		if ( inValue2 < fixedMinY )
			fixedMinY = inValue2;
		if ( inValue2 > fixedMaxY )
			fixedMaxY = inValue2;
	}

	// ----------------------------------------------------------------------
	// methods
	
	/** Returns a copy of the Y values. */
	public Vector getValues()
	{
		// Shallow copy: the Double elements are shared but are immutable.
		return (Vector)values2.clone();	
	}

	// ----------------------------------------------------------------------
	// constructor
	
	/** Create an empty line graph. */
	public LineGraph(String inTitle, String inXLabel, String inYLabel,
			String inXUnit, String inYUnit)
	{
		super(inTitle, inXLabel, inYLabel, inXUnit, inYUnit);
	}

	/** Add a point to the graph, without adjusting the Y bounds. */
	public void addPoint(double inValue, double inValue2)
	{
		// Add both X and Y values
		addValue(inValue);
		// Unlike addValue2, the Y bounds are not widened, so points outside the fixed bounds can
		// be drawn off the graph.
		values2.addElement(new Double(inValue2));
	}

	/** Convert a point to screen coordinates. */
	protected Point toPoint(int inPoint, double inFactorX, double inFactorY)
	{
		double scaledX = (getValue(inPoint) - getMinX()) * inFactorX;
		double scaledY = (getValue2(inPoint) - getMinY()) * inFactorY;
		// Screen Y coordinates are inverted compared to the screen XY coordinates
		// because the Y origin is on the top left corner of the screen
		return new Point((int)scaledX, -(int)scaledY);
	}

	/** Get values of a point. */
	protected double getValue2(int inPoint)
	{
		return ((Double)values2.elementAt(inPoint)).doubleValue();
	}

	/** Draw the curve. */
	protected void drawLines(Graphics2D g, double inFactorX, double inFactorY)
	{
		// Stop if no data
		if (getCount() == 0)
			return;
		
		// Scale each point on screen
		Point previous  = toPoint(0, inFactorX, inFactorY);
		drawPoint(g, previous, Color.red);
		for (int i=1; i < getCount(); i++)
		{
			Point current = toPoint(i, inFactorX, inFactorY);
			drawPoint(g, current, Color.red);
			drawSegment(g, previous, current, Color.blue);
			previous = current;
		}
	}

	/** Draw a vertical bar for each point. */
	protected void drawBars(Graphics2D g, double inFactorX, double inFactorY)
	{
		// Stop if no data
		if (getCount() == 0)
			return;

		// Use the line color for the bars
		Color backupColor = g.getColor();
		// The previous color is restored afterwards so drawing after the bars is unaffected.
		g.setColor(lineColor);
		
		// Draw a vertical line for each point of the curve
		for (int i = 0; i < getCount(); i++)
		{
			Point current  = toPoint(i, inFactorX, inFactorY);
			// Draw line until X axis (screen Y = 0)
			drawBar(g, current);
		}
		
		g.setColor(backupColor);
	}
}

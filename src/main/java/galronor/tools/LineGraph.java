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

	/** values for the Y dimension */
	protected Vector yValues = new Vector();

	/** Append a Y value and adjust the Y bounds. */
	protected final void addYValue(double inYValue)
	{
		yValues.addElement(new Double(inYValue));

		// Adjust Y bounds
		if ( inYValue < fixedMinY )
			fixedMinY = inYValue;
		if ( inYValue > fixedMaxY )
			fixedMaxY = inYValue;
	}

	// ----------------------------------------------------------------------
	// methods
	
	/** Returns a copy of the Y values. */
	public Vector getValues()
	{
		// Shallow copy: the Double elements are shared but are immutable.
		return (Vector)yValues.clone();	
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
	public void addPoint(double inValue, double inYValue)
	{
		// Add both X and Y values
		addValue(inValue);
		// Unlike addYValue, the Y bounds are not widened, so points outside the fixed bounds can
		// be drawn off the graph.
		yValues.addElement(new Double(inYValue));
	}

	/** Convert a point to screen coordinates. */
	protected Point toPoint(int inPoint, double inFactorX, double inFactorY)
	{
		double scaledX = (getValue(inPoint) - getMinX()) * inFactorX;
		double scaledY = (getYValue(inPoint) - getMinY()) * inFactorY;
		// Screen Y coordinates are inverted compared to the screen XY coordinates
		// because the Y origin is on the top left corner of the screen
		return new Point((int)scaledX, -(int)scaledY);
	}

	/** Get values of a point. */
	protected double getYValue(int inPoint)
	{
		return ((Double)yValues.elementAt(inPoint)).doubleValue();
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

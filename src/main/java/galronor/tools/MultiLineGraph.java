package galronor.tools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ConcurrentModificationException;
import java.util.Vector;

/** Graph with several curves. */
public final class MultiLineGraph extends GraphBase
{
	/** Number of dimensions supported */
	private final int dimensionCount = 1;
	
	/** Colors used for the series */
	private Color[] colors = 
		{ Color.blue, Color.red, Color.green, Color.magenta, Color.orange,  
				Color.pink, Color.darkGray, Color.lightGray, Color.yellow };

	private String[] legends = null;
	
	/** Series of values */
	private Vector series = new Vector();
	
	private Double[] getSeries(int inSeries)
	{
		return (Double[])series.elementAt(inSeries);	
	}
	
	/** @param inLegends The legends, which can only be set once. */  
	public void setLegends(String[] inLegends) throws IllegalArgumentException
	{
		// A second call throws even with the same legends.
		if (legends != null)
			throw new ConcurrentModificationException("Legends already set");
		if ((getPointCount() != 0) && (inLegends.length != getPointCount()))
			throw new IllegalArgumentException("The graph needs " + 
					getPointCount() + " legends and not " + inLegends.length);		
		legends = inLegends;	
	}

	/** @return The legends for all points. */
	public String[] getLegends()
	{
		return legends;	
	}

	/** @return The legend of one point */
	public String getLegend(int inPoint) throws IndexOutOfBoundsException
	{
		if ((legends == null) || (inPoint < 0) || (inPoint >= legends.length))
			throw new IndexOutOfBoundsException();
		return legends[inPoint];	
	}

	/** Create an empty graph. */
	public MultiLineGraph(String inTitle, String inXLabel, String inYLabel, 
			String inXUnit, String inYUnit)
	{
		super(inTitle, inXLabel, inYLabel, inXUnit, inYUnit);
	}
	
	/** Draw a bar or a cross for each point of the curve ? */
	public void useBarStyle()
	{
		// Do nothing
	}

	/** Set list of colors used for the series of points */
	public void setColors(Color[] inColors)
	{
		colors = inColors;
	}
	
	/** Get the array of colors used for points series */
	public Color[] getColors()
	{
		return colors;
	}
	
	/** Give the color to use for a value of the graph */
	public Color colorAt(int inPosition)
	{
		// Colors repeat cyclically once there are more points than colors; an empty array gives
		// ArithmeticException.
		return colors[inPosition % colors.length];	
	}
	
	/** add a serie of point */
	public void addSeries(double inXValue, double[] inYValues) 
			throws IllegalArgumentException
	{
		Double [] doubleArray = new Double[inYValues.length];
		for (int i = 0; i < inYValues.length; i++)
		{
			doubleArray[i] = new Double(inYValues[i]);
		}
		addSeriesValues(inXValue, doubleArray);
	}

	/** add a serie of point */
	public void addSeriesValues(double inXValue, Double[] inYValues) 
			throws IllegalArgumentException
	{
		// validate consistency with first point, before anything is added
		if (getPointCount() != 0 && inYValues.length != getPointCount())
			throw new IllegalArgumentException("Unconsistant number of graph");
		// Add X value
		addValue(inXValue);
		// Add Y values
		series.addElement(inYValues);

		// Adjust Y bounds
		for (int i=0; i<inYValues.length; i++)
		{
			if ( inYValues[i] < fixedMinY)
				fixedMinY = inYValues[i];
			if ( inYValues[i] > fixedMaxY)
				fixedMaxY = inYValues[i];
		}
	}

	/** Convert a point to screen coordinates. */
	protected Point toPoint(int inPoint, int inSerie, double inFactorX, double inFactorY)
	{
		// Here inSerie indexes the X values and inPoint the position inside one series, so each
		// curve joins the same index across all series.
		double scaledX = (getValue(inSerie) - getMinX()) * inFactorX;
		double scaledY = (valueAt(inPoint, inSerie) - getMinY()) * inFactorY;
		// Screen Y coordinates are inverted compared to the screen XY coordinates
		// because the Y origin is on the top left corner of the screen
		return new Point((int)scaledX, -(int)scaledY);
	}
	
	/** Get values of a point. */
	protected double valueAt(int inPoint, int inSerie)
	{
		return (((Double[])series.elementAt(inSerie))[inPoint]).doubleValue();
	}

	/** Return the number of points. */
	public int getPointCount()
	{
		return series.size() == 0 ? 0 : 
				((Double[])series.elementAt(0)).length;
	}

	/** Draw the curve. */
	protected void drawLines(Graphics2D g, double inFactorX, double inFactorY)
	{
		// Stop if no data
		if (getCount() == 0)
			return;
		
		// Scale each point on screen with rounding
		for (int d = 0; d < getPointCount(); d++)
		{
			Color pointColor = colorAt(d);
			Point previous  = toPoint(d, 0, inFactorX, inFactorY);
			drawPoint(g, previous, pointColor);
			for (int i=1; i < getCount(); i++)
			{
				Point current  = toPoint(d, i, inFactorX, inFactorY);
				drawPoint(g, current, pointColor);
				drawSegment(g, previous, current, pointColor);
				previous = current;
			}
		}
	}

	/** unused. */
	protected void drawBars(Graphics2D g, double inFactorX, double inFactorY)
	{
	}
	
	/** 
	 * Crop the graph on a range. 
	 * @return the cropped graph, or null if no point is in the range.
	 * @param inFromValue always >= graph x min.
	 * @param inToValue always <= graph x max.
	 */
	public MultiLineGraph cropRange(double inFromValue, double inToValue)
	{
		MultiLineGraph cropped = new MultiLineGraph(getTitle(), xLabel, yLabel, xUnit, yUnit);
		
		// Copy base data
		cropped.colors = getColors();
		cropped.legends = legends;
		cropped.xDecimals = xDecimals;
		cropped.xStep = xStep;
		cropped.yDecimals = yDecimals;
		cropped.yStep = yStep;

		// Add all points in the new range boundaries
		for (int i=0; i<getCount(); i++)
		{
			double value = getValue(i);
			if ((value >= inFromValue) && (value <= inToValue))
			{
				cropped.addSeriesValues(value, getSeries(i));
			}
		}
		
		// If at least one point
		if (cropped.getCount() > 0)
		{
			// Enlarge range by the same delta
			cropped.userMinX = 
				((Double)cropped.values.elementAt(0)).doubleValue() 
				- (dataMinX - userMinX);
			cropped.userMaxX = 
				((Double)cropped.values.elementAt(cropped.values.size() - 1)
						).doubleValue()
				+ (userMaxX - dataMaxX);
		}
		
		if (cropped.getCount() == 0)
			return null;
		else
			return cropped;
	}
}

package galronor.tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import galronor.translation.FrenchStrings;
import errors.ProblemException;

public class MathUtil
{
	/** Round a value to obtain a decimal limited string. */
	public static String roundToString(double value, String fieldName)
			throws Exception
	{
		// fieldName is never used here; a NaN or infinite value is returned as "NaN" or "Infinity"
		// rather than rejected.
		return Double.toString(roundTwoDecimals(value));
	}

	/** Round up a double with 2 decimal digits. */
	public static double roundTwoDecimals(double value)
	{
		// Rounds toward positive infinity, so 1.231 gives 1.24 and -1.239 gives -1.23; negative
		// values move toward zero. The decimal value is rounded, not its binary approximation, so
		// 1.1 stays 1.1.
		return roundUp(value, 2);
	}

	/** Round up a double with a specified number of decimal digits. */
	public static double roundUp(double value, int decimals)
	{
		// Same upward rounding for any precision, e.g. roundUp(3.14159, 3) gives 3.142; a negative
		// decimals value rounds up to a multiple of a power of ten.
		return Double.isNaN(value) || Double.isInfinite(value) ? value
				: new java.math.BigDecimal(Double.toString(value))
						.setScale(decimals, java.math.RoundingMode.CEILING).doubleValue();
	}

	/** Convert string to double or throw an exception. */
	public static double parseOrThrow(String line, String fieldName)
			throws Exception
	{
		double value;
		try
		{
			// Double.parseDouble throws NullPointerException on null, which is not caught here and
			// so escapes as-is; surrounding whitespace is accepted.
			value = Double.parseDouble(line);
		}
		catch (NumberFormatException e)
		{
			// Only a malformed number is turned into a ProblemException carrying the field name
			// and the localized message.
			throw new ProblemException(fieldName, 
					FrenchStrings.DATA_MUST_BE_DECIMAL);
		}
		return value;
	}

	/** Convert an angle from degrees to radians. */
	public static double toRadians(double angle)
	{
		return Math.PI * angle / 180;
	}

	/** Compute the logarithm in base 10 of the given value. */
	public static double log10(double value)
	{
		// Exact for powers of ten (1000 gives 3); zero gives negative infinity and a negative
		// value gives NaN.
		return Math.log10(value);
	}
	
	/**
	 * Built lazily on the first highlightText call; the unsynchronized check can build it twice
	 * under concurrent calls, which yields an equal map.
	 */
	private static HashMap htmlEntities = null;	
	static final Object[][] htmlEntityPairs = 
	{
	    { new Character('"'), "&quot;" },
		{ new Character('<'), "&lt;" },
		{ new Character('>'), "&gt;" }
	};
	static final String highlightStart = "<FONT COLOR=green>";
	static final String highlightEnd = "</FONT>";

	/** 
	 * Add HTML text around some match text for highlighting.
	 * 
	 * @return  The text with highlighted matches
	 *  
	 */
	public static StringBuffer highlightText(
			ByteArrayInputStream text, Map matches) throws IOException
	{
		StringBuffer builder = new StringBuffer();
		String match = null;
		String found = null;
		String htmlEnt = null;
		if (text == null)
			return null;
		if (matches == null)
			matches = new HashMap(0);
		if (htmlEntities == null)
			htmlEntities = toMap(htmlEntityPairs);
		
		// for each character
		while (text.available() > 0)
		{
			// Each byte read becomes one char, so multi-byte encodings are split into separate
			// Latin-1 characters.
			Character curChar = new Character((char)text.read());
			// Keys of matches must be Character objects; a matched character is replaced by the
			// mapped string, not wrapped around the original character.
			match = (String)matches.get(curChar);
			// if need to highlight, add highlight start/end flags
			if (match != null)
			{
				builder.append(highlightStart);
				for (int i = 0; i < match.length(); i++)
				{
					// The replacement text is escaped too, so a quote or angle bracket in it
					// cannot break the surrounding markup.
					htmlEnt = (String)htmlEntities.get(
							new Character(match.charAt(i)));
					if (htmlEnt != null)
						builder.append(htmlEnt);
					else
						builder.append(match.charAt(i));
				}
				builder.append(highlightEnd);
			}
			// otherwise, append original character except for html entities
			else
			{
				// Only quote, less-than and greater-than are escaped; an ampersand passes through
				// unchanged.
				found = (String)htmlEntities.get(curChar);
				if (found != null)
					builder.append(found);
				else
			 		builder.append(curChar.charValue());
			}
		}
		return builder;
	}
	
	/**
	 * Escape metacharacters in regular expressions
	 * @param expr  Expression to escape
	 * @return Expression with regex metacharacters escaped for use in regular expressions
	 */
	public static StringBuffer escapeRegex(ByteArrayInputStream expr)
			throws IOException
	{
		char ch;
		// The backslash must be escaped first as a character too, so an input backslash becomes
		// two.
		String metacharacters = "\\*+?.[]{}()^$|";
		boolean escape = false;
		StringBuffer result = new StringBuffer();
		if (expr == null)
			return null;
		
		// for each character
		while (expr.available() > 0)
		{
			ch = (char)expr.read();
			escape = false;
			// check if character is a predefined metacharacter
			for (int i = 0; (i < metacharacters.length()) && (escape == false);
					i++)
			{
				if (ch == metacharacters.charAt(i))  // if so, append backslash
				{
					result.append('\\');
					escape = true;
				}
			}			
			result.append(ch);
		}
		return result;
	}
	
	 /** Convert an array of objects to a map */
	public static HashMap toMap(Object[][] tab)
	{
		HashMap hash = new HashMap(tab.length);
		for (int i = 0; i < tab.length; i++)
		{
			// Later rows with a duplicate key overwrite earlier ones; each row needs at least two
			// entries.
			hash.put(tab[i][0], tab[i][1]);
		}
		return hash;
	}	
		
	public static class AngleCalc 
	{
		/** Compute the angle of the arc create by 'arc_lgth' with 'radius' */
		public static double signedAngle(double radius, double arc_lgth, int sign)
		{
			// A failed assertion only reports the error; the computation still runs with the given
			// sign, so a sign of 2 doubles the angle.
			Assert.assertTrue((Math.abs(sign) == 1), "Sign must be -1 or 1");
			// Arc length over circumference times 360, e.g. radius 1 and arc pi gives 180 degrees;
			// radius 0 gives infinity or NaN.
			return sign * (360 * arc_lgth) / (2 * Math.PI * radius);
		}
	
		/** 
		 * Format a double in a readable representation with maximum 2 decimals 
		 * using the signed Angle calculation 
		 */
		public static String formatSignedAngle(
				double radius, double arc_lgth, int sign) throws Exception
		{
			return roundToString(signedAngle(radius, arc_lgth, sign), 
					FrenchStrings.ANGLE);
		}
	}
	
	public static class ArcAngleCalc 
	{
		/** Compute the absolute angle, in degrees, of the arc create by 'arc_lgth' with 'radius' */
		public static double absoluteAngle(double radius, double arc_lgth)
		{
			// Degrees, not radians; the sign of either argument is dropped.
			return Math.abs((360 * arc_lgth) / (2 * Math.PI * radius));
		}
		
		/** 
		 * Format a double in a readable representation with maximum 2 decimals 
		 * using the absolute Angle calculation 
		 */
		public static String formatAbsoluteAngle(
				double radius, double arc_lgth) throws Exception
		{
			return roundToString(absoluteAngle(radius, arc_lgth), 
					FrenchStrings.RADIUS);
		}
	}	
	
	public static class HalfChordCalc
	{
		/**
		 * Compute the half length of a chord or a segment located between
		 * the top of the circular arc and farthest end (i.e. half length of 
		 * the chord) that corresponds to another point of the circular arc
		 */
		public static double halfChord(double distance1, double radius, 
				double distance2)
		{
			// The absolute value keeps the square root real when the offset exceeds the radius, so
			// such inputs return a length instead of NaN.
			return (Math.sqrt(Math.abs(
					radius * radius - (distance2 - distance1) * (distance2 - distance1))));
		}

		/** 
		 * Format a double in a readable representation showing
		 * the length of the half chord 
		 */
		public static String formatHalfChord(double distance1, double radius,
				double distance2) throws Exception
		{
			return roundToString(halfChord(distance1, radius, distance2),
					FrenchStrings.PROJECTED_LENGTH);
		}
	}
	
	public static class DistanceCalc
	{
		/**
		 * Compute the distance between two points in 2D
		 */
		public static double distance(double x1, double y1, double x2)
		{
			// Only the first point carries a Y; the second point is taken to lie on Y = 0, e.g.
			// (0, 3) and x2 = 4 gives 5.
			return (Math.sqrt((x2 - x1) * (x2 - x1) + y1 * y1));
		}	
		/**
		 * Format the distance between two points in a readable representation
		 */
		public static String formatDistance(double x1, double y1, double x2)
				throws Exception
		{
			return roundToString(distance(x1, y1, x2), 
					FrenchStrings.REAL_LENGTH);
		}	
	}
	
	public static class ArcLengthCalc
	{
		/**
		 * Compute the length of a circular arc from its angle and its radius
		 * @param angle in degrees
		 * @param radius
		 * @return length
		 */
		public static double arcLength(double angle, double radius)
		{
			// Degrees times 2 pi r over 360; radius 2 and angle 90 gives pi.
			return Math.abs(angle / 360.0 * 2.0 * Math.PI * radius);
		}
		
		/**
		 * Format the arc length of a circle
		 */
		public static String formatArcLength(double angle, double radius)
			throws Exception
		{
			return roundToString(arcLength(angle, radius), 
					FrenchStrings.REAL_LENGTH);
		}
	}
}

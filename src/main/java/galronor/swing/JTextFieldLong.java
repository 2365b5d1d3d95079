package galronor.swing;

import galronor.tools.Assert;

import errors.ProblemException;

/**
 * A simple text field for Longs.
 */

public class JTextFieldLong extends JTextFieldTyped {

	/**
	 * Same typed characters as the integer field; the wider range is what differs.
	 */
	private final static String allowedChars = "-0123456789";

	protected String getAllowedChars() {
	return allowedChars;
	}

	protected Class getValueType() {
	 return Long.class;
	}
	/**
	* Constructs a JTextFieldLong
	*/
	public JTextFieldLong(String name, Boolean allowEmpty) {
	 super(name, allowEmpty.booleanValue());
	}

	/**
	* Constructs a JTextFieldLong without further configuration.
	*/
	public JTextFieldLong() {}



	/**
	* Sets the minimal value which is authorized.
	* @param The lower bound.
	*/

	public void setMinValue(long value) {
	 setMinimum(new Long(value));
	}

	/**
	* Sets the maximal value which is authorized.
	* @param The upper bound.
	*/

	public void setMaxValue(long value) {
	 setMaximum(new Long (value));
	}

	/**
	* Returns the minimal value (not the lower bound: the smallest authorized value)
	* for this JTextFieldLong.
	* @return the leastPossibleValue.
	*/

	public long getMinValue() {
	 Object min =getMinimum();
	 // With no minimum set, Long.MIN_VALUE is reported as the smallest allowed value.
	 if (min==null) return Long.MIN_VALUE;
	 else   return ((Long) min).longValue();
	}

	/**
	* Returns the maximal value (not the upper bound: the largest authorized value)
	* for this JTextFieldLong.
	* @return the highest possible valuer.
	*/

	public long getMaxValue() {
	 Object max =getMaximum();
	 if (max==null) return Long.MAX_VALUE;
	 else   return ((Long) max).longValue();
	}

	/**
	* Sets the value of this text field.
	* @param value The new Long value.
	*/


	public void setLongValue(long value) {
	 setValue(new Long(value));
	}

	/**
	* Returns the value of this text field. If the field contains an empty string, returns
	* zero
	* @return The Long value in the text field.
	* @exception ProblemExcetion Generated when the value of the text does not have the
	* expected format.
	*/

	public long getLongValue() throws ProblemException {
	  Object val;
	  val = getValue();
	 // An empty field reads as 0; getLongObjectValue returns null for empty instead.
	 if (val == null)   return 0;
	 else return ((Long) val).longValue();
	}

	/**
	* Returns the long contained in this text field. Returns null if text in this field
	* reflects an empty value.
	*/

	public Long getLongObjectValue() throws ProblemException {
	 return   isEmpty() ? null : new Long(getLongValue());
	}


	/**
	* Used by the getValue method to convert the text content into an appropriate object.
	* @return The converted value.
	* @exception ProblemException Generated when the collected value cannot be converted.
	*/

	protected Object parseValue () throws ProblemException {
	 try {
	   String s=getRawText();
	   if (s.length()==0) return null;
	   // Text beyond the long range throws NumberFormatException and is reported as a format
	   // error.
	   return new Long(Long.parseLong(s));
	 } catch (NumberFormatException e) {
	   throw new ProblemException(getFieldName(),"Le format de la donn\u00e9e n'est pas correct");
	 }
	}


	/**
	* Determines where the first object comes in the ordering. Long are compared "naturally".
	* @param o1 The first object to compare.
	* @param o2 The second object to compare.
	* @return -1 if o1 < o2, 0 if o1 = o2, 1 otherwise.
	*/
	public int compare(Object o1, Object o2) {
	 try {
	   return ((Long) o1).compareTo((Long) o2);
	 } catch (Exception e) {
	   // A non-Long operand, including null, is treated as equal, so no range error is raised.
	   Assert.unknownCase();
	   return 0;
	 }
	}
}

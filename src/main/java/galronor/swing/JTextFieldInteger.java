package galronor.swing;

import galronor.tools.Assert;

import errors.ProblemException;

/**
 * A simple text field for integer.
 *
 */


public class JTextFieldInteger extends JTextFieldTyped {

	/**
	 * Only digits and the minus sign can be typed; a misplaced '-' is caught by parseValue.
	 */
	private final static String allowedChars = "-0123456789";

	protected String getAllowedChars() {
	return allowedChars;
	}

	protected Class getValueType() {
	 return Integer.class;
	}
	/**
	* Constructs a JTextFieldInteger
	*/
	public JTextFieldInteger(String name, Boolean allowEmpty) {
	 super(name, allowEmpty.booleanValue());
	}

	/**
	* Constructs a JTextFieldInteger without further configuration.
	*/
	public JTextFieldInteger() {}


	/**
	* Sets the minimal value which is authorized.
	* @param The lower bound.
	*/

	public void setMinValue(int value) {
	 setMinimum(new Integer(value));
	}

	/**
	* Sets the maximal value which is authorized.
	* @param The upper bound.
	*/

	public void setMaxValue(int value) {
	 setMaximum(new Integer(value));
	}

	/**
	* Returns the minimal value (not the lower bound: the smallest authorized value)
	* for this JTextFieldInteger.
	* @return the leastPossibleValue.
	*/

	public int getMinValue() {
	 Object min =getMinimum();
	 // With no minimum set, Integer.MIN_VALUE is reported as the smallest allowed value.
	 if (min==null) return Integer.MIN_VALUE;
	 else   return ((Integer) min).intValue();
	}

	/**
	* Returns the maximal value (not the upper bound: the largest authorized value)
	* for this JTextFieldInteger.
	* @return the highest possible valuer.
	*/

	public int getMaxValue() {
	 Object max =getMaximum();
	 if (max==null) return Integer.MAX_VALUE;
	 else   return ((Integer) max).intValue();
	}

	/**
	* Sets the value of this text field.
	* @param value The new integer value.
	*/


	public void setIntValue(int value) {
	 setValue(new Integer(value));
	}

	/**
	* Returns the value of this text field. If the field contains an empty string, returns
	* zero
	* @return The integer value in the text field.
	* @exception ProblemExcetion Generated when the value of the text does not have the
	* expected format.
	*/

	public int getIntValue() throws ProblemException {
	  Object val;
	  val = getValue();
	 // An empty field reads as 0; getIntegerValue returns null for empty instead.
	 if (val == null)   return 0;
	 else return ((Integer) val).intValue();
	}

	/**
	* Returns the integer contained in this text field. Returns null if text in this field
	* reflects an empty value.
	*/

	public Integer getIntegerValue() throws ProblemException {
	 return isEmpty() ? null : new Integer(getIntValue());
	}


	/**
	* Used by the getValue method to convert the text content into an appropriate object.
	* @return The converted value.
	* @exception ProblemException Generated when the collected value cannot be converted.
	*/

	protected Object parseValue () throws ProblemException{
	 try {
	   String s=getRawText();
	   if (s.length()==0) return null;
	   // Text beyond the int range, such as "3000000000", throws NumberFormatException and is
	   // reported as a format error.
	   return new Integer(Integer.parseInt(s));
	 } catch (NumberFormatException e) {
	   throw new ProblemException(getFieldName(),"Le format de la donn\u00e9e n'est pas correct");
	 }
	}


	/**
	* Determines where the first object comes in the ordering. Integer are compared "naturally".
	* @param o1 The first object to compare.
	* @param o2 The second object to compare.
	* @return -1 if o1 < o2, 0 if o1 = o2, 1 otherwise.
	*/
	public int compare(Object o1, Object o2) {
	 try {
	   return ((Integer) o1).compareTo((Integer) o2);
	 } catch (Exception e) {
	   // A non-Integer operand, including null, is logged and treated as equal, so the range
	   // checks pass.
	   Assert.logError(e.getMessage());
	   return 0;
	 }
	}
}

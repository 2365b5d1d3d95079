package galronor.swing;

import galronor.tools.Assert;

import errors.ProblemException;

/**
 * A simple text field for doubles
 */

public class JTextFieldDouble extends JTextFieldTyped {


	/**
	 * The key filter only limits which characters can be typed, so text like "1-e" still passes
	 * and is rejected later by parseValue.
	 */
	private final static String allowedChars = "-.eE0123456789";

	protected String getAllowedChars() {
	 return allowedChars;
	}

	protected Class getValueType() {
	 return Double.class;
	}

	public JTextFieldDouble(String name, Boolean allowEmpty) {
	 super(name, allowEmpty.booleanValue());
	}

	/**
	* Constructs a JTextFieldDouble without further configuration.
	*/

	public JTextFieldDouble() {}

	/**
	* Sets the minimal value which is authorized.
	* @param the lower bound.
	*/

	public void setMinValue(double value) {
	 setMinimum(new Double(value));
	}

	/**
	* Sets the maximal value which is authorized.
	* @param The upper bound.
	*/

	public void setMaxValue(double value) {
	 setMaximum(new Double(value));
	}

	/**
	* Returns the minimal value (not the lower bound: the smallest authorized value) for this JTextFieldDouble.
	* @return the leastPossibleValue.
	*/

	public double getMinValue() {
	 Object min =getMinimum();
	 // With no minimum set, the most negative finite double is reported, not negative infinity.
	 if (min == null) return -Double.MAX_VALUE;
	 else   return ((Double) min).doubleValue();
	}

	/**
	* Returns the maximal value (not the upper bound: the largest authorized value) for this JTextFieldDouble.
	* @return the highestPossibleValue.
	*/

	public double getMaxValue() {
	 Object max =getMaximum();
	 if (max == null) return Double.MAX_VALUE;
	 else   return ((Double) max).doubleValue();
	}

	/**
	* Sets the value of this text field
	* @param value the new double value
	*/

	public void setDoubleValue(double value) {
	 setValue(new Double(value));
	}

	/**
	* Returns the value of this text field. If the field contains an empty
	* string, returns zero
	* @return The double value in the text field.
	* @exception ProblemExcetion Generated when the value of the text is not in the range
	* expected.
	*
	*/

	public double getDoubleValue() throws ProblemException {
	 Object val;
	 val = getValue();
	 // An empty field reads as 0, so callers that must tell empty from zero should use
	 // getDoubleObjectValue.
	 if (val == null) return 0;
	 else   return ((Double) val).doubleValue();
	}

	/**
	* Returns the double contained in this text field. Returns null if text in this field
	* reflects an empty value.
	*/

	public Double getDoubleObjectValue() throws ProblemException {
	 // isEmpty parses the text a second time, so a malformed entry throws here before
	 // getDoubleValue runs.
	 return   isEmpty() ? null : new Double(getDoubleValue());
	}


	/**
	* Used by the getValue method to convert the text content into an appropriate object.
	* @returns The converted value.
	* @exception ProblemException Generated when the collected value cannot be converted.
	*/

	protected Object parseValue () throws ProblemException {

	 try {

	   String s=getRawText();
	   if (s.length() == 0) return null;
	   // Double.parseDouble also accepts forms such as "Infinity" or a leading '+', which pasted
	   // text can carry past the key filter.
	   return new Double(Double.parseDouble(s));
	 } catch (NumberFormatException e) {
	   throw new ProblemException(getFieldName(),"Le format de la donn\u00e9e n'est pas correct");
	 }
	}

	/**
	* Determines where the first object comes in the ordering. Double are compared "naturally".
	* @param o1 The first object to compare.
	* @param o2 The second object to compare.
	* @return -1 if o1 < o2, 0 if o1 = o2, 1 otherwise
	*/

	public int compare(Object o1, Object o2) {
	 try {
	   return ((Double) o1).compareTo((Double) o2);
	 }
	 catch (Exception e) {
	   // A value that is not a Double, including null, lands here and is treated as equal.
	   Assert.unknownCase();
	   return 0;
	 }
	}

	/**
	* Sets the value of this JTextField. A trailing ".0" is dropped from the displayed text.
	* @param value Mandatorily a double.
	*/

	public void setValue(Object value) {
	 if (value == null)   super.setValue(null);
	 else {
	     String resu = value.toString();
	     // Double.toString always writes a fraction part, so 3.0 would show as "3.0"; this shows
	     // "3", and 3.5 stays "3.5".
	     if (resu.length() > 2 && resu.charAt(resu.length()-1) == '0' && resu.charAt(resu.length()-2) == '.')
		 resu = resu.substring(0, resu.length() - 2);
	     // Passes the trimmed string on, so the parent class sets the text from its toString.
	     super.setValue(resu);
	 }
	}
}

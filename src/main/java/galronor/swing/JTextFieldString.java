package galronor.swing;

import galronor.tools.Assert;

import errors.ProblemException;

/**
 * A simple field for strings.
 */

public class JTextFieldString extends JTextFieldTyped {

	/**
	 * Also returned as the allowed characters; an empty list makes the parent install no key
	 * filter, so any character can be typed.
	 */
	private final static String emptyValue = "";
	/**
	 * Lengths are unlimited until setMaximalLength is called.
	 */
	private int maximalLength = Integer.MAX_VALUE;

	protected String getAllowedChars(){
	return emptyValue;
	}

	protected Class getValueType() {
	 return String.class;
	}
	/**
	* Constructs a JTextFieldString
	*/
	public JTextFieldString(String name, Boolean allowEmpty) {
	 super(name, allowEmpty.booleanValue());
	}

	/**
	* Constructs a JTextFieldString without further configuration.
	*/
	public JTextFieldString() {}

	/**
	* Sets the minimal value which is authorized.
	* @param The lower bound.
	*/

	public void setMinValue(String value) {
	  setMinimum(value);
	}

	/**
	* Sets the maximal value which is authorized.
	* @param The upper bound.
	*/
	public void setMaxValue(String value) {
	  setMaximum(value);
	}

	/**
	* Sets the maximal length which is authorized.
	* @param The bound, as an integer.
	* @exception NumberFormatException when the string does not have the expected format.
	*/

	public void setMaximalLength(String value) throws NumberFormatException {
	  // The bound is given as text; a non-numeric value throws and leaves the previous bound in
	  // place.
	  maximalLength = Integer.parseInt(value);
	}


	/**
	* Gets the maximal length which is authorized.
	* @return The maximal length.
	*/

	public String getMaximalLength() {
	  return Integer.toString(maximalLength);
	}


	/**
	* Returns the minimal value (not the lower bound: the smallest authorized value)
	* for this JTextFieldString.
	* @return the leastPossibleValue.
	*/

	public String getMinValue() {
	 Object min =getMinimum();
 	 // With no bound set, the empty string is reported for both minimum and maximum.
 	 if (min==null) return emptyValue;
	 else   return (String) min;
	}

	/**
	* Returns the maximal value (not the upper bound: the largest authorized value)
	* for this JTextFieldString.
	* @return the highest possible valuer.
	*/

	public String getMaxValue() {
	 Object max =getMaximum();
	 if (max==null) return emptyValue;
	 else return (String) max;
	}

	/**
	* Sets the value of this text field.
	* @param value The new string value.
	*/
	public void setStringValue(String value) {
	 setValue(value);
	}

	/**
	* Returns the value of this text field.  Returns empty string if
	* the field is empty.
	* @return The String value in the text field.
        	* @exception ProblemException thrown if the String is too long.
	*/

	public String getStringValue() throws ProblemException {
	  Object val;
	  // Calls the parent getValue directly, because this class's getValue calls back into this
	  // method.
	  val = super.getValue();
	  String result;
	  if (val == null) result = emptyValue;
	  else result = (String) val;
	  // The length is checked after the parent's emptiness and range checks, so those errors are
	  // reported first.
	  if (result.length() > maximalLength)
	    throw new ProblemException(getFieldName(),"La longueur de la cha\u00eene ne peut pas d\u00e9passer " + maximalLength + " caract\u00e8res");
	  return  result;
	}

	/**
	* Returns the value of this text field, also checking the maximal length.
	*/

	public Object getValue() throws ProblemException {
	  return getStringValue();
	}

	/**
	* Used by the getValue method to convert the text content into an appropriate object.
	* @return The converted value.
	* @exception ProblemException Generated when the collected value cannot be converted.
	*/

	protected Object parseValue () throws ProblemException {
	  String s=getRawText();
	  if (s.length()==0) return null;
	  return s;
	}


	/**
	* Determines the ordering of String objects.
	* @param o1 The first object to compare.
	* @param o2 The second object to compare.
	* @return -1 if o1 < o2, 0 if o1 = o2, 1 otherwise.
	*/
	public int compare(Object o1, Object o2) {
	 try {
	   // Ordering is by String.compareTo, which compares character codes, so "Z" sorts before "a".
	   return ((String) o1).compareTo((String) o2);
	 }
	 catch (Exception e) {
	   Assert.unknownCase();
	   return 0;
	 }
	}
}

/*
 * A string field that accepts only typed ASCII letters, digits and underscore, keeping the
 * inherited string value, length and bound checks.
 */
package galronor.swing;

public class JTextFieldSymbolicName extends  JTextFieldString {

	/**
	 * Static, so it is already set when the superclass constructor calls getAllowedChars to
	 * install the key filter.
	 */
	private final static String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

        protected String getAllowedChars() {
    	     return allowedChars;
	}

	protected Class getValueType() {
	    return String.class;
	}
	/**
	* Constructs a JTextFieldSymbolicName
	*/
	public JTextFieldSymbolicName(String name, Boolean allowEmpty) {
	    super(name, allowEmpty);
	}

	public JTextFieldSymbolicName() {  }
}

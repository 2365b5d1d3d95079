package galronor.swing;

import galronor.tools.Assert;

import errors.ProblemException;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public abstract class JTextFieldTyped extends JTextField {


	private Object minimum = null;
	private Object maximum = null;
	/**
	 * Fields built with the no-argument constructor accept an empty value.
	 */
	private boolean	allowEmpty = true;
	private Class valueType = null;
	private String name = "unknown";
	private String allowedChars = null;


	public boolean getAllowEmpty() {
	 return allowEmpty;
	}

	public void setAllowEmpty(boolean allow) {
	 allowEmpty = allow;
	}


	public void setMinimum(Object min) { minimum = min; }

	public void setMaximum(Object max) { maximum = max; }

	public Object getMinimum() { return minimum; }

	public Object getMaximum() { return maximum; }


	/**
	 * Sets the name of this text field : this name identifies what this field
	 * informs public during input tests.
	 * @param fieldName The name of this field.
	 */
	public void setFieldName(String fieldName) { name = fieldName; }


	public String getFieldName() { return name; }



	protected abstract String getAllowedChars();

	protected abstract Class getValueType();

	public JTextFieldTyped() {
	 // Abstract methods are called from the constructor, so subclass overrides run before subclass
	 // fields are initialised; they should return constants.
	 valueType = getValueType();
	 installKeyFilter(getAllowedChars());
	}

	protected JTextFieldTyped(String thisName, boolean thisAllowEmpty) {
	 Assert.assertTrue(thisName != null, "Need a name");
	 name = thisName;
	 allowEmpty = thisAllowEmpty;
	 valueType = getValueType();
	 installKeyFilter(getAllowedChars());
	}

	protected abstract Object parseValue() throws ProblemException;

	/**
	* Returns the value of this JTextFieldTyped. This value may be a String, an Integer
	* or a Double depending on the actual JTextFieldType class. Generates an exception
	* if the value of the text is not in the range expected.
	* @return depending on the nature of the JTextFieldTyped, a string, an integer or a
	* double
	* @exception ProblemExcetion Generated when the value of the text is not in the range
	* expected.
	*/

	public Object getValue() throws ProblemException {
	 Object result = parseValue();
	 // Parses once more through isEmpty, so a malformed text raises the format error from either
	 // call.
	 if (isEmpty() && !getAllowEmpty())
	   throw new ProblemException(getFieldName(),"La donn\u00e9e doit obligatoirement avoir une valeur");
	 // An allowed empty value has no bounds to check.
	 if (result == null)
	   return result;
	 // An empty bound, however it was built, sets no limit.
	 if (getMinimum() != null &&
	     !"".equals(getMinimum()) &&
	     compare(result, getMinimum()) < 0)
	   throw new ProblemException(getFieldName(),"La valeur " + result + " d\u00e9passe le seuil minimal fix\u00e9 \u00e0 " + getMinimum());
	 if (getMaximum() != null &&
	     !"".equals(getMaximum()) &&
	     compare(getMaximum(), result) < 0)
	   throw new ProblemException(getFieldName(),"La valeur " + result + " d\u00e9passe le seuil maximal fix\u00e9 \u00e0 " + getMaximum());
	 return result;
	}

	/**
	 * Determines if the actual value of this JTextFieldTyped
	 * contains Empty value or not.
	 * @return a boolean value.
	 * @exception ProblemException if the actual value of this text field is not in the range expected.
	 */

	public boolean isEmpty() throws ProblemException {
	 return   parseValue() == null;
	}

	/**
	* Sets the value of this JTextFieldTyped.
	* @param value A Object.
	*/

	public void setValue(Object value) {
	 if (value == null)   super.setText("");
	 else super.setText(value.toString());
	}

	/**
	*Defines an order relation on the possible values of this
	*JTextFieldTyped instance.
	* @param o1 The first object to compare.
	* @param o2 The second object to compare.
	* @return -1 if o1 < o2, 0 if o1 = o2, 1 otherwise
	*/
	public abstract int compare(Object o1, Object o2);

	/**
	 * Installs a key listener that will remove any character that is not allowed in this field. */
	private void installKeyFilter(String allowedChars) {
	 this.allowedChars = allowedChars;
	 // An empty allowed-character list means no filtering.
	 if (this.allowedChars.length() == 0)   return;
	 addKeyListener(
	   new KeyAdapter() {
	    public void keyTyped(KeyEvent click) {
	      char theChar = click.getKeyChar();
	      // Backspace is let through because it can arrive as a typed character and consuming it
	      // would block deletion.
	      if  (theChar == KeyEvent.VK_BACK_SPACE) return;
	      if  (allowedChars.indexOf(theChar) == -1)
		click.consume();
	    }

	    public void keyReleased(KeyEvent click) {
              super.keyTyped(click);
	    }
	   }
	 );
	}

	/**
         * absolutely disabled
	 * */

	public void setText(String t) {  }

	/** Can be used to get text.*/

	public String getRawText() { return super.getText(); }

	/**
	 * Defines the tool tip text of this JTextFieldTyped to be the
	 * name of the field followed by the tool tip text of the field.
	 * @return The tool tip text.
	 */
	public String getToolTipText() {
	 // Without a tip of its own, the field name alone is shown.
	 if (super.getToolTipText() == null || super.getToolTipText().length() <= 0)
	   return getFieldName();
	 else   return getFieldName() + ":" + super.getToolTipText();
	}
}

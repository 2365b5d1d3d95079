/*
 * Integer text field whose document accepts only digits and keeps at most four. Values go in and
 * out through a US-locale number format that parses integers only.
 */
package app.ui;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumberField extends JTextField {
  private Toolkit toolkit;
  private NumberFormat integerFormat;

  public NumberField (int value, int columns) {
    super (columns);
    toolkit = Toolkit.getDefaultToolkit ();
    integerFormat = NumberFormat.getNumberInstance (Locale.US);
    integerFormat.setParseIntegerOnly (true);
    setValue (value);
  }

  public int getValue () {
    int retVal = 0;
    try {
      // Empty or non-numeric text makes parse throw; the field then beeps and reports 0.
      retVal = integerFormat.parse (getText ()).intValue ();
    }
    catch (ParseException e) { toolkit.beep (); }

    return retVal;
  }

  /**
   * The format groups thousands, so 1234 becomes "1,234"; the document drops the comma and stores
   * "1234", while 12345 ends up as "1234".
   */
  public void setValue (int value) { setText (integerFormat.format (value)); }

  @Override
  protected Document createDefaultModel () { return new DigitDocument (); }

  /** Document n'acceptant que des chiffres, au plus MAX_DIGITS */
  protected class DigitDocument extends PlainDocument {
    static final int MAX_DIGITS = 4;
    /**
     * Number of characters currently stored; inserts add what they keep and removals subtract
     * their length, which bounds the insert cut below.
     */
    private int digitCount = 0;

    @Override
    public void insertString (int offset, String string, AttributeSet attributes)
    throws BadLocationException {
      char [] source = string.toCharArray ();
      char [] result = new char [source.length];
      int j = 0;

      for (int i = 0; i < result.length; i++) {
        if (Character.isDigit (source [i])) { result [j++] = source [i]; }
        else {
          // Each rejected character beeps and is logged to standard error, then skipped.
          toolkit.beep ();
          System.err.println ("insertString: " + source [ i ]);
        }
      }

      String toInsert = new String (result, 0, j);
      // Cuts the digits to the remaining room after filtering, so a grouping comma takes none;
      // with 3 digits stored, pasting "12" keeps only "1".
      if ((toInsert.length () + digitCount) > MAX_DIGITS) {

        toInsert = toInsert.substring (0, MAX_DIGITS - digitCount);
        toolkit.beep ();
      }
      digitCount += toInsert.length ();

      super.insertString (offset, toInsert, attributes);
    }

    @Override
    public void remove (int offset, int length) throws BadLocationException {
      digitCount -= length;
      super.remove (offset, length);
    }
  }
}

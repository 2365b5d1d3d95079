/*
 * Base for sets of named text styles, each kept both as a Swing Style in one shared StyleContext
 * and as a pair of HTML opening and closing tags. Subclasses register their styles in defineStyles
 * through addStyle. createDocument then yields documents using that context, and getStyle and
 * getHtmlTag look entries up by name.
 */
package app.ui;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public abstract class StyledTextBase {
  public static final String NORMAL_STYLE = "normal";
  private final StyleContext styleContext = new StyleContext();
  private final Hashtable styles = new Hashtable();
  private final Hashtable htmlTags = new Hashtable();
  
  protected StyledTextBase () {
    Style defStyle = styleContext.getStyle(StyleContext.DEFAULT_STYLE);
    styleContext.addStyle(NORMAL_STYLE, defStyle);
    
    // Called from the constructor, so it runs before a subclass's own field initializers;
    // defineStyles cannot rely on them.
    defineStyles();
  }
  
  protected abstract void defineStyles();
  
  protected final void addStyle(String name, boolean bold, boolean italic, Color background, Color foreground) {
    Style style = styleContext.addStyle(name, null);
    StyleConstants.setItalic(style, italic);
    StyleConstants.setBold(style, bold);
    
    if (foreground != null) {
      StyleConstants.setForeground(style, foreground);
    }
    
    if (background != null) {
      StyleConstants.setBackground(style, background);
    }
    
    styles.put(style.getName(), style);
    
    String beginTag = "";
    String endTag = "";
    
    // Italic is wrapped first, then bold, then the font tag, so the tags nest properly: bold
    // italic red gives <FONT COLOR="#ff0000"><B><I> and </I></B></FONT>.
    if (italic) {
      beginTag = "<I>" + beginTag;
      endTag = endTag + "</I>";
    }
    
    if (bold) {
      beginTag = "<B>" + beginTag;
      endTag = endTag + "</B>";
    }
    
    if (foreground != null) {
      // The background is passed in because colorToHex replaces black with it; without a
      // background black stays black.
      beginTag = "<FONT COLOR=\"#" + StyledTextBase.colorToHex(background, foreground) + "\">" + beginTag;
      endTag = endTag + "</FONT>";
    }
    
    htmlTags.put(style.getName(), new StringPair(beginTag, endTag));
  }

  /** Code hexadecimal RRGGBB de la couleur (le noir est remplace par le fond) */
  private static String colorToHex(Color background, Color color) {
    // The test is by identity, so only the Color.BLACK constant is replaced, not an equal new
    // Color(0, 0, 0).
    color = color == Color.BLACK && background != null ? background : color;
    String hex = "";
    int rgbint = color.getRed();
    // Pads each channel to two lowercase hex digits: (10, 200, 5) gives "0ac805".
    if (rgbint < 16)
      hex += "0";
    hex += Integer.toString(rgbint, 16);
    rgbint = color.getGreen();
    if (rgbint < 16)
      hex += "0";
    hex += Integer.toString(rgbint, 16);
    rgbint = color.getBlue();
    if (rgbint < 16)
      hex += "0";
    hex += Integer.toString(rgbint, 16);
    return hex;
  }

  protected final void addStyle(String name, boolean bold, boolean italic, Color foreground) {
    addStyle(name, bold, italic, null, foreground);
  }
  
  public final DefaultStyledDocument createDocument() {
    DefaultStyledDocument doc = new DefaultStyledDocument(styleContext);
    // This is DefaultEditorKit's end-of-line property, so writing the text out uses "\n" as line
    // separator.
    doc.putProperty("__EndOfLine__", "\n");
    // NORMAL_STYLE is registered in the context, where a subclass's own "normal" replaces it.
    doc.setLogicalStyle(0, styleContext.getStyle(NORMAL_STYLE));
    
    return doc;
  }
  
  public final StyleContext getStyleContext() {
    return styleContext;
  }
  
  public final Style getStyle(String name) {
    // Holds only styles added through addStyle, so "normal" is null here unless a subclass adds
    // one.
    return (Style) styles.get(name);
  }
  
  public final StringPair getHtmlTag(String name) {
    return (StringPair) htmlTags.get(name);
  }
}

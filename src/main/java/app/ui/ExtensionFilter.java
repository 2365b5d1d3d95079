/*
 * Filters a Swing file chooser so it shows directories plus files whose lowercased extension is a
 * key in a table, and builds the chooser's description text. Extensions are stored lowercased on
 * insert and compared with the lowercased extension read from each file name, so matching ignores
 * case. Adding an extension, changing the description or changing the accept-all flag clears the
 * cached description, so getDescription rebuilds it on its next call.
 */
package app.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtensionFilter extends FileFilter {
  /**
   * Keys are lowercased extensions without the dot; each value is the filter itself and serves
   * only as a non-null marker for the lookup in accept.
   */
  private Hashtable extensions    = null;
  private String    description   = null;
  /**
   * Null means getDescription must rebuild the text; each setter resets it to null.
   */
  private String    cachedDescription = null;
  /**
   * While true (the default), the extension list is appended even when a description is set; only
   * when false is a non-null description shown alone.
   */
  private boolean   acceptAll     = true;


  /**
   * Creates the table before the public constructor calls addExtension.
   */
  private ExtensionFilter() {
    extensions = new Hashtable();
  }

    /**
     * Creates a file filter that accepts files of the given file extension.
     * For example: the extension of "Test.java" is "java".
     *
     * @param extension A permitted file extension.
     * @param description Description of the file format.
     */
  public ExtensionFilter(String extension, String description) {
    this();
    if(extension != null) addExtension(extension);
    if(description != null) setDescription(description);
  }

  /**
   * Directories are always accepted so the user can still move through folders; a null file is
   * rejected.
   */
  public boolean accept(File f) {
    if(f != null) {
      if(f.isDirectory()) {
        return true;
      }
      if ((getExtension(f) != null) && (extensions.get(getExtension(f)) != null))
        return true;
    }

    return false;
  }

  public String getExtension(File f) {
    if(f != null) {
      String filename = f.getName();
      int i = filename.lastIndexOf('.');
      // i>0 skips names whose only dot is first, such as ".profile", and i<length-1 skips a
      // trailing dot; "Test.Java" yields "java" and "a.tar.gz" yields "gz".
      if(i>0 && i<filename.length()-1) {
        return filename.substring(i+1).toLowerCase();
      };
    }
    return null;
  }

  public void addExtension(String extension) {
    if(extensions == null) {
      extensions = new Hashtable(5);
    }
    // Re-adding an extension only overwrites its key, so there are no duplicates; a null extension
    // throws NullPointerException here.
    extensions.put(extension.toLowerCase(), this);
    cachedDescription = null;
  }

  public String getDescription() {
    if(cachedDescription == null) {
      if(description != null && !isAcceptAll()) {
        cachedDescription = description;
      } else {
        // With description "Java files" and extension "java" this gives "Java files (.java)"; with
        // no extensions it gives "Java files ()". Extensions follow Hashtable enumeration order,
        // not the order they were added.
        cachedDescription = description==null ? "(" : description + " (";
        // build description from the extension list
        Enumeration extensionsEnumeration = extensions.keys();
        if (extensionsEnumeration != null && extensionsEnumeration.hasMoreElements()) {
          cachedDescription += "." + (String)extensionsEnumeration.nextElement();
          while (extensionsEnumeration.hasMoreElements()) {
            cachedDescription += ", ." + (String)extensionsEnumeration.nextElement();
          }
        }
        cachedDescription += ")";
      }
    }
    return cachedDescription;
  }

  public void setDescription(String description) {
    this.description = description;
    cachedDescription = null;
  }

  public void setAcceptAll(boolean acceptAll) {
    this.acceptAll = acceptAll;
    cachedDescription = null;
  }

  public boolean isAcceptAll() {
    return acceptAll;
  }
}

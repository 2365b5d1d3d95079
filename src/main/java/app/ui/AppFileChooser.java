/*
 * Wraps a Swing file chooser that is configured once with a mode, title, start path and a single
 * extension filter, then shown through chooseFile. Open and directory modes keep reshowing the
 * dialog until the chosen target exists or the user backs out. The two save-like modes keep
 * reshowing it until the target does not exist. Every existence check goes through getTargetFile
 * and getFilePath, so a typed name without the extension is tested, and returned, with the
 * extension appended.
 */
package app.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import galronor.translation.FrenchStrings;

public class AppFileChooser extends javax.swing.JFileChooser {
  // Constantes
  public static final int MODE_LOAD = 1;
  public static final int MODE_SAVE = 2;
  public static final int MODE_CUSTOM = 3;
  public static final int MODE_DIRECTORY = 4;

  // Attributs
  private ExtensionFilter fileFilter = null;
  private int mode;
  private String extension;

  /**
   * Parent for each shown dialog; a non-null frameOwner wins over dialogOwner, and with the
   * no-argument constructor both stay null.
   */
  private JFrame frameOwner = null;
  private ResultDialog dialogOwner = null;

  // Constructeurs
  public AppFileChooser() {
    try {
      initComponents();
    }
    catch (Exception ex) {
      ex.printStackTrace(); 
    }
  }


  public AppFileChooser(
          JFrame owner,
          int mode, String title, String path, 
          String extension, String description) {
    super(path);

    frameOwner = owner;
    configure(mode, title, path, extension, description);
  }

  public AppFileChooser(
          ResultDialog owner, int mode,
          String title, String path,
          String extension, String description) {
    super(path);

    dialogOwner = owner;
    configure(mode, title, path, extension, description);
  }


  private void configure (
        int mode, String title,
        String path, String extension, String description) {
    this.extension = extension;
    super.setDialogTitle(title);

    setMode(mode);
    fileFilter = new ExtensionFilter(extension, description);
    setFileFilter(fileFilter);
    
    super.setMultiSelectionEnabled(false);
  }

  public void setMode (int mode) {
    this.mode = mode;
    switch (this.mode) {
      case MODE_DIRECTORY : {
        super.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
        break;
      }
      default : {
        super.setFileSelectionMode (JFileChooser.FILES_ONLY);
      }
    }
    
  }

  public int chooseFile () {
    boolean load = mode == MODE_LOAD;
    load |= mode == MODE_DIRECTORY;

    // Stays the result when mode matches none of the branches, as with mode 0 from the no-argument
    // constructor; no dialog is shown then.
    int result = JFileChooser.CANCEL_OPTION;
    if (load) {
      result = runOpenDialog();
    }
    else if (mode == MODE_CUSTOM)
      result = runImportDialog();
    else if (mode == MODE_SAVE)
      result = runExportDialog();

    return result;
  }

  private int runOpenDialog() {
    int result = JFileChooser.APPROVE_OPTION;

    do {
      result = super.showDialog(
        frameOwner != null ? frameOwner : dialogOwner,
        FrenchStrings.OPEN
      );

      // The error is shown for each failed attempt, and the loop condition repeats the same test,
      // so a cancel ends the loop at once.
      if ((result == JFileChooser.APPROVE_OPTION) && !targetExists()) {
        JOptionPane.showMessageDialog(
              this, FrenchStrings.FILE_NOT_FOUND + " : " + getFilePath(),
              FrenchStrings.FILE_NOT_FOUND, JOptionPane.ERROR_MESSAGE
        );
      }
    }
    while ((result == JFileChooser.APPROVE_OPTION) && !targetExists());

    return result;
  }

  private int runImportDialog() {
    return runDialogWithTitle (FrenchStrings.NEW);
  }

  private int runExportDialog() {
    return runDialogWithTitle (FrenchStrings.SAVE_AS);
  }

  private int runDialogWithTitle (String title) {
    int result = JFileChooser.APPROVE_OPTION;

    do {
      result = super.showDialog(
        frameOwner != null ? frameOwner : dialogOwner, 
        title
      );

      // Import and export refuse an existing file: each approval naming one shows FILE_EXISTS and
      // reopens the chooser.
      if ((result == JFileChooser.APPROVE_OPTION) && targetExists ())
        JOptionPane.showMessageDialog(
              this, FrenchStrings.FILE_EXISTS + " : " + getFilePath(),
              FrenchStrings.FILE_EXISTS, JOptionPane.ERROR_MESSAGE
        );
    }
    while ((result == JFileChooser.APPROVE_OPTION) && targetExists ());

    return result;
  }

  /**
   * In file modes this builds the file from getFilePath, so it may name a file that differs from
   * the raw selection by its appended extension.
   */
  public File getTargetFile () {
    if (mode == MODE_DIRECTORY) {
      return super.getSelectedFile ();
    }
    
    String path = getFilePath();
    return new File(path);
  }

  public String getFilePath () {
    if (mode == MODE_DIRECTORY) {
      return getTargetFile ().getAbsolutePath ();
    }

    File file = null;
    String path = null;

    if ((file = super.getSelectedFile ()) == null)
      return null;
    else
      path = file.getAbsoluteFile ().getPath ();

    // Only a name that does not exist yet gets the extension, compared case-insensitively: with
    // extension "xml", a typed "data" becomes ".../data.xml" while "Data.XML" is kept; an existing
    // file keeps its exact name.
    if ((!file.exists ()) && (extension != null) && (extension.length () > 0)) {
      String fExtension = path.substring (path.length () - (1+extension.length())).toLowerCase ();

      if (!fExtension.equals (("." + extension).toLowerCase ()))
        path += "." + extension;
    }

    return path;
  }

  public boolean targetExists () {
    File file = getTargetFile();
    return file.exists ();
  }

  public void setFilterDescription (String description) {
    fileFilter.setDescription (description);
  }

  private void initComponents() throws Exception { }
}

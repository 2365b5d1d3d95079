package jka.mem;

import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A Jattrstorage that saves the stored values to a settings file and loads them back. Outlet 1 gives
 * the path of a saved file, outlet 2 the path of a loaded one.
 */
public abstract class JattrstorageFile extends Jattrstorage {
  protected File settingsFolder;

  public JattrstorageFile() throws Exception {
    super();
    declareIO(1, 6);
  }

  protected abstract File getSettingsFolder();

  protected abstract String getFileExtension();

  protected abstract String getFileDescription();

  /** Lets the user pick a file in the settings folder and saves the values there. */
  public void saveSettings() {
    // The chooser waits for the user's answer, so it runs on its own thread and the caller returns
    // at once.
    new Thread("Settings:save") {
      public void run() {
        File file = chooseFile(true);
        // Null when the user cancels or closes the dialog; nothing is saved and nothing goes out.
        if (file == null) {
          return;
        }
        // A name without the extension gets it appended, so "raga" becomes "raga" plus
        // getFileExtension(); a name that already ends with it is kept.
        if (!file.getName().endsWith(getFileExtension())) {
          file = new File(file.getParentFile(), file.getName() + getFileExtension());
        }
        try {
          AttrStore.writeSelected(file);
          outlet(1, file.getAbsolutePath());
        } catch (Exception e) {
          error("Cannot save settings in " + file + ": " + e.getMessage());
        }
      }
    }.start();
  }

  /** Lets the user pick a settings file in the settings folder and loads it. */
  public void loadSettings() {
    new Thread("Settings:load") {
      public void run() {
        File file = chooseFile(false);
        if (file != null) {
          loadSettings(file);
        }
      }
    }.start();
  }

  private File chooseFile(boolean save) {
    // Opens in getSettingsFolder() each time, not in the settingsFolder field.
    JFileChooser chooser = new JFileChooser(getSettingsFolder());
    chooser.setFileFilter(new FileFilter() {
      public boolean accept(File f) {
        // Folders are accepted too, so the user can move between them.
        return f.isDirectory() || f.getName().endsWith(getFileExtension());
      }

      public String getDescription() {
        return getFileDescription();
      }
    });
    int answer = save ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
    // Null unless the user approved a file.
    return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
  }

  /** Loads a settings file and reloads every attr. */
  public void loadSettings(final File file) {
    try {
      AttrStore.readSelected(file);
    } catch (Exception e) {
      error("Cannot load settings from " + file + ": " + e.getMessage());
      // After a failed read no outlet fires and no attr is reloaded.
      return;
    }
    // The path goes out and the attrs reload through MaxSystem.defer, not on the chooser thread,
    // and only after the whole file was read.
    MaxSystem.defer(new Executable() {
      public void execute() {
        outlet(2, file.getAbsolutePath());
        reloadAll();
      }
    });
  }

  protected void applyPreset(AttrKey key) {
    reloadByKey(key);
  }

  /** Applies a tampura preset to the tampura named code instead of the first one. */
  protected void applyNamedPreset(String code, AttrKey key) {
    reloadByKeyPrefix(code, key);
  }
}

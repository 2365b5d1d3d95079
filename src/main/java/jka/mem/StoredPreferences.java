/*
 * Keeps the user's preferences in a map that is loaded once from a values file when the class
 * initializes. Every accessor locks on the class, and the settings folder is stored as an absolute
 * path string and written back at once.
 */
package jka.mem;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/** The user's preferences for the externals, kept across runs. */
public class StoredPreferences {
  private static final String FILE_NAME = "StoredPreferences.txt";
  private static final String SETTINGS_FOLDER = "SettingsFolder";
  private static final Map preferences = AttrStore.loadValues(FILE_NAME);

  public static synchronized File getStoredSettingsFolder() {
    // Null until a folder has been stored, as on a first run.
    Object path = preferences.get(SETTINGS_FOLDER);
    return path == null ? null : new File((String) path);
  }

  public static synchronized void setStoredSettingsFolder(File folder) {
    setString(SETTINGS_FOLDER, folder.getAbsolutePath());
    // A failed save is only logged, so the new folder stays in memory for this run but is not on
    // disk.
    try {
      save();
    } catch (IOException e) {
      galronor.tools.Assert.logError("Cannot save the settings folder: " + e);
    }
  }

  public static synchronized void setString(String key, String value) {
    preferences.put(key, value);
  }

  public static synchronized void save() throws IOException {
    AttrStore.saveValues(FILE_NAME, preferences);
  }
}

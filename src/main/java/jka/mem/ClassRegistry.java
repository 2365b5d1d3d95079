package jka.mem;

import java.io.IOException;
import java.util.Map;

/** Named values kept across runs in the user's configuration folder. */
public class ClassRegistry {
  private static final String FILE_NAME = "ClassRegistry.txt";
  /**
   * Loaded once, when the class is first used; every access below then goes through the class
   * lock.
   */
  private static final Map registry = AttrStore.loadValues(FILE_NAME);

  public static synchronized Object getValue(String key) {
    return registry.get(key);
  }

  /** A null value removes the key. */
  public static synchronized void setValue(String key, Object value) {
    if (value == null) {
      registry.remove(key);
    } else {
      registry.put(key, value);
    }
  }

  public static synchronized void save() throws IOException {
    AttrStore.saveValues(FILE_NAME, registry);
  }

  /** Saves these values and the stored attr values. */
  public static void saveAll() throws IOException {
    // This registry is written first; if that save throws, the attr values are not written at all.
    save();
    AttrStore.writeAll();
  }
}

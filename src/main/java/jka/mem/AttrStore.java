package jka.mem;

import galronor.config.BaseConfig;
import galronor.tools.Assert;
import galronor.tools.PlatformSpecific;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The values of one Jattrstorage, under its prefix. All stores share one table of values per case;
 * the selected case is the one read and written, and writeAll saves every case in the user's
 * configuration folder, where the next start reads them back.
 */
public class AttrStore {
  private static final String DEFAULT_CASE = "default";
  private static final String FILE_NAME = "AttrStore.txt";
  /**
   * Case name to a map of full key to value. values points at the selected case's map, and the
   * lock on cases guards both.
   */
  private static final Map cases = new TreeMap();
  private static Map values;
  private String prefix;

  static {
    try {
      File file = storeFile(FILE_NAME);
      // With no saved file the store starts empty. A read that fails partway is logged, and the
      // cases read so far stay.
      if (file.exists()) {
        read(file, cases);
      }
    } catch (Exception e) {
      Assert.logError("Cannot read stored values: " + e);
    }
    // The default case is selected even after a failed read, so values is never null.
    selectCase(DEFAULT_CASE);
  }

  public AttrStore(String prefix) {
    this.prefix = prefix;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String keyOf(String key) {
    return prefix + key;
  }

  public Object get(String key) {
    synchronized (cases) {
      // Locked because selectCase can replace values at any time.
      return values.get(keyOf(key));
    }
  }

  /** Returns true when the value changed; a null value removes the key. */
  public boolean put(String key, Object value) {
    return putFull(keyOf(key), value);
  }

  private static boolean putFull(String fullKey, Object value) {
    synchronized (cases) {
      Object old = value == null ? values.remove(fullKey) : values.put(fullKey, value);
      // The value changed when it went from absent to present, or differs by equals. Putting null
      // on an absent key, or an equal value, gives false.
      return old == null ? value != null : !old.equals(value);
    }
  }

  /** Puts a preset's values in and returns the full keys whose value changed. */
  public Hashtable changesFor(AttrKey k) {
    return changes(null, k);
  }

  /** Same as changesFor, with the first part of each key replaced by the given prefix. */
  public Hashtable changesForPrefix(String prefix, AttrKey k) {
    return changes(prefix, k);
  }

  private static Hashtable changes(String prefix, AttrKey k) {
    Hashtable changed = new Hashtable();
    for (int i = 0; i < k.values.length; i++) {
      String path = k.values[i].path;
      if (prefix != null) {
        // Everything before the first ':' is replaced, so "a:b" with prefix "x" becomes "x:b".
        // Each path must hold a ':'.
        path = prefix + path.substring(path.indexOf(':'));
      }
      // Only changed values are reported, though every value is put.
      if (putFull(path, k.values[i].value)) {
        changed.put(path, k.values[i].value);
      }
    }
    return changed;
  }

  /** Selects the case whose values are read and written from now on. */
  public static void selectCase(String name) {
    synchronized (cases) {
      values = (Map) cases.get(name);
      // An unknown case is created empty, so selecting a case never leaves values null.
      if (values == null) {
        values = new TreeMap();
        cases.put(name, values);
      }
    }
  }

  public static void clearCases() {
    synchronized (cases) {
      cases.clear();
      // Clearing drops every case, so a fresh default case is made to keep values valid.
      selectCase(DEFAULT_CASE);
    }
  }

  public static void writeAll() {
    try {
      synchronized (cases) {
        write(storeFile(FILE_NAME), cases);
      }
    } catch (IOException e) {
      Assert.logError("Cannot save stored values: " + e);
    }
  }

  /** The values of the selected case, as saved in a settings file. */
  static void writeSelected(File file) throws IOException {
    synchronized (cases) {
      writeValues(file, values);
    }
  }

  /** Puts the values of a settings file in the selected case. */
  static void readSelected(File file) throws IOException {
    // The file is read outside the lock. putAll merges it, so keys absent from the file keep their
    // values.
    Map loaded = readValues(file);
    synchronized (cases) {
      values.putAll(loaded);
    }
  }

  /** The named values kept in a file of the user's configuration folder; empty when none. */
  static Map loadValues(String fileName) {
    File file = storeFile(fileName);
    try {
      if (file.exists()) {
        return readValues(file);
      }
    } catch (IOException e) {
      Assert.logError("Cannot read stored values: " + e);
    }
    return new TreeMap();
  }

  static void saveValues(String fileName, Map named) throws IOException {
    writeValues(storeFile(fileName), named);
  }

  /** A file of one case: its values, empty when it has none. */
  private static Map readValues(File file) throws IOException {
    Map one = new TreeMap();
    read(file, one);
    // A settings file holds one case under "default". Any other case in it is ignored.
    Map loaded = (Map) one.get(DEFAULT_CASE);
    return loaded == null ? new TreeMap() : loaded;
  }

  private static void writeValues(File file, Map named) throws IOException {
    Map one = new TreeMap();
    one.put(DEFAULT_CASE, named);
    write(file, one);
  }

  /** A file of the user's configuration folder. */
  static File storeFile(String name) {
    File folder = BaseConfig.getAppConfigDirectory();
    if (folder == null) {
      // Used only when the configuration has no folder: the system's settings folder, with /tmp
      // standing in for a missing home.
      folder = PlatformSpecific.GetUserApplicationConfigurationDirectory(new File("/tmp"), null);
    }
    folder.mkdirs();
    return new File(folder, name);
  }

  /**
   * The text form: a line "[case]" starts each case, then one line a value, its key, its type
   * letter and its text, split by tabs; a list gives the type and text of each element.
   */
  static void write(File file, Map allCases) throws IOException {
    PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
    for (Iterator c = allCases.entrySet().iterator(); c.hasNext();) {
      Map.Entry aCase = (Map.Entry) c.next();
      out.println("[" + aCase.getKey() + "]");
      for (Iterator it = ((Map) aCase.getValue()).entrySet().iterator(); it.hasNext();) {
        Map.Entry e = (Map.Entry) it.next();
        out.print(e.getKey());
        if (e.getValue() instanceof Vector) {
          out.print("\tV");
          Vector v = (Vector) e.getValue();
          for (int i = 0; i < v.size(); i++) {
            out.print("\t" + encode(v.elementAt(i)));
          }
        } else {
          out.print("\t" + encode(e.getValue()));
        }
        out.println();
      }
    }
    out.close();
    // PrintWriter does not throw on write errors, so the flag is checked after close and turned
    // into an IOException.
    if (out.checkError()) {
      throw new IOException("Cannot write " + file);
    }
  }

  /**
   * Each letter matches the class at the same index. "V", which marks a list, is not among them.
   */
  private static final String TYPES = "ILFDSB";
  private static final Class[] CLASSES =
      { Integer.class, Long.class, Float.class, Double.class, String.class, Boolean.class };

  private static String encode(Object value) {
    for (int i = 0; i < CLASSES.length; i++) {
      if (CLASSES[i].isInstance(value)) {
        // For example, Integer 5 is written as "I\t5". A value of any other class is written as
        // text under "S" and reads back as a String.
        return TYPES.charAt(i) + "\t" + value;
      }
    }
    return "S\t" + value;
  }

  private static Object decode(String type, String text) {
    // "S" and any unknown letter fall to the default and give the text itself.
    switch (TYPES.indexOf(type)) {
      case 0: return Integer.valueOf(text);
      case 1: return Long.valueOf(text);
      case 2: return Float.valueOf(text);
      case 3: return Double.valueOf(text);
      case 5: return Boolean.valueOf(text);
      default: return text;
    }
  }

  static void read(File file, Map allCases) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    try {
      Map current = null;
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.startsWith("[") && line.endsWith("]")) {
          current = new TreeMap();
          // A repeated case header replaces the case read before it.
          allCases.put(line.substring(1, line.length() - 1), current);
          continue;
        }
        // The -1 limit keeps trailing empty fields, so an empty string value still gives three
        // parts.
        String[] parts = line.split("\t", -1);
        // A value line before any header, or with fewer than three fields, fails the whole read.
        if (current == null || parts.length < 3) {
          throw new IOException(file + ": bad line \"" + line + "\"");
        }
        if (parts[1].equals("V")) {
          Vector v = new Vector();
          // List elements come as type and text pairs from index 2. A type left without its text
          // is skipped.
          for (int i = 2; i + 1 < parts.length; i += 2) {
            v.add(decode(parts[i], parts[i + 1]));
          }
          current.put(parts[0], v);
        } else {
          current.put(parts[0], decode(parts[1], parts[2]));
        }
      }
    } finally {
      in.close();
    }
  }
}

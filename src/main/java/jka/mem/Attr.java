/*
 * Base for Max objects that hold attribute values and send them out of their outlets. Subclasses
 * supply reload, show and hasStoredValue. Reload implementations push values through outputValue,
 * which dispatches on the runtime type to the typed output methods and turns a Vector into an Atom
 * list. Strings go through outputString, which replaces one embedded JV_ tag via TagResolver
 * before sending. The attribute name set by subclasses orders instances in compareTo and labels
 * the errors and warnings.
 */
package jka.mem;

import com.cycling74.max.Atom;

import galronor.tools.Assert;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jka.mxj.MaxObject;

public abstract class Attr extends MaxObject implements Comparable {
  
  public static final String TAG_PREFIX = "JV_";
  /**
   * The first group is greedy, so with two tags in one string only the last is matched; "a
   * JV_FOO_BAR b" splits into "a ", "JV_FOO_BAR" and " b".
   */
  private static final Pattern TAG_PATTERN 
  = Pattern.compile("^(.*)(" + TAG_PREFIX + "[A-Z_]+)(.*)$");

  // The name used in Jattrstorage
  private String attrName;
  
  protected Attr() {
  }
  
  protected final void setAttrName(String value) {
    attrName = value;
  }
  
  protected final String getAttrName() {
    return attrName;
  }
  
  protected void outputInt(int index, int value) {
    outlet(index, value);
  }

  protected final void outputFloat(int index, float value) {
    outlet(index, value);
  }

  protected void outputString(int index, String value) {

    // resolve a tag embedded in the string
    if (value.indexOf(TAG_PREFIX) >= 0) {
      Matcher matcher = TAG_PATTERN.matcher(value);
      if (matcher.matches()) {
        final String pre = matcher.group(1);
        final String tag = matcher.group(2);
        final String post = matcher.group(3);
        value = pre + TagResolver.resolve(tag) + post;
      }
    }
    outlet(index, value);
  }

  protected final void outputAtoms(int index, Atom[] values) {
    outlet(index, values);
  }

  protected final void outputAtom(int index, Atom value) {
    outlet(index, value);
  }

  /**
   * A null value sends nothing and is only logged when debugging; Atom, Integer, Float and String
   * go to the matching output method; a Vector becomes an Atom array element by element; any other
   * top-level type raises a Max error.
   */
  protected final void outputValue(int index, Object value) {
    if (value == null) {
      if (isDebug()) {
        Assert.logMessage(
            "Warning: " + getAttrName() + ": at reload, " +
            "null value and no default value");
      }
    } else if (Atom.class.isAssignableFrom(value.getClass())) {
      outputAtom(index, (Atom) value);
    } else if (Integer.class.isAssignableFrom(value.getClass())) {
      outputInt(index, ((Integer) value).intValue());
    } else if (Float.class.isAssignableFrom(value.getClass())) {
      outputFloat(index, ((Float) value).floatValue());
    } else if (String.class.isAssignableFrom(value.getClass())) {
      outputString(index, (String) value);
    } else if (Vector.class.isAssignableFrom(value.getClass())) {
      // Each Vector element fills the slot with the same index, so the list sent always has the
      // Vector's size.
      Vector vec = (Vector) value;
      Atom[] atoms = new Atom[vec.size()];
      for (int i = 0; i < vec.size(); i++) {
        Object obj = vec.elementAt(i);
        if (Integer.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Integer) obj).intValue());
        } else if (Float.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Float) obj).floatValue());
        } else if (Double.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Double) obj).doubleValue());
        } else if (String.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom((String) obj);
        } else if (Boolean.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Boolean) obj).booleanValue());
        } else if (Long.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Long) obj).longValue());
        } else if (Short.class.isAssignableFrom(obj.getClass())) {
          atoms[i] = Atom.newAtom(((Short) obj).shortValue());
        } else {
          // unknown types get a placeholder string, keeping the slot
          Assert.logMessage(
              "Warning: " + getAttrName() + ": at reload, " +
              "value " + obj + ":" + obj.getClass() + " unknown");
          atoms[i] = Atom.newAtom("toto");
        }
      }
      outputAtoms(index, atoms);
    } else {
      error(getAttrName() + " " + "error in reload : " +
          "unknown data type " + value.getClass() + " " + "value=" + value);
    }
  }

 

  /**
   * Passes the given string on as a one-element list.
   */
  public final void set(String nodeID) {
     // Wraps the ID in a single-Atom array and hands it to list, so it is handled like an incoming
     // one-item message.
     list(new Atom[] { Atom.newAtom(nodeID) });
  }

  /** Saves the stored values. */
  public final void write() {
    try {
      // A failed save is reported as a Max error labelled with the attribute name instead of being
      // thrown to the caller.
      ClassRegistry.saveAll();
    } catch (Exception e) {
      error(getAttrName() + " " + "cannot save values : " + e.getMessage());
    }
  }

  /**
   * Does nothing here; storage-aware subclasses override it to keep their Jattrstorage, which
   * passes null when it is deleted.
   */
  protected void bindStorage(Jattrstorage newJAS) {
  }

  /** Tells whether any of the given keys belongs to this instance. */
  protected abstract boolean hasStoredValue(Hashtable keys);

  public abstract void reload();

  public abstract void show();

  
  /**
   * Orders attributes alphabetically by name so Jattrstorage can sort before reloading; a non-Attr
   * argument throws ClassCastException.
   */
  public int compareTo(Object obj) {
    Attr o = (Attr) obj;
    return getAttrName().compareTo(o.getAttrName());
  }
  

}

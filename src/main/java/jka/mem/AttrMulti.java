/*
 * Base for attributes holding several named values, each with its own inlet and outlet. Creation
 * arguments alternate names and defaults and are split by namesOf and defaultsOf before the
 * constructor runs. The constructor declares the ports, lets the subclass register, then converts
 * defaults to plain objects. A list arriving on inlet i is stored at index i and echoed to outlet
 * i on the main thread when storing succeeds; reload sends every index in order.
 */
package jka.mem;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.util.Vector;

public abstract class AttrMulti extends Attr {

  protected final String[] names;

  protected Object[] defaults = null;

  private AttrMulti(String[] names) {
    this.names = names;
    declareIO(names.length, names.length);
    setOutletAssist(this.names);
    setInletAssist(this.names);
    // Runs before the public constructor fills defaults, so registerAttrs sees defaults still
    // null.
    registerAttrs();
  }

  protected AttrMulti(String[] names, Atom[] defaultValues) {
    this(names);
    // On a count mismatch the error shows both lists, e.g. :a:b=:1, and defaults stays null.
    if (defaultValues.length != names.length) {
      String n = "";
      for (int i = 0; i < names.length; i++) {
        n += ":" + names[i];
      }
      String v = "";
      for (int i = 0; i < defaultValues.length; i++) {
        v += ":" + defaultValues[i].toObject();
      }
      error("PattrList has different number of " + "names and default values "
          + n + "=" + v);
    } else {
      defaults = new Object[defaultValues.length];
      for (int i = 0; i < defaultValues.length; i++) {
        // A null default becomes an empty string so the slot still has a value, and the error
        // names the patcher holding the object.
        if (defaultValues[i] == null) {
          defaults[i] = "";
          error("Defaults[" + i + "] of dataNames[" + i + "]=" + names[i]
              + " is null !!");
          error("Caller is in "
              + getParentPatcher().getParentMaxClass()
              + ":"
              + getParentPatcher().getName());
        } else {
          defaults[i] = defaultValues[i].toObject();
        }
      }
    }
  }

  /**
   * Joins the names with colons and appends the instance hash code, e.g. names a and b with hash
   * 42 give a:b_42, so objects with equal names get different keys when their hash codes differ.
   */
  protected String buildKey() {
    String val = "";
    for (int i = 0; i < names.length; i++) {
      val = val + names[i];
      if (i + 1 < names.length) {
        val = val + ":";
      }
    }

    // append a per-instance id
    final String keyExtension = "_" + hashCode();

    return val + keyExtension;
  }

  protected abstract void registerAttrs();

  /**
   * Same conversion as the single-value case, but the inlet picks which index is written and which
   * outlet echoes.
   */
  protected void list(final Atom[] values) {
    final int inlet = getInlet();
    Object value;
    if (values.length > 1) {
      Vector vec = new Vector(values.length);
      for (int i = 0; i < values.length; i++) {
        vec.add(values[i].toObject());
      }
      value = vec;
    } else {
      value = values[0].toObject();
    }
    if (storeValueAt(inlet, value)) {
      MaxSystem.defer(new Executable() {
        public void execute() {
          outlet(inlet, values);
        }
      });
    }
  }
  
  public final void reload() {
    for (int i = 0; i < names.length; i++) {
      outputValue(i, getValueAt(i));
    }
  }

  protected abstract boolean storeValueAt(int index, Object newVal);

  protected abstract Object getValueAt(int index);

  /**
   * Takes the even positions, e.g. [vol, 0.5, pan, 0] gives [vol, pan]; an odd count reports an
   * error and yields no names.
   */
  protected final static String[] namesOf(Atom[] leftItems) {
    if (leftItems.length % 2 > 0) {
      error("Object AttrMulti has odd number of parameters. "
          + "Needs names and defaults");
      return new String[0];
    } else {
      String[] result = new String[leftItems.length / 2];
      for (int i = 0; i < leftItems.length; i += 2) {
        result[i / 2] = leftItems[i].getString();
      }
      return result;
    }
  }

  /**
   * Takes the odd positions, e.g. [vol, 0.5, pan, 0] gives [0.5, 0], with the same odd-count rule
   * so both arrays keep equal length.
   */
  protected final static Atom[] defaultsOf(Atom[] leftItems) {
    if (leftItems.length % 2 > 0) {
      error("Object AttrMulti has odd number of parameters. "
          + "Needs names and defaults");
      return new Atom[0];
    } else {
      Atom[] result = new Atom[leftItems.length / 2];
      for (int i = 0; i < leftItems.length; i += 2) {
        result[i / 2] = leftItems[i + 1];
      }
      return result;
    }
  }

  /**
   * Prints name=value:def=default; per index, leaving the default empty when defaults is unset or
   * shorter than names.
   */
  public String toString() {
    String str = "";
    for (int i = 0; i < names.length; i++) {
      str = str + names[i] + "=" + getValueAt(i) + ":def="
          + ((defaults != null && defaults.length > i) ? defaults[i].toString() : "")
          + ";";
    }
    return str;
  }



}

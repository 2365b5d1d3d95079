/*
 * Base for single-value attributes with one inlet and one outlet named after the key. The
 * constructors record an optional default, wrapping primitives as Long, Double or Boolean objects.
 * Incoming lists become one value or a Vector, are stored through storeValue, and are echoed later
 * on the main thread only when storing succeeds; reload sends the current value from getValue.
 */
package jka.mem;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.util.Vector;

public abstract class AttrMono extends Attr {

  protected final String key;
  
  protected Object defaultValue = null;
  
  protected AttrMono(String key) {
    super();
    this.key = key;
    declareIO(1, 1);
    setOutletAssist(0, this.key);
    setInletAssist(0, this.key);
    // Called from the constructor, so a subclass override runs before that subclass's own field
    // initializers.
    registerAttr();
  }
  
  protected AttrMono(String key, String defaultValue) {
    this(key);
    this.defaultValue = defaultValue;
  }
  protected AttrMono(String key, long defaultValue) {
    this(key);
    this.defaultValue = new Long(defaultValue);
  }
  protected AttrMono(String key, double defaultValue) {
    this(key);
    this.defaultValue = new Double(defaultValue);
  }
  protected AttrMono(String key, boolean defaultValue) {
    this(key);
    this.defaultValue = new Boolean(defaultValue);
  }
  protected AttrMono(String key, Atom defaultValue) {
    this(key);
    // A null Atom leaves the default null, which reload then only logs.
    this.defaultValue = defaultValue == null ? null : defaultValue.toObject();
  }
  
  protected void list(final Atom[] values) {
    // The inlet is read now, while it still describes the message being handled.
    final int inlet = getInlet();
    Object value;
    // Several atoms, e.g. 1 2.5 foo, are stored as a Vector of plain objects; a single atom is
    // stored unwrapped.
    if (values.length > 1) {
      Vector vec = new Vector(values.length);
      for (int i = 0; i < values.length; i++) {
        vec.add(values[i].toObject());
      }
      value = vec;
    } else {
      value = values[0].toObject();
    }
    if (storeValue(value)) {
      // The deferred echo sends the original atoms, not the converted value, on the outlet
      // numbered like the inlet.
      MaxSystem.defer(new Executable() {
        public void execute() {
          outlet(inlet, values);
        }
      });
    }
  }
  
  public void text(Atom[] values) {
    list(values);
  }
  
  protected abstract void registerAttr();
  
  protected abstract Object getValue();
  
  protected abstract boolean storeValue(Object newValue);

  public final void reload() {
    outputValue(0, getValue());
  }
  
  public String toString() {
    return "" + key + " val=" + getValue() + " default=" + defaultValue + ";";
  }
  
}

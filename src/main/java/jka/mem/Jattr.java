package jka.mem;

import com.cycling74.max.Atom;

import java.util.Hashtable;

/**
 * Single-value attribute whose storage is the AttrStore of the Jattrstorage in the same patcher.
 */
public class Jattr extends AttrMono {

  private Jattrstorage storage = null;

  private AttrStore store = null;

  private static AttrStore defaultStore = new AttrStore("");

  protected Jattr(String key) {
    super(key);
  }

  protected Jattr(String key, String defaultValue) {
    super(key, defaultValue);
  }

  protected Jattr(String key, long defaultValue) {
    super(key, defaultValue);
  }

  protected Jattr(String key, double defaultValue) {
    super(key, defaultValue);
  }

  protected Jattr(String key, boolean defaultValue) {
    super(key, defaultValue);
  }

  protected Jattr(String key, Atom defaultValue) {
    super(key, defaultValue);
  }

  protected void registerAttr() {
    setAttrName(key);
  }

  protected void loadbang() {
    Jattrstorage.addListener(this);
  }

  /**
   * A null storage means the owning Jattrstorage was deleted. Values then go to the shared default
   * store.
   */
  protected void bindStorage(Jattrstorage newJAS) {
    storage = newJAS;

    // 1. standard use case
    // 2. orphan when a jattr is destroyed
    if (storage != null) {
    	// 1. instance is known
      store = storage.getStore();
    } else {
      // 2. orphan: fall back to the shared default store
      store = defaultStore;
    }

  }

  /**
   * A missing value writes the default back into the store, so later reads and saves see it.
   */
  protected Object getValue() {
    // get local value from instance
    Object val = getStore().get(key);

    if (val == null) {
      getStore().put(key, defaultValue);
    }

    // if no val was loaded, use default value
    return val != null ? val : defaultValue;
  }

  protected boolean storeValue(Object newVal) {
    // store the given value
    return getStore().put(key, newVal);
  }

  /**
   * Looks for the parent storage again on every access while unbound. A missing store is logged,
   * and values go to the shared default store until a storage binds.
   */
  private AttrStore getStore() {

    // re-register with the parent storage if not bound yet
    if (storage == null) {
      Jattrstorage.addListener(this);
    }
    if (store == null) {
      error("Missing Jattrstorage for Jattr " + key);
      return defaultStore;
    }
    return store;
  }

  protected final boolean hasStoredValue(Hashtable  localKeys) {
    // find out if we had a previously stored value in that localKeys
    return localKeys.containsKey(getStore().keyOf(key));
  }

  /**
   * Unbinds this instance from its storage; the shared default store stays for the orphans.
   */
  protected void notifyDeleted() {
    Jattrstorage s = storage;
    // avoid using old instances of jattrstorage
    if (s != null) {
      // remove me from all indexes
      storage = null;
      store = null;
      s.removeListener(this);
    }
  }

	public void show() {
		post("  JAttr:"+toString()+" ("+ (getValue()==null? "null" : getValue().getClass().toString())+")");
	}


}

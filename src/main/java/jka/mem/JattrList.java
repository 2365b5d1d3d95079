package jka.mem;

import com.cycling74.max.Atom;

import java.util.Hashtable;

/**
 * Multi-value attribute whose inlet names are its storage keys, for example "JattrList x 1 y 2".
 */
public class JattrList extends AttrMulti {

  private AttrStore store = null;
  
  private Jattrstorage storage = null;

  private static AttrStore defaultStore = new AttrStore("");
  
  private boolean listening = false;

  public JattrList(Atom[] leftItems) throws Exception {
    super(namesOf(leftItems), defaultsOf(leftItems));
  }
  

  protected void registerAttrs() {
    setAttrName("JattrList_" + super.buildKey());
  }

  protected void loadbang() {
    Jattrstorage.addListener(this);
  }

  protected void bindStorage(Jattrstorage newJAS) {

    storage = newJAS;
    if (storage != null) {
      // update local references
      store = newJAS.getStore();
    } else {
      store = null;
    }
  }

  protected Object getValueAt(int idx) {
    // get local value from instance
    Object val = getStore().get(names[idx]);

    if (val == null) {
      getStore().put(names[idx], defaults[idx]);
    }

    // if no val was loaded, use default value
    return val != null ? val : defaults[idx];
  }

  protected boolean storeValueAt(int idx, Object newVal) {

    // store the given value
    return getStore().put(names[idx], newVal);
  }

  /**
   * The listener registration is tried only once. Until a storage binds, reads and writes go to
   * the shared default store.
   */
  private AttrStore getStore() {
    if (store == null) {
      // register once with the parent storage
      if (!listening) {
        Jattrstorage.addListener(this);
        listening = true;
      }
      if (store == null)
        return defaultStore;
    }
    return store;
  }

  /**
	 * find out if we had a previously stored value in that localKeys
	 * 
	 * @param localKeys lookup for this value
	 * @return if any local key has a value in store
	 */
  protected final boolean hasStoredValue(Hashtable localKeys) {
    for (int i = 0; i < names.length; i++) {
      if (localKeys.containsKey(getStore().keyOf(names[i])))
        return true;
    }
    return false;
  }

  protected void notifyDeleted() {
    if (this.storage != null) {
      // remove me from all indexes
      this.storage.removeListener(this);
    }
  }


  public void show() {
    post("  JattrList:"+toString());
  }

}

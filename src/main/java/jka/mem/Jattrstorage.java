/*
 * Max object that owns the attribute store for one patcher and tracks the attribute objects in it.
 * Attributes register through the static addListener, which finds the storage sharing their parent
 * patcher, caching the match in storageByPatcher, or parks them as orphans until adoptOrphans. The
 * store prefix is given at creation, set through changeName by a parent storage scanning its
 * sub-patchers, or built from the patcher file name and an instance index. Static instance lists
 * let reloads and key collection span every storage, and reloads caused by key changes run on the
 * low-priority queue.
 */
package jka.mem;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxBox;
import com.cycling74.max.MaxPatcher;
import com.cycling74.max.MaxSystem;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import jka.mxj.MaxObject;

public class Jattrstorage extends MaxObject {

  private final Vector attrs = new Vector();
  /**
   * Attributes whose patcher had no storage when they registered; shared by all storages until
   * adopted.
   */
  private static final Vector orphans = new Vector();
  /**
   * Every storage created and not yet deleted, in creation order; initialize and findParentOf
   * search it.
   */
  private static final Vector instances = new Vector();

  private AttrStore store = null;

  /**
   * Separates loaded copies of the same patcher file in the default prefix; -1 before initialize,
   * 0 after a rename.
   */
  private int instanceIndex = -1;

  private String prefix;

  private boolean initialized = false;

  private boolean autoScan = false;

  /**
   * Set by the first changeName so later calls put the new name in front of the current prefix.
   */
  private boolean renamed = false;
	
	
	/**
	 * Patcher-to-storage cache filled by findParentOf and emptied whenever any storage is deleted.
	 */
	private static final Hashtable storageByPatcher = new Hashtable();

  public Jattrstorage() throws Exception
  {
    this.prefix = null;

    instances.addElement(this);
  }

  public Jattrstorage(String name) throws Exception {
    this();
    // A named storage uses name plus colon as prefix and renames nested storages at loadbang.
    prefix = name + ":";
    autoScan = true;
  }

  public Jattrstorage(String name, long id) throws Exception {
    // E.g. name mixer and id 2 give the prefix mixer:2:.
    this(name + ":" + id);
  }

  public Jattrstorage(String name, String params) throws Exception {
    this(name + ":" + params);
  }

  protected void loadbang() {
    if (autoScan) {
      // rename the Jattrstorage objects of all sub-patchers
      // to use our prefix
      scanSubPatchers();
    }
  }

  /**
   * Changes the prefix used by this storage.
   * 
   * @param abstractionName
   */
  public void changeName(String abstractionName) {
    // The first call takes a fresh numbered name, e.g. the first fx gets fx:1: and the next
    // storage renamed fx gets fx:2:; later calls prepend, so bank on prefix fx:1: gives
    // bank:fx:1:.
    if (!renamed) {
      prefix = UniqueNames.nextName(abstractionName);
    } else {
      prefix = abstractionName + ":" + prefix;
    }
    instanceIndex = 0; // we always use zero as instance when this method
                       // is called
    this.renamed = true;
    // if it is called late (while storage is already running), use it
    if (store!=null) {
      // A store that already exists would otherwise keep the old prefix; a store created later
      // reads the new prefix in getStore.
      store.setPrefix(prefix);
    }

  }

  private void scanSubPatchers() {
		MaxBox[] boxes = getParentPatcher().getAllBoxes();
		if (boxes == null)
		  return;
		for (int i = 0; i < boxes.length; i++) {
		  MaxBox current = boxes[i];
		  MaxPatcher sub = current.getSubPatcher();
		  if (current.isPatcher() || sub!=null) {
		    // a patcher inside: rename its Jattrstorage objects
		    String part = patcherPrefix(sub);
		    // Avoids a doubled colon: prefix mixer: and sub-patcher eq.maxpat give mixer:eq.
		    final String prefix = 
		      this.prefix.endsWith(":") ? this.prefix + part : this.prefix + ":" + part;
		    renamePatchers(prefix, sub);
		  }
		}
  }
  
  /**
   * Walks the sub-patcher tree depth first and sends changeName with the same string to every mxj
   * box whose name starts with Jattrstorage:; an exception is printed and ends the walk at that
   * level.
   */
  private void renamePatchers(String s, MaxPatcher parent) {
    try {
      MaxBox[] boxes = parent.getAllBoxes();
      if (boxes == null)
        return;
      for (int i = 0; i < boxes.length; i++) {
        MaxBox current = boxes[i];
        MaxPatcher sub = current.getSubPatcher();
        if (current.isPatcher() || sub!=null) {
          // recursion!
          renamePatchers(s,sub);
        } else {
          // rename a Jattrstorage found here
          if (current.getMaxClass().equals("mxj")) {
            String text = current.getName();
            if (text != null && text.startsWith("Jattrstorage:")) {
              current.send("changeName", new Atom[] { Atom.newAtom(s) });
            }
          }
        }
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Drops everything from the first dot, e.g. eq.maxpat becomes eq, then strips one of two fixed
   * name prefixes of 8 or 7 characters; a dot at position 0 is kept.
   */
  private static String patcherPrefix(MaxPatcher patcher) {
    String filename = patcher.getName();
    int cut = filename.indexOf('.');
    if (cut>0)
      filename = filename.substring(0,cut);
    if (filename.startsWith("Tampura_")) {
      filename = filename.substring(8);
    } else if (filename.startsWith("iTabla_")) {
      filename = filename.substring(7);
    }
    return filename;
	}

	public void reload() {
    // Sorting by attribute name keeps the output order the same on every reload.
    Collections.sort(attrs);
    for (int i = 0; i < attrCount(); i++) {
      Attr listener = getAttr(i);
      listener.reload();
    }
  }

  public void reloadAll() {
    for (int i = 0; i < instances.size(); i++) {
      ((Jattrstorage) instances.elementAt(i)).reload();
    }
  }
  
  public void reloadAll(String prefixKey) {
    // Selects the stored case before every storage sends its values.
    AttrStore.selectCase(prefixKey);
    reloadAll();
  }

  
	
  /**
   * Asks each storage to add those of its attributes that hold a value under one of the given
   * keys.
   */
  protected static void collectStoredAll(Hashtable localKeys, Vector result) {
    for (int i = 0; i < instances.size(); i++) {
      ((Jattrstorage) instances.elementAt(i)).collectStored(localKeys, result);
    }
  }

  protected void collectStored(Hashtable localKeys, Vector result) {
    for (int i = 0; i < attrCount(); i++) {
      Attr listener = getAttr(i);
      if (listener.hasStoredValue(localKeys)) {
        result.addElement(listener);
      }
    }
  }

  /**
   * Runs once per storage. Two storages in one patcher only log an error; each initialized storage
   * in another patcher with the same name raises the index, so the first copy of a file gets 0 and
   * the second 1.
   */
  private synchronized void initialize() {
    // count the initialized instances of the same patcher
    if (initialized) return;
    int min = 0;
    for (int i = 0; i < instances.size(); i++) {
    	Jattrstorage obj = (Jattrstorage) instances.elementAt(i);
			if (this != obj) {
				if (getParentPatcher().equals(obj.getParentPatcher())) {
					error("Can't have two Jattrstorage in patcher "
							+ getParentPatcher().getName());
				} else
				if (getParentPatcher().getName().equals(obj.getParentPatcher().getName())) { 
					if (obj.initialized)
						min++;
				}
			}
    }
    instanceIndex = min;
    initialized = true;
  }

  /**
   * Creates the store on first use with the given or renamed prefix, or else file name, index and
   * colons, e.g. eq:1:.
   */
  protected AttrStore getStore() {
    if (!initialized) initialize();
    if (store==null) {
      String prefix = this.prefix != null ? this.prefix : 
             patcherPrefix(getParentPatcher())+":"+instanceIndex+":";
      store = new AttrStore(prefix);
    }
    return store;
  }
  
  public void wai() {
    // Sends the store prefix, creating the store if needed.
    outlet(0,getStore().getPrefix());
  }

  private int attrCount() {
    return attrs.size();
  }

  private Attr getAttr(int i) {
    return (Attr) attrs.elementAt(i);
  }
  
  public void write() {
    AttrStore.writeAll();
  }

  
	/**
	 * Removing from the orphans and from the parent first means repeated calls never list the
	 * instance twice; binding hands it the parent's store.
	 */
	public static void addListener(Attr instance) {
		Jattrstorage parent = findParentOf(instance);

		orphans.remove(instance);
		if (parent == null) {
			orphans.addElement(instance);
		} else {
			parent.attrs.remove(instance);
			parent.attrs.addElement(instance);
			instance.bindStorage(parent);
		}
	}

  public void removeListener(Attr instance) {
    attrs.remove(instance);
  }

  public synchronized void adoptOrphans() {
    // Works on a copy because addListener changes the orphans vector while the loop runs.
    Vector toCopy = new Vector();
    toCopy.addAll(orphans);
    orphans.clear();
    for (int i = 0; i < toCopy.size(); i++) {
      addListener((Attr) toCopy.elementAt(i));
    }
  }

  /**
   * A cached hit skips the scan; otherwise the first instance with an equal parent patcher wins
   * and is cached. No match logs an error and returns null, so addListener parks the attribute as
   * an orphan.
   */
  public static synchronized Jattrstorage findParentOf(Attr instance) {
    // parent should be in same patch
    MaxPatcher patcher = instance.getParentPatcher();

    // first look in cache
    Jattrstorage foundEntry = (Jattrstorage) storageByPatcher.get(patcher);
    if (foundEntry != null)
     return foundEntry;
    
   // and if not found, find in full list
    for (int i = 0; i < instances.size(); i++) {
      Jattrstorage entry = (Jattrstorage) instances.elementAt(i);
      if (entry.getParentPatcher().equals(patcher)) {
        // a match found
        storageByPatcher.put(patcher,entry); // add to cache
        return entry;
      }
    }
    error("NOT FOUND for " + instance.getAttrName());
    return null;
  }

  /**
   * Unbinds each attribute and clears the whole cache so no patcher still maps to this storage;
   * other patchers rebuild their entries on the next lookup.
   */
  protected synchronized void notifyDeleted() {
    for (int i = 0; i < attrCount(); i++) {
      getAttr(i).bindStorage(null);
    }
    attrs.clear();
    instances.remove(this);
    store = null;
    storageByPatcher.clear();
  }

	public void showAll() {
		for (int i = 0; i < instances.size(); i++) {
			((Jattrstorage)instances.elementAt(i)).show();
		}
	}

	public void show() {
		post("ME="+getStore().getPrefix());
		for (int i = 0; i < attrCount(); i++) {
			getAttr(i).show();
		}
	}
	
	public void reset() {
	  // Clears every stored case, then reloads all storages from the default case.
	  AttrStore.clearCases(); // clear all cases
	  reloadAll("default");
	}

  protected void reloadByKey(AttrKey k) {
     // Reloads, in every storage, the attributes holding a key among this store's changes for k.
     reloadAttrs(getStore().changesFor(k));
  }
  
  protected void reloadByKeyPrefix(String prefix,AttrKey k) {
    reloadAttrs(getStore().changesForPrefix(prefix, k));
  }
  
  
  
  /**
   * Collects the attributes now but reloads them from the low-priority queue after the current
   * call returns.
   */
  private static void reloadAttrs(Hashtable  changes) {
    // reload all jattr instances attached to this key
    final Vector localAttributes = new Vector(changes.size());
    collectStoredAll(changes, localAttributes);
    MaxSystem.deferLow(new Executable() {
      public void execute() {
        for (int i = 0; i < localAttributes.size(); i++) {
          ((Attr) localAttributes.elementAt(i)).reload();
        }
      }
    });
  }
  
  
  /**
   * Per-root counters behind changeName, shared by all storages and never reset; a new root gets
   * 1, then 2.
   */
  private final static class UniqueNames {
    // last index handed out per root name
    private static final Hashtable counts = new Hashtable();
    
    public static String nextName(String rootName) {
       Integer current = (Integer) counts.get(rootName);
      if (current == null) {
        current = new Integer(0);
      }
       Integer newCurrent = new Integer(current.intValue() + 1);
       counts.put(rootName,newCurrent);
      return rootName + ":" + newCurrent + ":";
    }

  }

}

/*
 * Loads and caches extension handlers for one RootBean by reflection. getExtensionByName scans the
 * loaded extensions first, and only on a miss calls addExtension, which instantiates a handler
 * class, binds it to this manager and appends it.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ExtensionManager;

public class RootExtensionManager implements ExtensionManager {
  private RootBean _source;
  /**
   * Kept in load order, so the scan returns the earliest match; calling addExtension directly can
   * append duplicates.
   */
  private List extensionList;
  
  public RootExtensionManager(RootBean source) {
    super();
    _source = source;
    extensionList = new LinkedList();
  }
  
  public Bean getSource() {
    return _source;
  }
  
  /**
   * Returns the first loaded extension whose toString() ends with name. If none matches, it loads
   * one through addExtension and returns it if its toString() ends with name, else null.
   */
  public Extension getExtensionByName(String name) {
    for (Iterator it = extensionList.iterator(); it.hasNext(); ) {
      Extension e = (Extension) it.next();
      if (e.toString().endsWith(name)) {
        return e;
      }
    }
    // The old size is the index a newly loaded extension lands at; if loading fails, the size is
    // unchanged and null is returned.
    int size = extensionList.size();
    addExtension(name);
    if (extensionList.size() > size && !extensionList.get(size).toString().endsWith(name))
      extensionList.remove(size);
    return extensionList.size() > size ? (Extension) extensionList.get(size) : null;
  }
  
  public void addExtension(String name) {
    try {
      // For name "x.y.z" the class is org.objectweb.util.browser.browserConfig.x.RootzHandler; a
      // name without a dot throws inside the try, so nothing is added.
      Extension ext = (Extension) Class.forName("org.objectweb.util.browser.browserConfig."+ name.substring(0, name.indexOf("."))+".Root"+name.substring(name.lastIndexOf(".")+1)+"Handler").newInstance();
      ext.setManager(this);
      extensionList.add(ext);
    } catch (Exception e) {     
      e.printStackTrace();
    }
  }
     

}

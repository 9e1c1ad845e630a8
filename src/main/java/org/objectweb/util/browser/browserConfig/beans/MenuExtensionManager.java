/*
 * Holds the extension handlers of one menu bean, creating them on demand. getExtensionByName
 * reuses a cached handler whose toString ends with the name; otherwise addExtension loads and
 * instantiates a handler class derived from that name, sets this manager on it and appends it.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ExtensionManager;

public class MenuExtensionManager implements ExtensionManager {
	private MenuBean _source;
	private List extensionList;

	public MenuExtensionManager(MenuBean source)
	{
		_source = source;
		extensionList = new LinkedList();
	}

	/* (non-Javadoc)
	 * @see org.objectweb.apollon.framework.ExtensionManager#getSource()
	 */
	public Bean getSource() {
		return _source;
	}
	
	/**
	 * Suffix matching means a shorter name can match a handler that was created for a longer one;
	 * the earliest added match wins.
	 */
	public Extension getExtensionByName(String name) {
	
		Extension ext = null;
		for (Iterator iter = extensionList.iterator(); iter.hasNext();) {
			Extension element = (Extension)iter.next();
			if (element.toString().endsWith(name)) {
				ext = element;
				break;
			}
		}
	
		if (ext != null) {
			return ext;
		}
		else {
			// Any handler created by addExtension is appended, so it is found at this index.
			int size = extensionList.size();
			addExtension(name);
			// A new handler whose toString does not end with the name is dropped; null if none is kept.
			if (extensionList.size() > size && !extensionList.get(size).toString().endsWith(name))
				extensionList.remove(size);
			return extensionList.size() > size ? (Extension) extensionList.get(size) : null;
		}
	
	}

	public void addExtension(String name) {
	
	// For "p.q.Edit" the class is org.objectweb.util.browser.browserConfig.p.MenuEditHandler,
	// which needs a no-argument constructor; a dotless name, a missing class or a failed cast is
	// printed and nothing is added.
	try { Extension ext = (Extension)Class.forName("org.objectweb.util.browser.browserConfig." + name.substring(0,name.indexOf(".")) + ".Menu" + name.substring(name.lastIndexOf(".") + 1) + "Handler").newInstance();
	      ext.setManager(this);  
	      extensionList.add(ext);
	
	   } catch (Exception e) { e.printStackTrace(); }
	
	}
}

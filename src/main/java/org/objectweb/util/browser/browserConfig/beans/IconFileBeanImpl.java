/*
 * Adds bean behaviour on top of the icon-file data in IconFileImpl: a listener list, an extension
 * manager bound to this bean, and a fixed bean id. Listeners are added and removed under the
 * object's lock, and notifyListeners calls each one with a single shared event. The bean always
 * reports an empty child list.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.IconFileImpl;

/**
 * The JavaBean corresponding to the <code>icon-file</code> element, which has no child elements.
 */
public class IconFileBeanImpl extends IconFileImpl implements IconFileBean {

    /**
     * Duplicates are allowed here, so a listener added twice is called twice, and each remove call
     * drops only one occurrence.
     */
    private ArrayList iconFileListeners = new ArrayList();
    private ExtensionManager _extManager;

    public IconFileBeanImpl() {
        _extManager = new IconFileExtensionManager(this);
    }

    public synchronized void addIconFileListener(Listener listener) {
        iconFileListeners.add(listener);
    }

    public synchronized void removeIconFileListener(IconFileListener listener) {
        iconFileListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        IconFileModificationEvent e = new IconFileModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            listenersCopy = (ArrayList) iconFileListeners.clone();
        }
        // The loop runs on the snapshot outside the lock, so a listener may add or remove
        // listeners inside refreshData; that affects only later notifications.
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    public List getChildrenList() {
        // A fresh empty list on each call, so a caller that fills it changes nothing in the bean.
        return new LinkedList();
    }

    public String idBean() {
        return "IconFile";
    }
}

/*
 * Adds bean behaviour on top of the include data in IncludeImpl: a listener list guarded by the
 * object's lock, one extension manager made with the bean, and the id "Include". notifyListeners
 * builds one event and passes it to every registered listener. With no child elements,
 * getChildrenList always returns an empty list.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.IncludeImpl;

/**
 * The JavaBean corresponding to the <code>include</code> element, which has no child elements.
 */
public class IncludeBeanImpl extends IncludeImpl implements IncludeBean {

    /**
     * This is an ArrayList, so registering the same listener twice makes it receive every event
     * twice until it is removed twice.
     */
    private ArrayList includeListeners = new ArrayList();
    private ExtensionManager _extManager;

    public IncludeBeanImpl() {
        // The manager is created once per bean with the bean itself, and getExtensionManager hands
        // back that same instance.
        _extManager = new IncludeExtensionManager(this);
    }

    public synchronized void addIncludeListener(Listener listener) {
        includeListeners.add(listener);
    }

    public synchronized void removeIncludeListener(IncludeListener listener) {
        includeListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        IncludeModificationEvent e = new IncludeModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            listenersCopy = (ArrayList) includeListeners.clone();
        }
        // Callbacks run without holding the lock on the cloned list, so listener changes made
        // during refreshData do not disturb this pass.
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    public List getChildrenList() {
        return new LinkedList();
    }

    public String idBean() {
        return "Include";
    }
}

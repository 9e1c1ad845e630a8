/*
 * Makes accelerator element data a framework bean. It keeps a listener list that notifyListeners
 * calls with an event naming this bean, and an extension manager built around this bean. It
 * reports no children and uses "Accelerator" as its id.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.AcceleratorImpl;

/**
 * The JavaBean corresponding to the <code>accelerator</code> element, which has no child elements.
 */
public class AcceleratorBeanImpl extends AcceleratorImpl implements AcceleratorBean {

    /**
     * Guarded by this object's lock in add and remove, and copied under that lock in
     * notifyListeners, so a listener may add or remove listeners during refreshData.
     */
    private ArrayList acceleratorListeners = new ArrayList();
    private ExtensionManager _extManager;

    /**
     * The manager keeps this bean as its source.
     */
    public AcceleratorBeanImpl() {
        _extManager = new AcceleratorExtensionManager(this);
    }

    public synchronized void addAcceleratorListener(Listener listener) {
        acceleratorListeners.add(listener);
    }

    public synchronized void removeAcceleratorListener(AcceleratorListener listener) {
        acceleratorListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        AcceleratorModificationEvent e = new AcceleratorModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            listenersCopy = (ArrayList) acceleratorListeners.clone();
        }
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    /**
     * A new, empty list on each call, so a caller's changes affect nothing here.
     */
    public List getChildrenList() {
        return new LinkedList();
    }

    public String idBean() {
        return "Accelerator";
    }
}

/*
 * Adds bean behaviour on top of the jar data in JarImpl: a lock-guarded listener list, an
 * extension manager created with the bean, and the id "Jar". notifyListeners passes one event to
 * every listener registered at the moment of the call. The bean has no child elements, so its
 * child list is always empty.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.JarImpl;

/**
 * The JavaBean corresponding to the <code>jar</code> element, which has no child elements.
 */
public class JarBeanImpl extends JarImpl implements JarBean {

    /**
     * Listeners are kept in insertion order and may repeat; remove takes out only the first
     * matching occurrence.
     */
    private ArrayList jarListeners = new ArrayList();
    private ExtensionManager _extManager;

    public JarBeanImpl() {
        _extManager = new JarExtensionManager(this);
    }

    public synchronized void addJarListener(Listener listener) {
        jarListeners.add(listener);
    }

    public synchronized void removeJarListener(JarListener listener) {
        jarListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        JarModificationEvent e = new JarModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            // The clone keeps the time under the lock short and gives the loop a list that
            // concurrent add or remove calls cannot change.
            listenersCopy = (ArrayList) jarListeners.clone();
        }
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    public List getChildrenList() {
        // A new empty list each time; callers may modify it freely.
        return new LinkedList();
    }

    public String idBean() {
        return "Jar";
    }
}

/*
 * Makes code element data a framework bean. Listeners registered here are called by
 * notifyListeners with an event naming this bean, and an extension manager is built around it. It
 * reports no children and uses "Code" as its id.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.CodeImpl;

/**
 * The JavaBean corresponding to the <code>code</code> element, which has no child elements.
 */
public class CodeBeanImpl extends CodeImpl implements CodeBean {

    /**
     * Guarded by this object's lock in add and remove, and copied under that lock in
     * notifyListeners, so listeners may change it during a call.
     */
    private ArrayList codeListeners = new ArrayList();
    private ExtensionManager _extManager;

    public CodeBeanImpl() {
        // The manager keeps this bean as its source.
        _extManager = new CodeExtensionManager(this);
    }

    public synchronized void addCodeListener(Listener listener) {
        codeListeners.add(listener);
    }

    public synchronized void removeCodeListener(CodeListener listener) {
        codeListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        CodeModificationEvent e = new CodeModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            listenersCopy = (ArrayList) codeListeners.clone();
        }
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    /**
     * A new, empty list on each call.
     */
    public List getChildrenList() {
        return new LinkedList();
    }

    public String idBean() {
        return "Code";
    }
}

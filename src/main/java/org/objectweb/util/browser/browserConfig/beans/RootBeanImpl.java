package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Code;
import org.objectweb.util.browser.browserConfig.RootImpl;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The JavaBean corresponding to the <code>root</code> element. Its children are kept in
 * orderedList in the order they were set or parsed.
 */
public class RootBeanImpl extends RootImpl implements RootBean {

    /**
     * Children of every kind, in the order they were added or parsed.
     */
    private List orderedList = new ArrayList();
    /**
     * Guarded by this object's lock. notifyListeners reads only a clone of it.
     */
    private ArrayList rootListeners = new ArrayList();
    private ExtensionManager _extManager;

    public RootBeanImpl() {
        // One manager per bean, made here with this bean as its source.
        _extManager = new RootExtensionManager(this);
    }

    public synchronized void addRootListener(Listener listener) {
        rootListeners.add(listener);
    }

    public synchronized void removeRootListener(RootListener listener) {
        rootListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        RootModificationEvent e = new RootModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            // Listeners run on a snapshot, outside the lock. Adding or removing a listener inside
            // refreshData neither changes this round nor breaks the loop.
            listenersCopy = (ArrayList) rootListeners.clone();
        }
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    /**
     * Returns a new list on each call. A key with no IndexTable entry is skipped.
     */
    public List getChildrenList() {
        List childrenList = new LinkedList();
        for (Iterator it = orderedList.iterator(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof String) {
                // Entries are either Beans or String keys. Keys are resolved through IndexTable on
                // every call, so the result follows the table's current contents.
                if (IndexTable.lookup((String) o) != null) {
                    childrenList.add(IndexTable.lookup((String) o));
                }
            } else {
                childrenList.add((Bean) o);
            }
        }
        return childrenList;
    }

    /**
     * Replaces the old code in the child order; the new one goes to the end.
     */
    public void setCode(Code code) {
        // This must run before super.setCode, while getCode() still returns the old child. Passing
        // null only removes the old child, so the list shrinks by one.
        orderedList.remove(getCode());
        if (code != null) {
            orderedList.add(code);
        }
        super.setCode(code);
    }

    /**
     * A child tag makes the child bean, which becomes the current node and reads its own tag.
     * Every other tag goes to the element class.
     */
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
        Unmarshallable currentNode = getCurrentUNode();
        // While a child bean is current, every nested tag goes to it.
        if (currentNode != this) {
            currentNode.startElement(namespaceURI, localName, qualifiedName, attrs);
            return;
        }
        if (localName.equals("code")) {
            CodeBeanImpl codeBean = new CodeBeanImpl();
            codeBean.setParentUNode(this);
            // The child is made current before it reads its own tag. setCode then places it at the
            // end of the order, replacing any earlier code.
            codeBean.setCurrentUNode(codeBean);
            setCurrentUNode(codeBean);
            codeBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setCode(codeBean);
            return;
        }
        super.startElement(namespaceURI, localName, qualifiedName, attrs);
    }

    public String idBean() {
        // This label names the bean in the child tree. Tests compare it literally.
        return "Root";
    }
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Node;
import org.objectweb.util.browser.browserConfig.Root;
import org.objectweb.util.browser.browserConfig.RoleImpl;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The JavaBean corresponding to the <code>role</code> element. Its children are kept in
 * orderedList in the order they were set or parsed.
 */
public class RoleBeanImpl extends RoleImpl implements RoleBean {

    /**
     * Children of every kind, in the order they were added or parsed.
     */
    private List orderedList = new ArrayList();
    /**
     * Guarded by this object's lock. Duplicates are kept, and each copy gets every event.
     */
    private ArrayList roleListeners = new ArrayList();
    private ExtensionManager _extManager;

    public RoleBeanImpl() {
        _extManager = new RoleExtensionManager(this);
    }

    public synchronized void addRoleListener(Listener listener) {
        roleListeners.add(listener);
    }

    public synchronized void removeRoleListener(RoleListener listener) {
        roleListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        RoleModificationEvent e = new RoleModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            // Callbacks run on the copy without the lock, so they may change the listener list
            // without affecting this round.
            listenersCopy = (ArrayList) roleListeners.clone();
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
                if (IndexTable.lookup((String) o) != null) {
                    childrenList.add(IndexTable.lookup((String) o));
                }
            } else {
                // Any entry other than a String or a Bean makes this cast fail.
                childrenList.add((Bean) o);
            }
        }
        return childrenList;
    }

    /**
     * Replaces the old root in the child order; the new one goes to the end.
     */
    public void setRoot(Root root) {
        // At most one root stays in orderedList. The new root is appended after any existing
        // nodes.
        orderedList.remove(getRoot());
        if (root != null) {
            orderedList.add(root);
        }
        super.setRoot(root);
    }

    public void addNode(Node b) {
        // The element list is updated first, then orderedList, so listeners see both changes.
        super.addNode(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeNode(Node b) {
        // Only the first equal node is removed from orderedList.
        super.removeNode(b);
        orderedList.remove(b);
        notifyListeners();
    }

    /**
     * A child tag makes the child bean, which becomes the current node and reads its own tag.
     * Every other tag goes to the element class.
     */
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
        Unmarshallable currentNode = getCurrentUNode();
        if (currentNode != this) {
            currentNode.startElement(namespaceURI, localName, qualifiedName, attrs);
            return;
        }
        if (localName.equals("root")) {
            RootBeanImpl rootBean = new RootBeanImpl();
            rootBean.setParentUNode(this);
            rootBean.setCurrentUNode(rootBean);
            setCurrentUNode(rootBean);
            // The root reads its own start tag as its own current node before it is stored.
            rootBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setRoot(rootBean);
            return;
        }
        if (localName.equals("node")) {
            NodeBeanImpl nodeBean = new NodeBeanImpl();
            nodeBean.setParentUNode(this);
            nodeBean.setCurrentUNode(nodeBean);
            setCurrentUNode(nodeBean);
            nodeBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            // Parsed nodes bypass addNode, so no listener is notified while parsing.
            getNodeList().add(nodeBean);
            // Nodes and the root share orderedList, so their document order is kept in
            // getChildrenList.
            orderedList.add(nodeBean);
            return;
        }
        // Tags other than root and node, including the role tag itself, go to the element class.
        super.startElement(namespaceURI, localName, qualifiedName, attrs);
    }

    public String idBean() {
        return "Role";
    }
}

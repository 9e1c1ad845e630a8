/*
 * Adds bean behaviour on top of the node data in NodeImpl and records each child that is set
 * (wrapper, table, icon, menu, drop action, info) in orderedList, so getChildrenList reports the
 * children in the order they arrived. During SAX parsing, startElement forwards events to
 * whichever child bean is the current node, builds a child bean for each known child tag, and
 * stores it through a setter that keeps orderedList in step. Listeners are called by
 * notifyListeners; the setters shown here do not call it.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.DropAction;
import org.objectweb.util.browser.browserConfig.Icon;
import org.objectweb.util.browser.browserConfig.Info;
import org.objectweb.util.browser.browserConfig.Menu;
import org.objectweb.util.browser.browserConfig.Table;
import org.objectweb.util.browser.browserConfig.Wrapper;
import org.objectweb.util.browser.browserConfig.NodeImpl;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The JavaBean corresponding to the <code>node</code> element. Its children are kept in
 * orderedList in the order they were set or parsed.
 */
public class NodeBeanImpl extends NodeImpl implements NodeBean {

    /**
     * Children of every kind, in the order they were added or parsed.
     */
    private List orderedList = new ArrayList();
    /**
     * Insertion-ordered and open to duplicates; each remove drops one occurrence.
     */
    private ArrayList nodeListeners = new ArrayList();
    private ExtensionManager _extManager;

    public NodeBeanImpl() {
        // One extension manager per bean, created with it and returned unchanged by
        // getExtensionManager.
        _extManager = new NodeExtensionManager(this);
    }

    public synchronized void addNodeListener(Listener listener) {
        nodeListeners.add(listener);
    }

    public synchronized void removeNodeListener(NodeListener listener) {
        nodeListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        NodeModificationEvent e = new NodeModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            listenersCopy = (ArrayList) nodeListeners.clone();
        }
        // This loop works on the snapshot outside the lock, so refreshData may add or remove
        // listeners without affecting this pass; every listener gets the same event object.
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
            // Only String entries are looked up in IndexTable, and unresolved ones are dropped;
            // the setters here add child objects, so every other entry must implement Bean or the
            // cast throws ClassCastException.
            if (o instanceof String) {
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
     * Replaces the old wrapper in the child order; the new one goes to the end.
     */
    public void setWrapper(Wrapper wrapper) {
        // Example: setting an icon and then a wrapper gives [icon, wrapper]; a later
        // setIcon(newIcon) removes the old icon and yields [wrapper, newIcon], so a replaced child
        // moves to the end. If getWrapper() returns null, remove(null) finds nothing, because null
        // is never added.
        orderedList.remove(getWrapper());
        // Passing null clears the child: the old entry leaves the order and nothing is appended.
        // Setting the object already held removes it and appends it again, so it moves to the end
        // without being duplicated.
        if (wrapper != null) {
            orderedList.add(wrapper);
        }
        // The superclass is updated last because getWrapper() must still return the old value when
        // it is removed above.
        super.setWrapper(wrapper);
    }

    /**
     * Same steps as setWrapper: the old table leaves orderedList, a non-null new table is
     * appended, and then it is stored in NodeImpl.
     */
    public void setTable(Table table) {
        orderedList.remove(getTable());
        if (table != null) {
            orderedList.add(table);
        }
        super.setTable(table);
    }

    /**
     * Same replace-and-append rule as the other setters, so a new icon always comes after the
     * children set before it.
     */
    public void setIcon(Icon icon) {
        orderedList.remove(getIcon());
        if (icon != null) {
            orderedList.add(icon);
        }
        super.setIcon(icon);
    }

    public void setMenu(Menu menu) {
        orderedList.remove(getMenu());
        if (menu != null) {
            orderedList.add(menu);
        }
        super.setMenu(menu);
    }

    public void setDropAction(DropAction dropAction) {
        orderedList.remove(getDropAction());
        if (dropAction != null) {
            orderedList.add(dropAction);
        }
        super.setDropAction(dropAction);
    }

    /**
     * The info child follows the same rule; setting it twice leaves only the latest info, placed
     * last in the order.
     */
    public void setInfo(Info info) {
        orderedList.remove(getInfo());
        if (info != null) {
            orderedList.add(info);
        }
        super.setInfo(info);
    }

    /**
     * A child tag makes the child bean, which becomes the current node and reads its own tag.
     * Every other tag goes to the element class.
     */
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
        Unmarshallable currentNode = getCurrentUNode();
        // While a child bean is the current node, every start tag, including tags nested inside
        // that child, goes to it instead of being matched here.
        if (currentNode != this) {
            currentNode.startElement(namespaceURI, localName, qualifiedName, attrs);
            return;
        }
        // The order of steps matters: the child becomes its own current node and this node's
        // current node before it reads its tag, so later events reach it. Storing it through the
        // setter comes last and also records it in orderedList.
        if (localName.equals("wrapper")) {
            WrapperBeanImpl wrapperBean = new WrapperBeanImpl();
            wrapperBean.setParentUNode(this);
            wrapperBean.setCurrentUNode(wrapperBean);
            setCurrentUNode(wrapperBean);
            wrapperBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            // A second wrapper tag in the same node replaces the first, both in NodeImpl and in
            // orderedList.
            setWrapper(wrapperBean);
            return;
        }
        if (localName.equals("table")) {
            TableBeanImpl tableBean = new TableBeanImpl();
            tableBean.setParentUNode(this);
            tableBean.setCurrentUNode(tableBean);
            setCurrentUNode(tableBean);
            tableBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setTable(tableBean);
            return;
        }
        if (localName.equals("icon")) {
            IconBeanImpl iconBean = new IconBeanImpl();
            iconBean.setParentUNode(this);
            iconBean.setCurrentUNode(iconBean);
            setCurrentUNode(iconBean);
            iconBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setIcon(iconBean);
            return;
        }
        if (localName.equals("menu")) {
            MenuBeanImpl menuBean = new MenuBeanImpl();
            menuBean.setParentUNode(this);
            menuBean.setCurrentUNode(menuBean);
            setCurrentUNode(menuBean);
            menuBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setMenu(menuBean);
            return;
        }
        if (localName.equals("drop-action")) {
            DropActionBeanImpl dropActionBean = new DropActionBeanImpl();
            dropActionBean.setParentUNode(this);
            dropActionBean.setCurrentUNode(dropActionBean);
            setCurrentUNode(dropActionBean);
            dropActionBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setDropAction(dropActionBean);
            return;
        }
        if (localName.equals("info")) {
            InfoBeanImpl infoBean = new InfoBeanImpl();
            infoBean.setParentUNode(this);
            infoBean.setCurrentUNode(infoBean);
            setCurrentUNode(infoBean);
            infoBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            setInfo(infoBean);
            return;
        }
        // Tags not matched above go to NodeImpl, including the node tag itself when a parent has
        // just made this bean and passed it that tag.
        super.startElement(namespaceURI, localName, qualifiedName, attrs);
    }

    public String idBean() {
        return "Node";
    }
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Item;
import org.objectweb.util.browser.browserConfig.MenuImpl;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The JavaBean corresponding to the <code>menu</code> element. Its children are kept in
 * orderedList in the order they were set or parsed.
 */
public class MenuBeanImpl extends MenuImpl implements MenuBean {

    /**
     * Children of every kind, in the order they were added or parsed.
     */
    private List orderedList = new ArrayList();
    /**
     * Guarded by this object's lock. A duplicate listener gets each event twice.
     */
    private ArrayList menuListeners = new ArrayList();
    private ExtensionManager _extManager;

    public MenuBeanImpl() {
        _extManager = new MenuExtensionManager(this);
    }

    public synchronized void addMenuListener(Listener listener) {
        menuListeners.add(listener);
    }

    public synchronized void removeMenuListener(MenuListener listener) {
        menuListeners.remove(listener);
    }

    /**
     * Calls refreshData on a copy of the listener list, taken under the lock.
     */
    public void notifyListeners() {
        MenuModificationEvent e = new MenuModificationEvent(this);
        ArrayList listenersCopy;
        synchronized (this) {
            // Callbacks run on the copy without the lock, so they may change the listener list
            // without changing this round.
            listenersCopy = (ArrayList) menuListeners.clone();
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
                // Entries that are neither String nor Bean make this cast throw
                // ClassCastException.
                childrenList.add((Bean) o);
            }
        }
        return childrenList;
    }

    public void addItem(Item b) {
        // The element list and orderedList are both updated before listeners are told.
        super.addItem(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeItem(Item b) {
        super.removeItem(b);
        // Removes the first equal entry only. With duplicates, the later ones remain as children.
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
        if (localName.equals("item")) {
            ItemBeanImpl itemBean = new ItemBeanImpl();
            itemBean.setParentUNode(this);
            // This must be set before the item's startElement, or the item would forward its own
            // tag instead of reading it.
            itemBean.setCurrentUNode(itemBean);
            setCurrentUNode(itemBean);
            itemBean.startElement(namespaceURI, localName, qualifiedName, attrs);
            // Parsed items go straight into both lists, bypassing addItem, so no listener is
            // notified for each item.
            getItemList().add(itemBean);
            orderedList.add(itemBean);
            return;
        }
        super.startElement(namespaceURI, localName, qualifiedName, attrs);
    }

    public String idBean() {
        return "Menu";
    }
}

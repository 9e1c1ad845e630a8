/*
 * Holds a menu's items while acting as one link in a chain of SAX handlers. While a child item is
 * open, each event is forwarded to it through the current-node pointer, and the item's closing tag
 * points this object back at itself. writeXMLRepresentation writes the same list back out as
 * nested XML.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;

/**
 * Data object for a "menu" element, filled from the SAX events its parent forwards.
 */
public class MenuImpl implements Unmarshallable, Menu {

    /**
     * Returned live by getItemList; setItemList swaps the reference without copying, so callers
     * share the list.
     */
    private java.util.List itemList = new LinkedList();

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    /**
     * Set by the first menu tag, the only one taken as this element's opening; later menu tags are
     * ignored.
     */
    private boolean zeus_thisNodeHandled = false;

    /**
     * itemList getter
     */
    public java.util.List getItemList() {
        return itemList;
    }

    /**
     * itemList setter
     */
    public void setItemList(java.util.List itemList) {
        this.itemList = itemList;
    }

    public void addItem(Item item) {
        itemList.add(item);
    }

    public void removeItem(Item item) {
        itemList.remove(item);
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<menu");
        out.write(">\n");

        // Every entry must be an ItemImpl or the cast fails; items go two spaces deeper, e.g.
        // indent "  " gives "    ".
        java.util.Iterator it4itemList = itemList.iterator();
        while (it4itemList.hasNext()) {
            ((ItemImpl)it4itemList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }

        out.write(indent);
        out.write("</menu>\n");
    }

    public  Unmarshallable getParentUNode() {
        return zeus_parentUNode;
    }

    public void setParentUNode( Unmarshallable parent) {
        zeus_parentUNode = parent;
    }

    public  Unmarshallable getCurrentUNode() {
        return zeus_currentUNode;
    }

    public void setCurrentUNode( Unmarshallable current) {
        zeus_currentUNode = current;
    }

    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        // Forward to the open child; the current node must be set before the first event, as null
        // fails here.
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }

        if (localName.equals("menu") && !zeus_thisNodeHandled) {
            zeus_thisNodeHandled = true;
            return;
        }

        // Each item tag makes a new ItemImpl current before replaying the tag to it, so the item
        // records its own opening, then appends it; other tags are ignored.
        if (localName.equals("item")) {
            ItemImpl sub = new ItemImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            itemList.add(sub);
            return;
        }
    }

    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }

        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        // Resetting the parent's pointer ends forwarding into this finished menu.
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }

    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }

}

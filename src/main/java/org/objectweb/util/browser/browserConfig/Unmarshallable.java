package org.objectweb.util.browser.browserConfig;

/**
 * An object that is filled from SAX events. While one of its children is being built, that child
 * is its current node and receives the events.
 */
public interface Unmarshallable {

    /**
     * Returns the parent that gets control back when this node's end tag arrives; null for a root.
     */
    public Unmarshallable getParentUNode();
    public void setParentUNode(Unmarshallable parent);
    /**
     * Returns this object while it handles events itself; otherwise it returns the child being
     * built, which gets every event.
     */
    public Unmarshallable getCurrentUNode();
    public void setCurrentUNode(Unmarshallable current);
    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException;
    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException;
    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException;
}

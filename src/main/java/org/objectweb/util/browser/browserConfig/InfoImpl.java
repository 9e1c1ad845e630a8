/*
 * Holds an info element's optional code child, building it from SAX events and writing it back
 * inside info tags. While the code child is being parsed, this node's current pointer names the
 * child and all events go to it. The child's end tag makes this node current again. Another end
 * tag then returns control to this node's parent.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.IOException;
import java.io.Writer;

/**
 * Data object for an "info" element, filled from the SAX events its parent forwards.
 */
public class InfoImpl implements Unmarshallable, Info {

    private Code code;

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    private boolean zeus_thisNodeHandled = false;

    /**
     * code getter
     */
    public Code getCode() {
        return code;
    }

    /**
     * code setter
     */
    public void setCode(Code code) {
        this.code = code;
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<info");
        out.write(">\n");

        // Code is written two spaces deeper than info; the cast requires a CodeImpl, so another
        // Code implementation set through setCode raises ClassCastException.
        if (code != null) {
            ((CodeImpl)code).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }

        out.write(indent);
        out.write("</info>\n");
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
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }

        // The first info start tag is only marked as handled; no attributes are read.
        if (localName.equals("info") && !zeus_thisNodeHandled) {
            zeus_thisNodeHandled = true;
            return;
        }

        if (localName.equals("code")) {
            CodeImpl sub = new CodeImpl();
            // Parent is this node, since getCurrentUNode returned this above; the child must be
            // its own current node before its startElement runs, or that call would forward to
            // null.
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            // A repeated code element overwrites the earlier one.
            code = sub;
            return;
        }
    }

    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }

        // Any end tag arriving while this node is current closes info and gives control back to
        // the parent.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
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

/*
 * Reads and writes the url attribute of a jar element. The parent handler creates this object when
 * the jar tag opens, makes it current and forwards the opening event so startElement can copy url.
 * The next end tag returns control to the parent by resetting the parent's current node. Events
 * that reach this node while another is current are forwarded. Writing emits a self-closing tag.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.IOException;
import java.io.Writer;

/**
 * Data object for a "jar" element, filled from the SAX events its parent forwards.
 */
public class JarImpl implements Unmarshallable, Jar {

    private String url;

    /**
     * Becomes true in setUrl, so url is written only once assigned, by a caller or by parsing.
     */
    private boolean zeus_UrlSet = false;

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    private boolean zeus_thisNodeHandled = false;

    /**
     * url getter
     */
    public String getUrl() {
        return url;
    }

    /**
     * url setter
     */
    public void setUrl(String url) {
        this.url = url;
        zeus_UrlSet = true;
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<jar");
        if (zeus_UrlSet) {
            out.write(" url=\"");
            out.write(escapeAttributeValue(url));
            out.write("\"");
        }
        out.write("/>\n");
    }

    private String escapeAttributeValue(String s) {
        String result=s;
        // Replaces quote, ampersand and less-than with entities, resuming the scan inside each
        // inserted entity, which holds no further characters to escape; e.g. a&b becomes a&amp;b.
        for (int i=0; i<result.length(); i++) {
            char c = result.charAt(i);
            if (c=='\"'){
                result = new StringBuffer().append(result.substring(0,i)).append("&quot;").append(result.substring(i+1)).toString();
            } else if (c=='&') {
                result = new StringBuffer().append(result.substring(0,i)).append("&amp;").append(result.substring(i+1)).toString();
            } else if (c=='<') {
                result = new StringBuffer().append(result.substring(0,i)).append("&lt;").append(result.substring(i+1)).toString();
            }
        }
        return result;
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

        // Only the first jar start tag copies its url attribute; other attributes and later start
        // tags are ignored.
        if (localName.equals("jar") && !zeus_thisNodeHandled) {
            int attrNumber = atts.getLength();
            for (int i = 0; i < attrNumber; i++) {
                String attrName = atts.getLocalName(i);
                String attrValue = atts.getValue(i);

                if (attrName.equals("url"))
                    setUrl(attrValue);
            }

            zeus_thisNodeHandled = true;
            return;
        }

    }

    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }

        // Any end tag seen while this node is current ends the jar and makes the parent current
        // again; with no parent nothing changes.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }

    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {

        // Text inside jar is ignored.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }

}

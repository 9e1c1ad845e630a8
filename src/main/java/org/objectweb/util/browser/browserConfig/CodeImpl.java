/*
 * Holds the text of a code element. While parsing it collects the characters between its tags,
 * then at the end tag stores them, trimmed, as content and makes its parent current again. Writing
 * puts the escaped content between the code tags on one line.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.IOException;
import java.io.Writer;

/**
 * Data object for a "code" element, filled from the SAX events its parent forwards.
 */
public class CodeImpl implements Unmarshallable, Code {

    private String content;

    /**
     * Text read so far; trimmed into content at the end tag.
     */
    private StringBuffer zeus_text = new StringBuffer();

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    /**
     * Set by the first code start tag; any other start tag while this object is current is
     * ignored.
     */
    private boolean zeus_thisNodeHandled = false;

    /**
     * content getter
     */
    public String getContent() {
        // Null until the end tag is read or setContent is called.
        return content;
    }

    /**
     * content setter
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<code");
        out.write(">");
        // Null content writes an empty code element, which reads back as empty text, not null.
        if (content != null) {
            out.write(escapeTextValue(content));
        }
        out.write("</code>\n");
    }

    /**
     * Escapes &, < and > in one pass, so a<b&c becomes a&lt;b&amp;c. After a replacement the index
     * sits on the entity's letters, so inserted ampersands are not escaped again.
     */
    private String escapeTextValue(String s) {
        String result=s;
        for (int i=0; i<result.length(); i++) {
            char c = result.charAt(i);
            if (c=='&') {
                result = new StringBuffer().append(result.substring(0,i)).append("&amp;").append(result.substring(i+1)).toString();
            } else if (c=='<') {
                result = new StringBuffer().append(result.substring(0,i)).append("&lt;").append(result.substring(i+1)).toString();
            } else if (c=='>') {
                result = new StringBuffer().append(result.substring(0,i)).append("&gt;").append(result.substring(i+1)).toString();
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

        if (localName.equals("code") && !zeus_thisNodeHandled) {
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

        // Trimming drops leading and trailing whitespace, so content with such spaces changes on a
        // write and read; setContent does not touch the buffer, and this line overwrites any value
        // it set.
        content = zeus_text.toString().trim();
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

        // Parsers may hand the text in several pieces, around each entity reference.
        zeus_text.append(data, start, length);
    }

}

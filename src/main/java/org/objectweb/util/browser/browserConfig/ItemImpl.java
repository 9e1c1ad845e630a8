/*
 * Represents an item element and acts itself as the SAX content, lexical and error handler, so it
 * can parse and write a standalone document. Before parsing, the item must be its own current
 * node. Child elements are built by new node objects that become current and receive every event
 * until they close. The DOCTYPE and namespace prefixes seen while parsing are kept and written
 * back by marshal, along with an XML header in the chosen encoding.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.SAXException;

/**
 * Data object for an "item" element that is also its own SAX handler, so it can be read and
 * written as a standalone document. Events for a child being built are forwarded to it.
 */
public class ItemImpl extends org.xml.sax.helpers.DefaultHandler
        implements Unmarshallable, org.xml.sax.ext.LexicalHandler, Item {

    private Icon icon;

    private Accelerator accelerator;

    private Mnemonic mnemonic;

    private Code code;

    private String label;

    /**
     * Each Set flag records that its setter ran, so writeXMLRepresentation emits only attributes
     * that were assigned.
     */
    private boolean zeus_LabelSet = false;

    private String treeChildVisible;

    private boolean zeus_TreeChildVisibleSet = false;

    private String typeChildVisible;

    private boolean zeus_TypeChildVisibleSet = false;

    /**
     * Holds the DOCTYPE declaration built by startDTD, from parsing or setDocType; marshal writes
     * it after the header.
     */
    private String docTypeString = "";

    /**
     * Null means UTF-8 in both the header and the byte encoding.
     */
    private String outputEncoding;

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    private boolean zeus_thisNodeHandled = false;

    /**
     * Set by startDTD whenever a DOCTYPE name is given; read only by error and fatalError.
     */
    private boolean hasDTD = false;

    /**
     * Enables the missing-DOCTYPE check in error and fatalError; this class does not configure a
     * parser with it.
     */
    private boolean validate = false;

    // Namespace support
    private java.util.Map namespaceMappings = new java.util.HashMap();

    /**
     * icon getter
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * icon setter
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * accelerator getter
     */
    public Accelerator getAccelerator() {
        return accelerator;
    }

    /**
     * accelerator setter
     */
    public void setAccelerator(Accelerator accelerator) {
        this.accelerator = accelerator;
    }

    /**
     * mnemonic getter
     */
    public Mnemonic getMnemonic() {
        return mnemonic;
    }

    /**
     * mnemonic setter
     */
    public void setMnemonic(Mnemonic mnemonic) {
        this.mnemonic = mnemonic;
    }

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
     * label getter
     */
    public String getLabel() {
        return label;
    }

    /**
     * label setter
     */
    public void setLabel(String label) {
        this.label = label;
        zeus_LabelSet = true;
    }

    /**
     * treeChildVisible getter
     */
    public String getTreeChildVisible() {
        return treeChildVisible;
    }

    /**
     * treeChildVisible setter
     */
    public void setTreeChildVisible(String treeChildVisible) {
        this.treeChildVisible = treeChildVisible;
        zeus_TreeChildVisibleSet = true;
    }

    /**
     * typeChildVisible getter
     */
    public String getTypeChildVisible() {
        return typeChildVisible;
    }

    /**
     * typeChildVisible setter
     */
    public void setTypeChildVisible(String typeChildVisible) {
        this.typeChildVisible = typeChildVisible;
        zeus_TypeChildVisibleSet = true;
    }

    /**
     * Sets the DocType written when marshalling
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId) {
        // startDTD as written throws no SAXException, so the catch only satisfies the checked
        // signature.
        try {
            startDTD(docTypeRootElementName, publicId, systemId);
        } catch (SAXException e) {
            // never
        }
    }

    /**
     * set a specific output encoding (default is UTF-8) for the XML document produced when marshalling
     */
    public void setOutputEncoding(String encoding) {
        // The name is not checked here; an unknown encoding makes marshal(OutputStream) throw
        // UnsupportedEncodingException, while marshal(Writer) copies the name into the header
        // verbatim.
        outputEncoding = encoding;
    }

    /**
     * Marshaling method
     */
    public void marshal(File file) throws IOException {
        // Encoded as the header declares; the file is closed even when writing fails.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Delegates to the stream overload, which closes its writer and so the file stream;
            // the try block also closes it when writing fails.
            marshal(stream);
        }
    }

    /**
     * Marshaling method
     */
    public void marshal(OutputStream outputStream) throws IOException {
        // Bytes are encoded as the header declares: outputEncoding, else UTF-8.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, outputEncoding != null ? outputEncoding : "UTF-8");
        // The writer is closed by marshal(Writer), which also closes outputStream.
        marshal(writer);
    }

    /**
     * Marshaling method
     */
    public void marshal(Writer out) throws IOException {

        // The declared encoding matches the byte encoding only through the OutputStream and File
        // overloads; a caller-supplied Writer encodes as it was built.
        out.write("<?xml version=\"1.0\" ");
        if (outputEncoding != null) {
            out.write("encoding=\"");
            out.write(outputEncoding);
            out.write("\"?>\n\n");
        } else {
            out.write("encoding=\"UTF-8\"?>\n\n");
        }

        out.write(docTypeString);
        out.write("\n");

        writeXMLRepresentation(out, "");

        // Closes the caller's writer, so nothing more can be written to it after marshalling.
        out.flush();
        out.close();
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<item");

        // Prefixes recorded by startPrefixMapping are written back in HashMap order, so order can
        // differ from the input. A prefix that trims to blank gives a plain xmlns, and each URI is
        // written unescaped.
        java.util.Iterator namespaces = namespaceMappings.keySet().iterator();
        while(namespaces.hasNext()) {
            String key = (String)namespaces.next();
            String value = (String)namespaceMappings.get(key);

            out.write(" xmlns");
            if (!(key.trim().equals(""))) {
                out.write(":");
                out.write(key);
            }
            out.write("=\"");
            out.write(value);
            out.write("\"\n        ");
        }
        if (zeus_LabelSet) {
            out.write(" label=\"");
            out.write(escapeAttributeValue(label));
            out.write("\"");
        }
        if (zeus_TreeChildVisibleSet) {
            out.write(" tree-child-visible=\"");
            out.write(escapeAttributeValue(treeChildVisible));
            out.write("\"");
        }
        if (zeus_TypeChildVisibleSet) {
            out.write(" type-child-visible=\"");
            out.write(escapeAttributeValue(typeChildVisible));
            out.write("\"");
        }
        out.write(">\n");

        // Children are written in fixed order: icon, accelerator, mnemonic, code. Each cast
        // requires the matching Impl class.
        if (icon != null) {
            ((IconImpl)icon).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (accelerator != null) {
            ((AcceleratorImpl)accelerator).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (mnemonic != null) {
            ((MnemonicImpl)mnemonic).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (code != null) {
            ((CodeImpl)code).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }

        out.write(indent);
        out.write("</item>\n");
    }

    /**
     * Escapes quote, ampersand and less-than in one left-to-right pass, continuing inside each
     * inserted entity; e.g. "a" becomes &quot;a&quot;.
     */
    private String escapeAttributeValue(String s) {
        String result=s;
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

    /**
     * Static, so one handler serves every ItemImpl; with none set, warnings and errors are dropped
     * and parsing is not stopped by this class.
     */
    private static org.xml.sax.ErrorHandler errorHandler;

    public static void setErrorHandler(org.xml.sax.ErrorHandler handler) {
        errorHandler = handler;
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

    public void setValidating(boolean validating) {
        validate = validating;
    }

    public void startPrefixMapping(String prefix, String uri) throws org.xml.sax.SAXException {
        // A repeated prefix overwrites its earlier URI.
        namespaceMappings.put(prefix, uri);
    }

    /**
     * Comments are discarded, so marshal does not reproduce them.
     */
    public void comment (char[] data, int start, int length) throws org.xml.sax.SAXException {
    }

    // Error and exception handling

    public void warning(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        if (errorHandler != null) {
            errorHandler.warning(e);
        }
    }

    public void error(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // With validation on and no DOCTYPE seen, any error becomes a SAXException with a fixed
        // message before errorHandler is consulted.
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        if (errorHandler != null) {
            errorHandler.error(e);
        }
    }

    public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // Same check as error: a fatal error in a validated document without a DOCTYPE is reported
        // with the fixed message instead.
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        if (errorHandler != null) {
            errorHandler.fatalError(e);
        }
    }

    // LexicalHandler interface implemented methods

    public void startDTD(String name, String publicId, String systemId)
    throws org.xml.sax.SAXException {
        // A null or empty name clears the DOCTYPE.
        if (name != null && !name.equals("")) {
            // Example: name item, public id p, system id s gives <!DOCTYPE item PUBLIC "p" "s">.
            hasDTD = true;
            StringBuffer buff = new StringBuffer();
            boolean hasPublicId = false;
            buff.append("<!DOCTYPE ").append(name);
            if (publicId != null && !publicId.equals("")) {
                buff.append(" PUBLIC \"").append(publicId).append("\"");
                hasPublicId = true;
            }
            if (systemId != null && !systemId.equals("")) {
                // Without a public id, SYSTEM precedes the system id: <!DOCTYPE item SYSTEM "s">.
                if (hasPublicId == false) {
                    buff.append(" SYSTEM");
                }
                buff.append(" \"").append(systemId).append("\"");
            }
            buff.append(">");
            docTypeString = buff.toString();
        } else {
            docTypeString = "";
        }
    }

    public void endDTD()
    throws org.xml.sax.SAXException {}

    public void startEntity(String name)
    throws org.xml.sax.SAXException {}

    public void endEntity(String name)
    throws org.xml.sax.SAXException {}

    public void startCDATA()
    throws org.xml.sax.SAXException {}

    public void endCDATA()
    throws org.xml.sax.SAXException {}

    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {

        // Requires the current node to be this item before the first event; with it still null
        // this forward throws NullPointerException.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }

        // The first item start tag reads label, tree-child-visible and type-child-visible; other
        // attributes are skipped.
        if (localName.equals("item") && !zeus_thisNodeHandled) {
            int attrNumber = atts.getLength();
            for (int i = 0; i < attrNumber; i++) {
                String attrName = atts.getLocalName(i);
                String attrValue = atts.getValue(i);

                if (attrName.equals("label"))
                    setLabel(attrValue);
                if (attrName.equals("tree-child-visible"))
                    setTreeChildVisible(attrValue);
                if (attrName.equals("type-child-visible"))
                    setTypeChildVisible(attrValue);
            }

            zeus_thisNodeHandled = true;
            return;
        }

        if (localName.equals("icon")) {
            IconImpl sub = new IconImpl();
            // Each child records this item as parent, becomes its own current node, then takes
            // over as current and handles its own start tag; a repeated child element replaces the
            // stored one.
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            icon = sub;
            return;
        }
        if (localName.equals("accelerator")) {
            AcceleratorImpl sub = new AcceleratorImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            accelerator = sub;
            return;
        }
        if (localName.equals("mnemonic")) {
            MnemonicImpl sub = new MnemonicImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            mnemonic = sub;
            return;
        }
        if (localName.equals("code")) {
            CodeImpl sub = new CodeImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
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

        // For an item without a parent, the item's own end tag changes nothing and the item stays
        // current.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }

    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {

        // Text directly inside item is not stored.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }

}

/*
 * Holds a browser configuration: an optional root and six ordered lists of child objects, plus a
 * DOCTYPE string, an output encoding and the namespace prefixes seen while parsing. As a SAX
 * content, lexical and error handler it builds itself from a document. Each recognised child tag
 * creates a child object, makes it the current handler and stores it, and later events are
 * forwarded down the chain of current handlers until that child's end tag makes this object
 * current again. marshal writes an XML header, the DOCTYPE and then the element tree, each child
 * writing itself two spaces deeper.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

import org.xml.sax.SAXException;

/**
 * Data object for a "browser" element that is also its own SAX handler, so it can be read and
 * written as a standalone document. Events for a child being built are forwarded to it.
 */
public class BrowserImpl extends org.xml.sax.helpers.DefaultHandler
        implements Unmarshallable, org.xml.sax.ext.LexicalHandler, Browser {

    /**
     * Single child; a second root tag while parsing replaces the first, and a null root writes no
     * root element.
     */
    private Root root;

    /**
     * The six lists start empty and keep document order within each kind; writeXMLRepresentation
     * casts every element to the matching Impl class, so elements of any other implementation
     * throw ClassCastException when written.
     */
    private java.util.List zipList = new LinkedList();

    private java.util.List jarList = new LinkedList();

    private java.util.List includeList = new LinkedList();

    private java.util.List nodeList = new LinkedList();

    private java.util.List typeSystemList = new LinkedList();

    private java.util.List roleList = new LinkedList();

    /**
     * Empty until setDocType or a parsed DOCTYPE fills it; marshal writes it as it stands, so with
     * no DOCTYPE only a blank line follows the header.
     */
    private String docTypeString = "";

    /**
     * Null means UTF-8, both for the bytes marshal(OutputStream) produces and for the encoding
     * named in the header.
     */
    private String outputEncoding;

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    /**
     * Set by the first browser start tag; later browser tags fall through, match no child name and
     * are ignored.
     */
    private boolean zeus_thisNodeHandled = false;

    /**
     * True once startDTD sees a non-empty name, from the parsed document or through setDocType; it
     * stays true even if a later call clears the DOCTYPE.
     */
    private boolean hasDTD = false;

    /**
     * Read only by error and fatalError in this class.
     */
    private boolean validate = false;

    // Namespace support
    private java.util.Map namespaceMappings = new java.util.HashMap();

    /**
     * root getter
     */
    public Root getRoot() {
        return root;
    }

    /**
     * root setter
     */
    public void setRoot(Root root) {
        this.root = root;
    }

    /**
     * zipList getter
     */
    public java.util.List getZipList() {
        // Returns the live list, so changes made through it show in later marshal output.
        return zipList;
    }

    /**
     * zipList setter
     */
    public void setZipList(java.util.List zipList) {
        // Stores the given list itself, so later changes through either reference show in both; a
        // null list makes addZip and marshal throw.
        this.zipList = zipList;
    }

    public void addZip(Zip zip) {
        // Appends; duplicates are kept and written once per occurrence.
        zipList.add(zip);
    }

    public void removeZip(Zip zip) {
        // List.remove(Object) drops only the first element equal to zip and does nothing if there
        // is none.
        zipList.remove(zip);
    }

    /**
     * jarList getter
     */
    public java.util.List getJarList() {
        return jarList;
    }

    /**
     * jarList setter
     */
    public void setJarList(java.util.List jarList) {
        this.jarList = jarList;
    }

    public void addJar(Jar jar) {
        jarList.add(jar);
    }

    public void removeJar(Jar jar) {
        jarList.remove(jar);
    }

    /**
     * includeList getter
     */
    public java.util.List getIncludeList() {
        return includeList;
    }

    /**
     * includeList setter
     */
    public void setIncludeList(java.util.List includeList) {
        this.includeList = includeList;
    }

    public void addInclude(Include include) {
        includeList.add(include);
    }

    public void removeInclude(Include include) {
        includeList.remove(include);
    }

    /**
     * nodeList getter
     */
    public java.util.List getNodeList() {
        return nodeList;
    }

    /**
     * nodeList setter
     */
    public void setNodeList(java.util.List nodeList) {
        this.nodeList = nodeList;
    }

    public void addNode(Node node) {
        nodeList.add(node);
    }

    public void removeNode(Node node) {
        nodeList.remove(node);
    }

    /**
     * typeSystemList getter
     */
    public java.util.List getTypeSystemList() {
        return typeSystemList;
    }

    /**
     * typeSystemList setter
     */
    public void setTypeSystemList(java.util.List typeSystemList) {
        this.typeSystemList = typeSystemList;
    }

    public void addTypeSystem(TypeSystem typeSystem) {
        typeSystemList.add(typeSystem);
    }

    public void removeTypeSystem(TypeSystem typeSystem) {
        typeSystemList.remove(typeSystem);
    }

    /**
     * roleList getter
     */
    public java.util.List getRoleList() {
        return roleList;
    }

    /**
     * roleList setter
     */
    public void setRoleList(java.util.List roleList) {
        this.roleList = roleList;
    }

    public void addRole(Role role) {
        roleList.add(role);
    }

    public void removeRole(Role role) {
        roleList.remove(role);
    }

    /**
     * Sets the DocType written when marshalling
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId) {
        // Goes through startDTD, so this also sets hasDTD, and a null or empty name clears any
        // DOCTYPE set before.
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
        // An unknown encoding name makes marshal(OutputStream) throw UnsupportedEncodingException,
        // an IOException, before anything is written.
        outputEncoding = encoding;
    }

    /**
     * Marshaling method
     */
    public void marshal(File file) throws IOException {
        // Encoded as the header declares; the file is closed even when writing fails.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // marshal(Writer) already closes the stream; the second close from the try block has
            // no effect.
            marshal(stream);
        }
    }

    /**
     * Marshaling method
     */
    public void marshal(OutputStream outputStream) throws IOException {
        // Bytes are encoded as the header declares: outputEncoding, else UTF-8.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, outputEncoding != null ? outputEncoding : "UTF-8");
        // marshal(Writer) closes this writer and with it outputStream, so the caller cannot write
        // more to the stream afterwards.
        marshal(writer);
    }

    /**
     * Marshaling method
     */
    public void marshal(Writer out) throws IOException {

        // Only marshal(OutputStream) makes the bytes match this header; a caller passing its own
        // Writer chooses the real encoding, while the header still names outputEncoding or UTF-8.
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

        // Closing here also ends the caller's writer, so a given writer can be marshalled into
        // only once.
        out.flush();
        out.close();
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<browser");

        // Prefixes that startPrefixMapping collected anywhere in the parsed document are all
        // declared on the browser tag; HashMap order is unspecified, so their order may vary. A
        // blank prefix writes a plain default xmlns declaration.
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
        out.write(">\n");

        // Children are written grouped by kind in this fixed order, not in their input order; at
        // the top level each child line starts with two spaces and its own children with four.
        if (root != null) {
            ((RootImpl)root).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4zipList = zipList.iterator();
        while (it4zipList.hasNext()) {
            ((ZipImpl)it4zipList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4jarList = jarList.iterator();
        while (it4jarList.hasNext()) {
            ((JarImpl)it4jarList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4includeList = includeList.iterator();
        while (it4includeList.hasNext()) {
            ((IncludeImpl)it4includeList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4nodeList = nodeList.iterator();
        while (it4nodeList.hasNext()) {
            ((NodeImpl)it4nodeList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4typeSystemList = typeSystemList.iterator();
        while (it4typeSystemList.hasNext()) {
            ((TypeSystemImpl)it4typeSystemList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        java.util.Iterator it4roleList = roleList.iterator();
        while (it4roleList.hasNext()) {
            ((RoleImpl)it4roleList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }

        out.write(indent);
        out.write("</browser>\n");
    }

    /**
     * Static, so one handler serves every BrowserImpl; with none set, warnings and errors are
     * dropped.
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

    /**
     * A prefix seen again keeps only its last URI.
     */
    public void startPrefixMapping(String prefix, String uri) throws org.xml.sax.SAXException {
        namespaceMappings.put(prefix, uri);
    }

    /**
     * Comments are discarded, so marshal does not write them back.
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
        // While validating without a DOCTYPE, any reported error is replaced by this fixed
        // message, whatever its cause.
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        if (errorHandler != null) {
            errorHandler.error(e);
        }
    }

    public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        // With no handler set, a fatal error is not rethrown here.
        if (errorHandler != null) {
            errorHandler.fatalError(e);
        }
    }

    // LexicalHandler interface implemented methods

    public void startDTD(String name, String publicId, String systemId)
    throws org.xml.sax.SAXException {
        // A null or empty name clears the DOCTYPE.
        if (name != null && !name.equals("")) {
            hasDTD = true;
            StringBuffer buff = new StringBuffer();
            boolean hasPublicId = false;
            buff.append("<!DOCTYPE ").append(name);
            if (publicId != null && !publicId.equals("")) {
                buff.append(" PUBLIC \"").append(publicId).append("\"");
                hasPublicId = true;
            }
            // A system id follows PUBLIC and the public id, or SYSTEM when there is none: name
            // browser with system id browser.dtd gives <!DOCTYPE browser SYSTEM "browser.dtd">,
            // and adding public id P gives <!DOCTYPE browser PUBLIC "P" "browser.dtd">.
            if (systemId != null && !systemId.equals("")) {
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

    /**
     * DTD boundaries, entities and CDATA sections keep nothing here; CDATA text still arrives
     * through characters.
     */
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

    /**
     * Before parsing, the current handler must be set to this object; while it is null the first
     * event throws NullPointerException.
     */
    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        // While a child is being built its start tags go to it, so tags nested in a node reach
        // that node, not this object.
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }

        if (localName.equals("browser") && !zeus_thisNodeHandled) {
            zeus_thisNodeHandled = true;
            return;
        }

        // Each recognised name creates a child, gives it this object as parent, makes it current
        // both for itself and here, and lets it read its own start tag; the child is stored before
        // its content is parsed. Unknown names are ignored, and their nested tags are handled as
        // if they stood directly inside browser.
        if (localName.equals("root")) {
            RootImpl sub = new RootImpl();
            // getCurrentUNode() is this object here, because the forward check above returned
            // otherwise.
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            root = sub;
            return;
        }
        if (localName.equals("zip")) {
            ZipImpl sub = new ZipImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            zipList.add(sub);
            return;
        }
        if (localName.equals("jar")) {
            JarImpl sub = new JarImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            jarList.add(sub);
            return;
        }
        if (localName.equals("include")) {
            IncludeImpl sub = new IncludeImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            includeList.add(sub);
            return;
        }
        if (localName.equals("node")) {
            NodeImpl sub = new NodeImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            nodeList.add(sub);
            return;
        }
        if (localName.equals("type-system")) {
            TypeSystemImpl sub = new TypeSystemImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            typeSystemList.add(sub);
            return;
        }
        if (localName.equals("role")) {
            RoleImpl sub = new RoleImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            roleList.add(sub);
            return;
        }
    }

    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }

        // Reached by this object's own end tags and those of ignored tags; with no parent set,
        // nothing changes.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }

    /**
     * Text directly inside browser is dropped.
     */
    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }

}

/*
 * Models one role XML element, with kind, extends and id attributes, an optional root child and an
 * ordered list of node children, and converts it to and from XML text. Marshalling writes an XML
 * header and a DOCTYPE line, then writeXMLRepresentation writes the tag and hands each child its
 * own, deeper indent. Unmarshalling makes a fresh RoleImpl the SAX content, lexical and error
 * handler. It tracks which Unmarshallable is current and forwards start, end and text events to
 * it, so each child handler fills itself until its end tag hands control back to its parent. An
 * attribute is written only when its set flag is on, whatever its value.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedList;

import org.xml.sax.SAXException;

public class RoleImpl extends org.xml.sax.helpers.DefaultHandler
        implements Unmarshallable, org.xml.sax.ext.LexicalHandler  , Role {

    
    /**
     * Optional single root child; written before the nodes when non-null, and it must be a
     * RootImpl then, because writeXMLRepresentation casts it.
     */
    private Root root;
    
    /**
     * Node children in document order; unmarshalling appends each node element here and
     * marshalling writes them in this order, casting each to NodeImpl.
     */
    private java.util.List nodeList = new LinkedList();
    
    /**
     * Defaults to concrete, but that default is not written out until setKind, directly or through
     * a parsed kind attribute, sets zeus_KindSet.
     */
    private String kind = "concrete";
    
    /**
     * Static, so every RoleImpl shares the one list of allowed kinds, which the first setKind call
     * builds.
     */
    private static boolean zeus_KindInitialized = false;
    
    private static java.util.Vector zeus_validKind = null;
    
    /**
     * Set only by setKind; marshalling writes the kind attribute only when this is true.
     */
    private boolean zeus_KindSet = false;
    
    /**
     * Value of the XML attribute named extends.
     */
    private String xmlextends;
    
    /**
     * True once setXmlextends has run; gates writing of the extends attribute.
     */
    private boolean zeus_XmlextendsSet = false;
    
    private String id;
    
    /**
     * True once setId has run; gates writing of the id attribute.
     */
    private boolean zeus_IdSet = false;
    
    
    /**
     * DOCTYPE text written after the header; when empty only a blank line appears there. Filled by
     * startDTD, both while parsing and through setDocType.
     */
    private String docTypeString = "";
    
    /**
     * Null means UTF-8 is declared in the header and used to encode bytes.
     */
    private String outputEncoding;
    
    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;
    
    /**
     * Handler that was current when this one was created; this object's end tag makes that parent
     * current again. Null for the object unmarshal creates, so its own end tag changes no other
     * handler.
     */
    private Unmarshallable zeus_parentUNode;
    
    /**
     * Set by the first role start tag; a later role tag reaching this handler matches no branch
     * and is ignored.
     */
    private boolean zeus_thisNodeHandled = false;
    
    /**
     * Set once startDTD sees a non-empty name; error and fatalError use it to detect validation
     * without a DOCTYPE.
     */
    private boolean hasDTD = false;
    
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
     * nodeList getter
     */
    public java.util.List getNodeList() {
        // Returns the list itself, so changes the caller makes show up in the next marshal.
        return nodeList;
    }

    /**
     * nodeList setter
     */
    public void setNodeList(java.util.List nodeList) {
        // Stores the given list as is; it must not be null when nodes are added or the role is
        // marshalled.
        this.nodeList = nodeList;
    }
    
    /**
     * Appends at the end and keeps duplicates, so the same node can be written twice.
     */
    public void addNode(Node node) {
        nodeList.add(node);
    }
    
    /**
     * Removes the first element equal to node and does nothing if none is found.
     */
    public void removeNode(Node node) {
        nodeList.remove(node);
    }
    
    /**
     * kind getter
     */
    public String getKind() {
        return kind;
    }
    
    /**
     * kind setter
     */
    public void setKind(String kind) throws IllegalArgumentException {
        // The table of allowed values is built on the first call only; the flag stops later calls
        // from rebuilding it.
        if (!zeus_KindInitialized) {
            zeus_validKind = new java.util.Vector();
            zeus_validKind.addElement("concrete");
            zeus_validKind.addElement("abstract");
            zeus_KindInitialized = true;
        }
        // Anything but concrete or abstract, null included, is rejected before kind or
        // zeus_KindSet change, so a failed call leaves the object as it was. Parsed kind
        // attributes pass through this same check.
        if (!zeus_validKind.contains(kind)) throw new IllegalArgumentException("Illegal value for attribute 'kind'");
        this.kind = kind;
        zeus_KindSet = true;
    }    
    
    /**
     * xmlextends getter
     */
    public String getXmlextends() {
        return xmlextends;
    }
    
    /**
     * xmlextends setter
     */
    public void setXmlextends(String xmlextends) {
        this.xmlextends = xmlextends;
        zeus_XmlextendsSet = true;
    }    
    
    /**
     * id getter
     */
    public String getId() {
        return id;
    }
    
    /**
     * id setter
     */
    public void setId(String id) {
        this.id = id;
        zeus_IdSet = true;
    }    

    /**
     * Sets the DocType written when marshalling
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId) {
        // Goes through startDTD so that a DOCTYPE set by hand and one read while parsing share one
        // format and both set hasDTD.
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
        // Also picks the charset in marshal(OutputStream); a name Java does not know makes that
        // call throw UnsupportedEncodingException.
        outputEncoding = encoding;
    }
    
    /**
     * Marshaling method
     */
    public void marshal(File file) throws IOException {
        // Encoded as the header declares; the file is closed even when writing fails.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            marshal(stream);
        }
    }
    
    /**
     * Marshaling method
     */
    public void marshal(OutputStream outputStream) throws IOException {
        // Bytes are encoded as the header declares: outputEncoding, else UTF-8.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, outputEncoding != null ? outputEncoding : "UTF-8");
        marshal(writer);
    }
    
    /**
     * Marshaling method
     */
    public void marshal(Writer out) throws IOException {
        
        // Write header
        out.write("<?xml version=\"1.0\" ");
        // With encoding ISO-8859-1 the header reads <?xml version="1.0" encoding="ISO-8859-1"?>
        // followed by a blank line.
        if (outputEncoding != null) {
            out.write("encoding=\"");
            out.write(outputEncoding);
            out.write("\"?>\n\n");
        } else {
            out.write("encoding=\"UTF-8\"?>\n\n");
        }
        
        out.write(docTypeString);
        out.write("\n");
        
        // The top element starts at no indent; each nesting level adds two spaces.
        writeXMLRepresentation(out, "");
        
        out.flush();
        // Closes the caller's writer; the OutputStreamWriter built in marshal(OutputStream) closes
        // its stream with it.
        out.close();
    }
    
    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {
        
        // Write the element tag
        out.write(indent);
        out.write("<role");
        
        // Declares every prefix recorded by startPrefixMapping; since that method is not forwarded
        // to child handlers, all mappings of a parsed document land on the object unmarshal
        // created.
        java.util.Iterator namespaces = namespaceMappings.keySet().iterator();
        while(namespaces.hasNext()) {
            String key = (String)namespaces.next();
            String value = (String)namespaceMappings.get(key);
            
            out.write(" xmlns");
            // A blank prefix is the default namespace: prefix "" with URI u gives xmlns="u", while
            // prefix a gives xmlns:a="u".
            if (!(key.trim().equals(""))) {
                out.write(":");
                out.write(key);
            }
            out.write("=\"");
            out.write(value);
            // Each declaration ends with a line break and eight spaces, so what follows starts on
            // a fresh indented line.
            out.write("\"\n        ");
        }
        
        
        // Each attribute is written only if its flag is set. Values pass through
        // escapeAttributeValue, so a quote, '&' or '<' inside a value keeps the XML well-formed.
        if (zeus_KindSet) {
            out.write(" kind=\"");
            out.write(escapeAttributeValue(kind));
            out.write("\"");
        }
        if (zeus_XmlextendsSet) {
            out.write(" extends=\"");
            out.write(escapeAttributeValue(xmlextends));
            out.write("\"");
        }
        if (zeus_IdSet) {
            out.write(" id=\"");
            out.write(escapeAttributeValue(id));
            out.write("\"");
        }
        
        out.write(">");
        
        out.write("\n");
        
        // Start marshalling of contained elements
        
        if (root != null) {
            ((RootImpl)root).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        
        // Nodes follow root, in list order, each two spaces deeper than this element.
        java.util.Iterator it4nodeList = nodeList.iterator();
        while (it4nodeList.hasNext()) {
            ((NodeImpl)it4nodeList.next()).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        
        // Marshalling of contained elements end
        
        out.write(indent);
        // The closing tag uses the same indent as the opening one.
        out.write("</role>\n");
    }
    
    /**
     * Replaces each double quote, ampersand and less-than sign with &quot;, &amp; and &lt;, e.g.
     * a"b becomes a&quot;b. The scan goes on after the inserted '&', so it never revisits it.
     */
    private String escapeAttributeValue(String s) {
        String result=s;
        // Length is reread on every pass because each replacement lengthens the string; with a&b,
        // i=1 gives a&amp;b and the loop resumes at index 2.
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
     * Replaces < and > with &lt; and &gt;, e.g. a<b becomes a&lt;b. No other characters are
     * touched.
     */
    private String escapeTextValue(String s) {
        String result=s;
        // For 1<2>0 the result is 1&lt;2&gt;0; the inserted entity text holds neither character,
        // so the scan passes over it unchanged.
        for (int i=0; i<result.length(); i++) {
            char c = result.charAt(i);
            if (c=='<') {
                result = new StringBuffer().append(result.substring(0,i)).append("&lt;").append(result.substring(i+1)).toString();
            } else if (c=='>') {
                result = new StringBuffer().append(result.substring(0,i)).append("&gt;").append(result.substring(i+1)).toString();
            }
        }
        return result;
    }
    
    /**
     * Static, so one resolver applies to every later RoleImpl.unmarshal call; while it is null the
     * parser resolves entities its own way.
     */
    private static org.xml.sax.EntityResolver entityResolver;
    
    public static void setEntityResolver(org.xml.sax.EntityResolver resolver) {
        entityResolver = resolver;
    }
    
    /**
     * Static and separate from RootImpl's handler; gets warnings and, unless the missing-DTD check
     * fires first, errors and fatal errors.
     */
    private static org.xml.sax.ErrorHandler errorHandler;
    
    public static void setErrorHandler(org.xml.sax.ErrorHandler handler) {
        errorHandler = handler;
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(File file) throws IOException {
        return unmarshal(file, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(File file, boolean validate) throws IOException {
        // FileReader decodes with the platform default charset and is closed whether parsing ends
        // or fails.
        try (FileReader fileReader = new FileReader(file)) {
            return unmarshal(fileReader, validate);
        }
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(InputStream inputStream) throws IOException {
        return unmarshal(inputStream, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(InputStream inputStream, boolean validate) throws IOException {
        // Decodes the stream with the platform default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        return unmarshal(inputStreamReader, validate);
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(Reader reader) throws IOException {
        return unmarshal(reader, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Role unmarshal(Reader reader, boolean validate) throws IOException {
        // The new object is both the result and, at first, the current handler; its null parent
        // means its own end tag restores no other handler.
        RoleImpl unmarshalledObject = new RoleImpl();
        unmarshalledObject.setValidating(validate);
        unmarshalledObject.setCurrentUNode(unmarshalledObject);
        unmarshalledObject.setParentUNode(null);
        
        org.xml.sax.XMLReader parser = null;
        
        // The org.xml.sax.driver system property picks the parser class, falling back to the
        // Xerces SAX parser; a failure to create it becomes an IOException.
        String handlerClassName = System.getProperty("org.xml.sax.driver",
        "org.apache.xerces.parsers.SAXParser");
        try {
            parser = org.xml.sax.helpers.XMLReaderFactory.createXMLReader(handlerClassName);
            
            if (entityResolver != null) parser.setEntityResolver(entityResolver);
            // One object receives errors, lexical events such as startDTD, and content events, so
            // a parsed DOCTYPE is kept and written back by marshal.
            parser.setErrorHandler(unmarshalledObject);
            parser.setProperty("http://xml.org/sax/properties/lexical-handler",unmarshalledObject);
            parser.setContentHandler(unmarshalledObject);
        } catch(SAXException e) {
            throw new IOException("Could not load XML parser: " + e.getMessage());
        }
        
        org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(reader);
        try {
            parser.setFeature("http://xml.org/sax/features/validation", new Boolean(validate));
            // Namespace processing fills localName, which startElement matches on; with
            // namespace-prefixes off, xmlns attributes are left out of atts and reach only
            // startPrefixMapping.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
            try {
                // Turned off where the parser supports it; a parser that rejects the feature still
                // goes on to parse.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (org.xml.sax.SAXException e) {
                // parser does not support this feature
            }
            // Parse errors arrive as SAXException and are rethrown as IOException carrying the
            // parser's message.
            parser.parse(inputSource);
        } catch (org.xml.sax.SAXException e) {
            throw new IOException("Error parsing XML document: " + e.getMessage());
        }
        return unmarshalledObject;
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
    
    public void startDocument() throws org.xml.sax.SAXException {
    }
    
    public void setDocumentLocator(org.xml.sax.Locator locator) {
    }
    
    /**
     * A later mapping for the same prefix overwrites the earlier one; nothing is removed when a
     * scope ends, since endPrefixMapping is left as DefaultHandler's no-op.
     */
    public void startPrefixMapping(String prefix, String uri) throws org.xml.sax.SAXException {
        namespaceMappings.put(prefix, uri);
    }
    
    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {
        
        // While a child handler is current, every start tag goes to it, so nested elements reach
        // the deepest active handler through this chain.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }
        
        // This element's own tag: each known attribute goes through its setter and others are
        // dropped. With kind="abstract" id="r1" this sets kind, id and their flags and leaves
        // extends unset.
        if (localName.equals("role") && !zeus_thisNodeHandled) {
            int attrNumber = atts.getLength();
            for (int i = 0; i < attrNumber; i++) {
                String attrName = atts.getLocalName(i);
                String attrValue = atts.getValue(i);
                
                if (attrName.equals("kind"))
                    setKind(attrValue);
                if (attrName.equals("extends"))
                    setXmlextends(attrValue);
                if (attrName.equals("id"))
                    setId(attrValue);
                
            }
            
            zeus_thisNodeHandled = true;
            return;
        }
        
        // The child's parent is this object; the child becomes current and gets the same start
        // event so it handles its own tag. A second root element replaces the first.
        if (localName.equals("root")) {
            RootImpl sub = new RootImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            root = sub;
            
            return;
        }        
        // Same steps as for root, but each node is appended, so repeated node tags all stay in
        // order; any other tag while this is current is ignored.
        if (localName.equals("node")) {
            NodeImpl sub = new NodeImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            nodeList.add(sub);
            
            return;
        }        
        
    }


    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {
        
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }
        
        // Reached at this object's own end tag, where the parent is made current again; for the
        // object unmarshal created the parent is null and nothing changes. After <role><root>, the
        // </root> tag is forwarded to the RootImpl, which makes this RoleImpl current again.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }
    
    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {
        
        // Text is only forwarded; a role element keeps no text of its own.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }
    
    /**
     * Comments are dropped, so marshal never writes them back.
     */
    public void comment (char[] data, int start, int length) throws org.xml.sax.SAXException {
        
    }
    
    
    // Error and exception handling
    
    public void warning(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // Warnings never stop parsing here and are dropped when no handler is set.
        if (errorHandler != null) {
            errorHandler.warning(e);
        }
    }
    
    public void error(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // When validating without a DOCTYPE, any error becomes a SAXException with this message,
        // which unmarshal reports as an IOException; otherwise the error goes to the static
        // handler, or is ignored when none is set.
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        if (errorHandler != null) {
            errorHandler.error(e);
        }
    }
    
    public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // Same missing-DTD check as in error; the handler, if any, sees the fatal error after it.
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
        // Name role with system id r.dtd gives <!DOCTYPE role SYSTEM "r.dtd">; public id P and
        // system id S give <!DOCTYPE role PUBLIC "P" "S">; a public id alone gives <!DOCTYPE role
        // PUBLIC "P">.
        if (name != null && !name.equals("")) {
            hasDTD = true;
            StringBuffer buff = new StringBuffer();
            boolean hasPublicId = false;
            buff.append("<!DOCTYPE ").append(name);
            if (publicId != null && !publicId.equals("")) {
                buff.append(" PUBLIC \"").append(publicId).append("\"");
                hasPublicId = true;
            }
            if (systemId != null && !systemId.equals("")) {
                if (hasPublicId == false) {
                    buff.append(" SYSTEM");
                }
                buff.append(" \"").append(systemId).append("\"");
            }
            buff.append(">");
            docTypeString = buff.toString();
        } else {
            // A null or empty name clears the DOCTYPE text but leaves hasDTD as it was.
            docTypeString = "";
        }
    }
    
    /**
     * The remaining lexical events need no handling.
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
    
    
}

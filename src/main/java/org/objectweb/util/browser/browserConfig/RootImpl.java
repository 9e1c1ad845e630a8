/*
 * Models the root element, which has no attributes and at most one code child, and converts it to
 * and from XML text. Marshal writes a header and an optional DOCTYPE, then writeXMLRepresentation
 * writes the tag and hands the code child two more spaces of indent. While unmarshalling, the
 * object is either the parser's own handler or a child handler that RoleImpl created. In both
 * cases it forwards events to whichever Unmarshallable is current, until that handler's end tag
 * restores its parent. Its static resolver and error handler are separate from RoleImpl's.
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

import org.xml.sax.SAXException;

public class RootImpl extends org.xml.sax.helpers.DefaultHandler
        implements Unmarshallable, org.xml.sax.ext.LexicalHandler  , Root {

    
    /**
     * Holds the last code element parsed, or what setCode stored; written only when non-null, and
     * it must then be a CodeImpl because of the cast.
     */
    private Code code;
    
    
    /**
     * Written only when this object is marshalled on its own; RoleImpl calls
     * writeXMLRepresentation directly, which skips the header and DOCTYPE.
     */
    private String docTypeString = "";
    
    private String outputEncoding;
    
    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;
    
    /**
     * The RoleImpl that created this object when it is a child; this object's end tag makes that
     * parent current again.
     */
    private Unmarshallable zeus_parentUNode;
    
    /**
     * Set by the first root tag this handler sees.
     */
    private boolean zeus_thisNodeHandled = false;
    
    /**
     * Set by startDTD for a non-empty name; a validating parse without it turns any error into a
     * failure.
     */
    private boolean hasDTD = false;
    
    private boolean validate = false;
    
    // Namespace support
    private java.util.Map namespaceMappings = new java.util.HashMap();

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
     * Sets the DocType written when marshalling
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId) {
        // A null or empty name clears the DOCTYPE; startDTD decides the format.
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
        // Also the charset that marshal(OutputStream) uses to encode bytes.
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
        // Without an encoding set, the header declares UTF-8, matching the bytes
        // marshal(OutputStream) writes.
        if (outputEncoding != null) {
            out.write("encoding=\"");
            out.write(outputEncoding);
            out.write("\"?>\n\n");
        } else {
            out.write("encoding=\"UTF-8\"?>\n\n");
        }
        
        out.write(docTypeString);
        out.write("\n");
        
        // Starts at no indent; the code child is written two spaces deeper.
        writeXMLRepresentation(out, "");
        
        out.flush();
        // The caller's writer is closed here and cannot be written to afterwards.
        out.close();
    }
    
    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {
        
        // Write the element tag
        out.write(indent);
        out.write("<root");
        
        // Prefixes come from startPrefixMapping and are recorded only when this object was the
        // parser's own handler, because RoleImpl does not forward prefix mappings.
        java.util.Iterator namespaces = namespaceMappings.keySet().iterator();
        while(namespaces.hasNext()) {
            String key = (String)namespaces.next();
            String value = (String)namespaceMappings.get(key);
            
            out.write(" xmlns");
            // A blank prefix writes a default xmlns declaration; any other prefix writes
            // xmlns:prefix.
            if (!(key.trim().equals(""))) {
                out.write(":");
                out.write(key);
            }
            out.write("=\"");
            out.write(value);
            out.write("\"\n        ");
        }
        
        
        // There are no attributes, so the start tag closes right after any namespace declarations.
        out.write(">");
        
        out.write("\n");
        
        // Start marshalling of contained elements
        
        if (code != null) {
            ((CodeImpl)code).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        
        // Marshalling of contained elements end
        
        out.write(indent);
        // Closes at the same indent as the start tag.
        out.write("</root>\n");
    }
    
    /**
     * Only double quotes are replaced: say"hi" becomes say&quot;hi&quot;, with the scan resuming
     * just after each inserted ampersand.
     */
    private String escapeAttributeValue(String s) {
        String result=s;
        for (int i=0; i<result.length(); i++) {
            char c = result.charAt(i);
            if (c=='\"'){
                result = new StringBuffer().append(result.substring(0,i)).append("&quot;").append(result.substring(i+1)).toString();
            }
        }
        return result;
    }
    /**
     * Replaces < and > with entities, so a<b>c becomes a&lt;b&gt;c; the scan continues past each
     * inserted entity, which holds neither character.
     */
    private String escapeTextValue(String s) {
        String result=s;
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
     * Static, shared by every RootImpl.unmarshal call, and independent of RoleImpl's resolver.
     */
    private static org.xml.sax.EntityResolver entityResolver;
    
    public static void setEntityResolver(org.xml.sax.EntityResolver resolver) {
        entityResolver = resolver;
    }
    
    /**
     * Static; gets warnings, and errors unless the missing-DTD check throws first.
     */
    private static org.xml.sax.ErrorHandler errorHandler;
    
    public static void setErrorHandler(org.xml.sax.ErrorHandler handler) {
        errorHandler = handler;
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(File file) throws IOException {
        return unmarshal(file, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(File file, boolean validate) throws IOException {
        // The reader decodes with the platform default charset and is closed once parsing ends or
        // fails.
        try (FileReader fileReader = new FileReader(file)) {
            return unmarshal(fileReader, validate);
        }
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(InputStream inputStream) throws IOException {
        return unmarshal(inputStream, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(InputStream inputStream, boolean validate) throws IOException {
        // Decodes the stream with the platform default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        return unmarshal(inputStreamReader, validate);
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(Reader reader) throws IOException {
        return unmarshal(reader, false);
    }
    
    /**
     * Unmarshalling method
     */
    public static Root unmarshal(Reader reader, boolean validate) throws IOException {
        // The new object starts as its own current handler and has no parent, so its end tag
        // restores nothing.
        RootImpl unmarshalledObject = new RootImpl();
        unmarshalledObject.setValidating(validate);
        unmarshalledObject.setCurrentUNode(unmarshalledObject);
        unmarshalledObject.setParentUNode(null);
        
        org.xml.sax.XMLReader parser = null;
        
        // The parser class comes from the org.xml.sax.driver property, defaulting to Xerces; if it
        // cannot be created, unmarshal throws an IOException.
        String handlerClassName = System.getProperty("org.xml.sax.driver",
        "org.apache.xerces.parsers.SAXParser");
        try {
            parser = org.xml.sax.helpers.XMLReaderFactory.createXMLReader(handlerClassName);
            
            if (entityResolver != null) parser.setEntityResolver(entityResolver);
            // The same object takes error, lexical and content events, so a DOCTYPE in the input
            // is kept for marshal.
            parser.setErrorHandler(unmarshalledObject);
            parser.setProperty("http://xml.org/sax/properties/lexical-handler",unmarshalledObject);
            parser.setContentHandler(unmarshalledObject);
        } catch(SAXException e) {
            throw new IOException("Could not load XML parser: " + e.getMessage());
        }
        
        org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(reader);
        try {
            parser.setFeature("http://xml.org/sax/features/validation", new Boolean(validate));
            // Namespace processing fills localName, which startElement compares against; xmlns
            // attributes go only to startPrefixMapping.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
            try {
                // Parsers that do not support this feature still go on to parse.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (org.xml.sax.SAXException e) {
                // parser does not support this feature
            }
            // A SAXException from parsing becomes an IOException with the parser's message.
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
     * Records each prefix and URI; a later mapping for the same prefix overwrites the earlier one.
     */
    public void startPrefixMapping(String prefix, String uri) throws org.xml.sax.SAXException {
        namespaceMappings.put(prefix, uri);
    }
    
    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {
        
        // A current code handler gets every start tag, so elements inside code never reach the
        // branches below.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }
        
        // This element's own start tag has no attributes to read, so it is only marked handled; a
        // later root tag, or any tag other than code, reaching this handler is ignored.
        if (localName.equals("root") && !zeus_thisNodeHandled) {
            zeus_thisNodeHandled = true;
            return;
        }
        
        // Creates the code handler with this object as parent, makes it current and passes it the
        // start event; a repeated code element replaces the earlier one.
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
        
        // At this element's own end tag the parent becomes current again; when unmarshal created
        // this object the parent is null and nothing changes.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }
    
    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {
        
        // Text is forwarded to the current child only; the root element keeps none.
        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }
    
    public void comment (char[] data, int start, int length) throws org.xml.sax.SAXException {
        
    }
    
    
    // Error and exception handling
    
    public void warning(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        if (errorHandler != null) {
            errorHandler.warning(e);
        }
    }
    
    public void error(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // Validation without a DOCTYPE turns any error into a SAXException, which unmarshal
        // reports as an IOException; otherwise the static handler, if set, decides.
        if (validate && !hasDTD) {
            throw new org.xml.sax.SAXException("Validation is turned on, but no DTD has been specified in the input XML document. Please supply a DTD through a DOCTYPE reference.");
        }
        if (errorHandler != null) {
            errorHandler.error(e);
        }
    }
    
    public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
        // Same check as in error, run before the handler sees the fatal error.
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
        // With name root and only a public id P this builds <!DOCTYPE root PUBLIC "P">; with only
        // a system id S it builds <!DOCTYPE root SYSTEM "S">.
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
            // Clears the text but does not reset hasDTD.
            docTypeString = "";
        }
    }
    
    /**
     * DTD end, entities and CDATA sections need no handling.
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

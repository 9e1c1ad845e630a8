/*
 * Declares a root element with one Code child, marshalling to a file, stream or writer, and
 * DOCTYPE and output encoding settings.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public interface Root extends java.io.Serializable {
    
    public Code getCode();
    public void setCode(Code code);
    public void marshal(File file) throws IOException ;
    public void marshal(OutputStream outputStream) throws IOException ;
    public void marshal(Writer out) throws IOException ;
    public void setDocType(String docTypeRootElementName, String publicId, String systemId);
    public void setOutputEncoding(String encoding);
    
    
    
    // string constants used for the mapping to the XML schema
    String ZEUS_XML_NAME = "root";
    /**
     * Mapping constants: the XML element root has no attributes and one child element, code.
     */
    String[] ZEUS_ATTRIBUTES = {
        
    };
    String[] ZEUS_ELEMENTS = {
        "code"
    };
    
    }

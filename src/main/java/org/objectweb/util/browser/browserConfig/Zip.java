package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Contract for a "zip" element, which can also be written as a standalone XML document.
 */
public interface Zip extends java.io.Serializable {

    public String getUrl();
    public void setUrl(String url);
    public void marshal(File file) throws IOException;
    public void marshal(OutputStream outputStream) throws IOException;
    /**
     * Closes out when done, so the File and OutputStream forms also close their stream.
     */
    public void marshal(Writer out) throws IOException;
    /**
     * A null or empty root name clears the DOCTYPE.
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId);
    public void setOutputEncoding(String encoding);
}

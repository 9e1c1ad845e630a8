/*
 * Contract for a role element that can also be marshalled as a standalone XML document, holding an
 * optional root, a list of nodes, and kind, extends and id values.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Contract for a "role" element, which can also be written as a standalone XML document.
 */
public interface Role extends java.io.Serializable {

    public Root getRoot();
    public void setRoot(Root root);
    public java.util.List getNodeList();
    public void setNodeList(java.util.List nodeList);
    public void addNode(Node node);
    public void removeNode(Node node);
    public String getKind();
    /**
     * Declared to throw IllegalArgumentException, so some kind values may be refused.
     */
    public void setKind(String kind) throws IllegalArgumentException;
    public String getXmlextends();
    public void setXmlextends(String xmlextends);
    public String getId();
    public void setId(String id);
    public void marshal(File file) throws IOException;
    public void marshal(OutputStream outputStream) throws IOException;
    public void marshal(Writer out) throws IOException;
    public void setDocType(String docTypeRootElementName, String publicId, String systemId);
    public void setOutputEncoding(String encoding);
}

/*
 * Declares the data of a browser element: one root plus six lists of child elements (zip, jar,
 * include, node, type-system and role), each with get, set, add and remove. Three marshal
 * overloads write the whole document to a file, a byte stream or a writer.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Contract for a "browser" element, which can also be written as a standalone XML document.
 */
public interface Browser extends java.io.Serializable {

    public Root getRoot();
    public void setRoot(Root root);
    public java.util.List getZipList();
    public void setZipList(java.util.List zipList);
    /**
     * In BrowserImpl, add appends to and remove deletes from the same list the getter returns.
     */
    public void addZip(Zip zip);
    public void removeZip(Zip zip);
    public java.util.List getJarList();
    public void setJarList(java.util.List jarList);
    public void addJar(Jar jar);
    public void removeJar(Jar jar);
    public java.util.List getIncludeList();
    public void setIncludeList(java.util.List includeList);
    public void addInclude(Include include);
    public void removeInclude(Include include);
    public java.util.List getNodeList();
    public void setNodeList(java.util.List nodeList);
    public void addNode(Node node);
    public void removeNode(Node node);
    public java.util.List getTypeSystemList();
    public void setTypeSystemList(java.util.List typeSystemList);
    public void addTypeSystem(TypeSystem typeSystem);
    public void removeTypeSystem(TypeSystem typeSystem);
    public java.util.List getRoleList();
    public void setRoleList(java.util.List roleList);
    public void addRole(Role role);
    public void removeRole(Role role);
    public void marshal(File file) throws IOException;
    public void marshal(OutputStream outputStream) throws IOException;
    public void marshal(Writer out) throws IOException;
    /**
     * Both settings shape the DOCTYPE and XML header that later marshal calls write.
     */
    public void setDocType(String docTypeRootElementName, String publicId, String systemId);
    public void setOutputEncoding(String encoding);
}

/*
 * Declares accessors for an item's icon, accelerator, mnemonic and code children and its three
 * string attributes, plus marshal overloads for a file, byte stream or writer, configured
 * beforehand by DOCTYPE and encoding setters.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Contract for an "item" element, which can also be written as a standalone XML document.
 */
public interface Item extends java.io.Serializable {

    public Icon getIcon();
    public void setIcon(Icon icon);
    public Accelerator getAccelerator();
    public void setAccelerator(Accelerator accelerator);
    public Mnemonic getMnemonic();
    public void setMnemonic(Mnemonic mnemonic);
    public Code getCode();
    public void setCode(Code code);
    public String getLabel();
    public void setLabel(String label);
    /**
     * Visibility values are kept as raw strings; no boolean conversion is declared.
     */
    public String getTreeChildVisible();
    public void setTreeChildVisible(String treeChildVisible);
    public String getTypeChildVisible();
    public void setTypeChildVisible(String typeChildVisible);
    public void marshal(File file) throws IOException;
    public void marshal(OutputStream outputStream) throws IOException;
    public void marshal(Writer out) throws IOException;
    public void setDocType(String docTypeRootElementName, String publicId, String systemId);
    public void setOutputEncoding(String encoding);
}

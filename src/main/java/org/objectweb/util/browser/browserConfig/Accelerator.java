package org.objectweb.util.browser.browserConfig;

/**
 * Contract for an "accelerator" element.
 */
public interface Accelerator extends java.io.Serializable {

    /**
     * xmlchar holds the element's "char" attribute.
     */
    public String getXmlchar();
    public void setXmlchar(String xmlchar);
}

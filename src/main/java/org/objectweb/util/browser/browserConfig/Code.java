package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "code" element.
 */
public interface Code extends java.io.Serializable {

    /**
     * content is the element's text, trimmed when read from XML.
     */
    public String getContent();
    public void setContent(String content);
}

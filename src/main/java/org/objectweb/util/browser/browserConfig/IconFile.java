package org.objectweb.util.browser.browserConfig;

/**
 * Contract for an "icon-file" element.
 */
public interface IconFile extends java.io.Serializable {

    /**
     * Getter and setter for the element's url value.
     */
    public String getUrl();
    public void setUrl(String url);
}

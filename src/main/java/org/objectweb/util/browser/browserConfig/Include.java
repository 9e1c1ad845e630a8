package org.objectweb.util.browser.browserConfig;

/**
 * Contract for an "include" element.
 */
public interface Include extends java.io.Serializable {

    /**
     * The url is kept as attribute text, not parsed or loaded.
     */
    public String getUrl();
    public void setUrl(String url);
}

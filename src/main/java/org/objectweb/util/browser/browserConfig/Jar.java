package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "jar" element.
 */
public interface Jar extends java.io.Serializable {

    /**
     * The url is held as attribute text, not parsed or opened.
     */
    public String getUrl();
    public void setUrl(String url);
}

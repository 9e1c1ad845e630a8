package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "include" element.
 */
public interface Include extends java.io.Serializable {

    public String getUrl();
    public void setUrl(String url);
}

package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "info" element.
 */
public interface Info extends java.io.Serializable {

    public Code getCode();
    public void setCode(Code code);
}

package org.objectweb.util.browser.browserConfig;

/**
 * Contract for an "info" element.
 */
public interface Info extends java.io.Serializable {

    /**
     * At most one code child is held; setting replaces it.
     */
    public Code getCode();
    public void setCode(Code code);
}

package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "wrapper" element.
 */
public interface Wrapper extends java.io.Serializable {

    /**
     * Null when no code child has been set or parsed.
     */
    public Code getCode();
    public void setCode(Code code);
}

package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "drop-action" element.
 */
public interface DropAction extends java.io.Serializable {

    /**
     * At most one code child is kept when parsing; null when absent.
     */
    public Code getCode();
    public void setCode(Code code);
}

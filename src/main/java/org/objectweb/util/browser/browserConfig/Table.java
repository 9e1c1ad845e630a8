package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "table" element.
 */
public interface Table extends java.io.Serializable {

    /**
     * At most one code child, which is null when the table has none.
     */
    public Code getCode();
    public void setCode(Code code);
}

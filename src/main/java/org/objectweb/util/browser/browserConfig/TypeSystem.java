package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "type-system" element.
 */
public interface TypeSystem extends java.io.Serializable {

    /**
     * At most one code child, which is null when none was given.
     */
    public Code getCode();
    public void setCode(Code code);
}

/*
 * Declares accessors for an icon element's code child and icon-file child.
 */
package org.objectweb.util.browser.browserConfig;

/**
 * Contract for an "icon" element.
 */
public interface Icon extends java.io.Serializable {

    public Code getCode();
    public void setCode(Code code);
    public IconFile getIconFile();
    public void setIconFile(IconFile iconFile);
}

/*
 * Contract for a menu element holding an ordered list of items, changed through add and remove.
 */
package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "menu" element.
 */
public interface Menu extends java.io.Serializable {

    public java.util.List getItemList();
    public void setItemList(java.util.List itemList);
    public void addItem(Item item);
    public void removeItem(Item item);
}

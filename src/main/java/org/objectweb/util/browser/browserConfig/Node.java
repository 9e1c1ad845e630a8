/*
 * Contract for a node element: one slot each for wrapper, table, icon, menu, drop action and info,
 * plus a type string.
 */
package org.objectweb.util.browser.browserConfig;

/**
 * Contract for a "node" element.
 */
public interface Node extends java.io.Serializable {

    public Wrapper getWrapper();
    public void setWrapper(Wrapper wrapper);
    public Table getTable();
    public void setTable(Table table);
    public Icon getIcon();
    public void setIcon(Icon icon);
    public Menu getMenu();
    public void setMenu(Menu menu);
    public DropAction getDropAction();
    public void setDropAction(DropAction dropAction);
    public Info getInfo();
    public void setInfo(Info info);
    public String getType();
    public void setType(String type);
}

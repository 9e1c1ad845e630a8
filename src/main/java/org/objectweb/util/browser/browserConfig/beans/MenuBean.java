/*
 * Describes the menu bean: any framework Listener may be added, while removal is declared only for
 * MenuListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Menu;

/**
 * Menu data exposed as a framework bean.
 */
public interface MenuBean extends Menu, Bean {

    public void addMenuListener(Listener l);

    public void removeMenuListener(MenuListener l);
}

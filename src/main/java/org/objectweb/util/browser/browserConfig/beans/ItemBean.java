/*
 * Describes the item bean: any framework Listener may be added, while removal is declared only for
 * ItemListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Item;

/**
 * Item data exposed as a framework bean.
 */
public interface ItemBean extends Item, Bean {

    public void addItemListener(Listener l);

    public void removeItemListener(ItemListener l);
}

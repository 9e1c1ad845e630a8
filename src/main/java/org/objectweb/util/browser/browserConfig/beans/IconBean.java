/*
 * Icon data with the framework bean contract. Listeners are added as any Listener but removed as
 * an IconListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Icon;

/**
 * Icon data exposed as a framework bean.
 */
public interface IconBean extends Icon, Bean {

    public void addIconListener(Listener l);

    public void removeIconListener(IconListener l);
}

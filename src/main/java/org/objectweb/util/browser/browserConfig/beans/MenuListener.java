package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Menu beans.
 */
public interface MenuListener extends EventListener, Listener {
}

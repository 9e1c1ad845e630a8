package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Item beans.
 */
public interface ItemListener extends EventListener, Listener {
}

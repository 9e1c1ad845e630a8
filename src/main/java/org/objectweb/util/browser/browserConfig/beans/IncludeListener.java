package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Include beans.
 */
public interface IncludeListener extends EventListener, Listener {
}

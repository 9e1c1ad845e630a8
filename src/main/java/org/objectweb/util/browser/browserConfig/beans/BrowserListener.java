package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Browser beans.
 */
public interface BrowserListener extends EventListener, Listener {
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for IconFile beans.
 */
public interface IconFileListener extends EventListener, Listener {
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Icon beans.
 */
public interface IconListener extends EventListener, Listener {
}

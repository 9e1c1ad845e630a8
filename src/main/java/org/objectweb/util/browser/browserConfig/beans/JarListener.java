package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Jar beans.
 */
public interface JarListener extends EventListener, Listener {
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Wrapper beans.
 */
public interface WrapperListener extends EventListener, Listener {
}

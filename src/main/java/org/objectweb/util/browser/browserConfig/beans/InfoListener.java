package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Info beans.
 */
public interface InfoListener extends EventListener, Listener {
}

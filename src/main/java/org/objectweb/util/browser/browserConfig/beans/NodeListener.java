package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Node beans.
 */
public interface NodeListener extends EventListener, Listener {
}

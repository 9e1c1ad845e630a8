package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for DropAction beans.
 */
public interface DropActionListener extends EventListener, Listener {
}

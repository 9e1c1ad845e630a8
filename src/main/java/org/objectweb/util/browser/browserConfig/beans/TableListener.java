package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Table beans.
 */
public interface TableListener extends EventListener, Listener {
}

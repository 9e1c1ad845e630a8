package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for TypeSystem beans.
 */
public interface TypeSystemListener extends EventListener, Listener {
}

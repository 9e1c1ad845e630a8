package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Accelerator beans.
 */
public interface AcceleratorListener extends EventListener, Listener {
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Code beans.
 */
public interface CodeListener extends EventListener, Listener {
}

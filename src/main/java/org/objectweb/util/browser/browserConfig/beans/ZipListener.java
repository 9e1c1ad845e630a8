/*
 * Listener type for Zip beans that adds no methods to Listener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

public interface ZipListener extends EventListener, Listener {
}

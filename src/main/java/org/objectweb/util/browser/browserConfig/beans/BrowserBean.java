/*
 * Browser data with the framework bean contract. Listeners are added as any Listener but removed
 * as a BrowserListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Browser;

/**
 * Browser data exposed as a framework bean.
 */
public interface BrowserBean extends Browser, Bean {

    public void addBrowserListener(Listener l);

    public void removeBrowserListener(BrowserListener l);
}

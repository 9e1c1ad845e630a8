/*
 * Code data with the framework bean contract. Listeners are added as any Listener but removed as a
 * CodeListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Code;

/**
 * Code data exposed as a framework bean.
 */
public interface CodeBean extends Code, Bean {

    public void addCodeListener(Listener l);

    public void removeCodeListener(CodeListener l);
}

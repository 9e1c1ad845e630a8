/*
 * Root data as a framework Bean that listeners can watch; RootBeanImpl calls refreshData on each
 * when notifyListeners runs.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Root;

/**
 * Root data exposed as a framework bean.
 */
public interface RootBean extends Root, Bean {

    public void addRootListener(Listener l);

    public void removeRootListener(RootListener l);
}

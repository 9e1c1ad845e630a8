/*
 * Wrapper data as a framework Bean that listeners can watch; WrapperBeanImpl calls refreshData on
 * each when notifyListeners runs.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Wrapper;

/**
 * Wrapper data exposed as a framework bean.
 */
public interface WrapperBean extends Wrapper, Bean {

    public void addWrapperListener(Listener l);

    public void removeWrapperListener(WrapperListener l);
}

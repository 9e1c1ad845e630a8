/*
 * TypeSystem data as a framework Bean that listeners can watch; TypeSystemBeanImpl calls
 * refreshData on each registered one when notifyListeners runs.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.TypeSystem;

/**
 * TypeSystem data exposed as a framework bean.
 */
public interface TypeSystemBean extends TypeSystem, Bean {

    public void addTypeSystemListener(Listener l);

    public void removeTypeSystemListener(TypeSystemListener l);
}

/*
 * Table data as a framework Bean that listeners can watch; TableBeanImpl calls refreshData on each
 * when notifyListeners runs.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Table;

/**
 * Table data exposed as a framework bean.
 */
public interface TableBean extends Table, Bean {

    public void addTableListener(Listener l);

    public void removeTableListener(TableListener l);
}

/*
 * Describes the info bean: any framework Listener may be added, while removal is declared only for
 * InfoListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Info;

/**
 * Info data exposed as a framework bean.
 */
public interface InfoBean extends Info, Bean {

    public void addInfoListener(Listener l);

    public void removeInfoListener(InfoListener l);
}

/*
 * Describes the jar bean: any framework Listener may be added, while removal is declared only for
 * JarListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Jar;

/**
 * Jar data exposed as a framework bean.
 */
public interface JarBean extends Jar, Bean {

    public void addJarListener(Listener l);

    public void removeJarListener(JarListener l);
}

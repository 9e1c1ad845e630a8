/*
 * Describes the icon-file bean: it accepts any framework Listener when adding one, but declares
 * removal only for IconFileListener instances.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.IconFile;

/**
 * IconFile data exposed as a framework bean.
 */
public interface IconFileBean extends IconFile, Bean {

    public void addIconFileListener(Listener l);

    public void removeIconFileListener(IconFileListener l);
}

/*
 * Describes the include bean: any framework Listener may be added, while removal is declared only
 * for IncludeListener instances.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Include;

/**
 * Include data exposed as a framework bean.
 */
public interface IncludeBean extends Include, Bean {

    public void addIncludeListener(Listener l);

    public void removeIncludeListener(IncludeListener l);
}

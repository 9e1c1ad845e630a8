package org.objectweb.util.browser.browserConfig.pkg;

import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ExtensionManager;

/**
 * A caller's handler, loaded by name for "pkg.sub.Name" on a node bean.
 */
public class NodeNameHandler implements Extension {
    public ExtensionManager manager;

    /**
     * Keeps the manager as given, null included.
     */
    public void setManager(ExtensionManager manager) {
        this.manager = manager;
    }

    /**
     * Always "pkg.sub.Name", whether or not setManager has run.
     */
    public String toString() {
        return "pkg.sub.Name";
    }
}

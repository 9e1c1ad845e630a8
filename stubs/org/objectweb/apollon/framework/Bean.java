/*
 * Stand-in for the org.objectweb.apollon.framework package that the beans plug into. No registry
 * serves that framework, so this file holds only the members the beans and their callers use.
 */
package org.objectweb.apollon.framework;

import java.util.List;

/**
 * An editable object of the framework: it has extensions, children and listeners.
 */
public interface Bean {
    public ExtensionManager getExtensionManager();
    public List getChildrenList();
    public String idBean();
    public void notifyListeners();
}

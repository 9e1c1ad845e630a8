/*
 * Stand-in for the org.objectweb.apollon.framework package that the beans plug into. No registry
 * serves that framework, so this file holds only the members the beans and their callers use.
 */
package org.objectweb.apollon.framework;

/**
 * A handler loaded by name by an extension manager.
 */
public interface Extension {
    public void setManager(ExtensionManager manager);
}

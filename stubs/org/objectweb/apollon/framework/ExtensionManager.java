/*
 * Stand-in for the org.objectweb.apollon.framework package that the beans plug into. No registry
 * serves that framework, so this file holds only the members the beans and their callers use.
 */
package org.objectweb.apollon.framework;

/**
 * Loads and keeps the extensions of one bean.
 */
public interface ExtensionManager {
    public Bean getSource();
    public Extension getExtensionByName(String name);
    public void addExtension(String name);
}

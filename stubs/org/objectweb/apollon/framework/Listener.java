/*
 * Stand-in for the org.objectweb.apollon.framework package that the beans plug into. No registry
 * serves that framework, so this file holds only the members the beans and their callers use.
 */
package org.objectweb.apollon.framework;

/**
 * Told when a bean it listens to changes.
 */
public interface Listener {
    public void refreshData(ModificationEvent event);
}

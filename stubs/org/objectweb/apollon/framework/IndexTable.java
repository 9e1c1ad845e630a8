/*
 * Stand-in for the org.objectweb.apollon.framework package that the beans plug into. No registry
 * serves that framework, so this file holds only the members the beans and their callers use.
 */
package org.objectweb.apollon.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared table of beans by key.
 */
public class IndexTable {
    private static Map table = new HashMap();

    /**
     * Returns the bean stored under key, or null.
     */
    public static synchronized Bean lookup(String key) {
        return (Bean) table.get(key);
    }
}

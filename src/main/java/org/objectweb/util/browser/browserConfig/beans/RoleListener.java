package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * Listener for Role beans.
 */
public interface RoleListener extends EventListener, Listener {
}

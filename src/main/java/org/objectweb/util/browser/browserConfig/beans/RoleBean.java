/*
 * Describes the role bean: any framework Listener may be added, while removal is declared only for
 * RoleListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Role;

/**
 * Role data exposed as a framework bean.
 */
public interface RoleBean extends Role, Bean {

    public void addRoleListener(Listener l);

    public void removeRoleListener(RoleListener l);
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Role bean as its source.
 */
public class RoleModificationEvent extends EventObject implements ModificationEvent {

    /**
     * getSource() returns this Role bean, so listeners can tell which one changed.
     */
    public RoleModificationEvent(RoleBean source) {
        super(source);
    }
}

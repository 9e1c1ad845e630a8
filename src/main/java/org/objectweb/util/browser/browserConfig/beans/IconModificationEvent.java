package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Icon bean as its source.
 */
public class IconModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public IconModificationEvent(IconBean source) {
        super(source);
    }
}

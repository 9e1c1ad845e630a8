package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Info bean as its source.
 */
public class InfoModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public InfoModificationEvent(InfoBean source) {
        super(source);
    }
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Browser bean as its source.
 */
public class BrowserModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public BrowserModificationEvent(BrowserBean source) {
        super(source);
    }
}

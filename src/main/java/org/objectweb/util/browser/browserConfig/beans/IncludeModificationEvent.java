package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Include bean as its source.
 */
public class IncludeModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject throws IllegalArgumentException if the source is null.
     */
    public IncludeModificationEvent(IncludeBean source) {
        super(source);
    }
}

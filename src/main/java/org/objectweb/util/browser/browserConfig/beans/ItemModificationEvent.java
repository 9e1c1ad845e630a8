package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Item bean as its source.
 */
public class ItemModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject throws IllegalArgumentException when the source is null.
     */
    public ItemModificationEvent(ItemBean source) {
        super(source);
    }
}

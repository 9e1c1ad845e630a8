package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Node bean as its source.
 */
public class NodeModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject throws IllegalArgumentException if the source is null.
     */
    public NodeModificationEvent(NodeBean source) {
        super(source);
    }
}

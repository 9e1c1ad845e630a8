package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Table bean as its source.
 */
public class TableModificationEvent extends EventObject implements ModificationEvent {

    /**
     * getSource() returns this Table bean, so listeners can tell which one changed.
     */
    public TableModificationEvent(TableBean source) {
        super(source);
    }
}

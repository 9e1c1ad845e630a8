package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed TypeSystem bean as its source.
 */
public class TypeSystemModificationEvent extends EventObject implements ModificationEvent {

    /**
     * getSource() returns this TypeSystem bean, so listeners can tell which one changed.
     */
    public TypeSystemModificationEvent(TypeSystemBean source) {
        super(source);
    }
}

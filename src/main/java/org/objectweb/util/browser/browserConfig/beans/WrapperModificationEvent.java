package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Wrapper bean as its source.
 */
public class WrapperModificationEvent extends EventObject implements ModificationEvent {

    /**
     * getSource() returns this Wrapper bean, so listeners can tell which one changed.
     */
    public WrapperModificationEvent(WrapperBean source) {
        super(source);
    }
}

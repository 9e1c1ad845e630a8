package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed Code bean as its source.
 */
public class CodeModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public CodeModificationEvent(CodeBean source) {
        super(source);
    }
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed IconFile bean as its source.
 */
public class IconFileModificationEvent extends EventObject implements ModificationEvent {

    /**
     * EventObject rejects a null source with IllegalArgumentException, so the bean must be
     * non-null.
     */
    public IconFileModificationEvent(IconFileBean source) {
        super(source);
    }
}

package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

/**
 * Event passed to listeners' refreshData, with the changed mnemonic bean as its source.
 */
public class MnemonicModificationEvent extends EventObject implements ModificationEvent  {
    /**
     * Construct a MnemonicModificationEvent
     * @param target the source of this event
     */

    public MnemonicModificationEvent(MnemonicBean target) {
		  super(target);
    }
}

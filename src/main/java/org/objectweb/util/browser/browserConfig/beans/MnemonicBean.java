/*
 * Joins the Mnemonic data type with the Bean framework contract and adds registration of listeners
 * for mnemonic changes.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Mnemonic;

/**
 * Mnemonic JavaBean Interface
 */
public interface MnemonicBean extends Mnemonic, Bean {
    public void addMnemonicListener(Listener l);
    /**
     * Removal takes a MnemonicListener, while adding accepts any Listener.
     */
    public void removeMnemonicListener(MnemonicListener l);
}

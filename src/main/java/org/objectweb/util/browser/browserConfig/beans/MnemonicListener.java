package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventListener;

import org.objectweb.apollon.framework.Listener;

/**
 * JavaBeans Listener for Mnemonic beans
 */
public interface MnemonicListener extends EventListener, Listener {
}

/*
 * Accelerator data with the framework bean contract. Listeners are added as any Listener but
 * removed as an AcceleratorListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Accelerator;

/**
 * Accelerator data exposed as a framework bean.
 */
public interface AcceleratorBean extends Accelerator, Bean {

    public void addAcceleratorListener(Listener l);

    public void removeAcceleratorListener(AcceleratorListener l);
}

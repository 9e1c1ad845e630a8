/*
 * DropAction data with the framework bean contract. Listeners are added as any Listener but
 * removed as a DropActionListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.DropAction;

/**
 * DropAction data exposed as a framework bean.
 */
public interface DropActionBean extends DropAction, Bean {

    public void addDropActionListener(Listener l);

    public void removeDropActionListener(DropActionListener l);
}

/*
 * Describes the node bean: any framework Listener may be added, while removal is declared only for
 * NodeListener.
 */
package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Node;

/**
 * Node data exposed as a framework bean.
 */
public interface NodeBean extends Node, Bean {

    public void addNodeListener(Listener l);

    public void removeNodeListener(NodeListener l);
}

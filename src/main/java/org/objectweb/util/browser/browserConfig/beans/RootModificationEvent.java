package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

public class RootModificationEvent extends EventObject implements ModificationEvent {
  
  /**
   *
   * Constructs a RootModificationEvent object with the
   * specified source Root bean.
   * @param source the Root bean that has changed
   *
   */
  public RootModificationEvent(RootBean source) {
    // The changed Root bean becomes the event source returned by getSource().
    super(source);
    
  }
}

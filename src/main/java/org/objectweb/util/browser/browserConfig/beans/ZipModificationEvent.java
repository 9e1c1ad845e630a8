package org.objectweb.util.browser.browserConfig.beans;

import java.util.EventObject;

import org.objectweb.apollon.framework.ModificationEvent;

public class ZipModificationEvent extends EventObject implements ModificationEvent {
  
  /**
   *
   * Constructs a ZipModificationEvent object with the
   * specified source Zip bean.
   * @param source the Zip bean that has changed
   *
   */
  public ZipModificationEvent(ZipBean source) {
    // The changed Zip bean becomes the event source returned by getSource().
    super(source);
    
  }
}

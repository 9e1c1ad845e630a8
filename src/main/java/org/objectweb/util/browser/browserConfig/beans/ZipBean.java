package org.objectweb.util.browser.browserConfig.beans;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.Zip;

/**
 * Zip data exposed as a framework bean. Any Listener can be added, but removal takes a
 * ZipListener.
 */
public interface ZipBean extends Zip, Bean {
  
  /**
   *
   * Adds the specified listener on the bean implementing the <tt>ZipBean</tt>
   * interface.
   * @param l the listener to add
   *
   */
  public void addZipListener (Listener l);
  
  /**
   *
   * Removes the specified listener from the bean implementing the
   * <tt>ZipBean</tt> interface.
   * @param l the listener to remove
   *
   */
  public void removeZipListener (ZipListener l);
  
}

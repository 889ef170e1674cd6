/*
 * Project variant that ignores setModified and reports itself as read-only and never locked.
 */
package com.ixnebex.model;

final class ReadOnlyProject extends Project {

  public void setModified(boolean flag) {}
  public boolean isReadOnly() {
  	return true;
  }
  public boolean isLocked() {
  	return false;
  }
}

/*
 * Runnable that ProjectLoadListener queues on the event thread to show a loaded Manager in the
 * browser frame.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.model.Manager;

class ManagerDisplayTask implements Runnable {
  final ProjectLoadListener owner;
  final Manager manager;

  ManagerDisplayTask(final ProjectLoadListener parent, final Manager mgr) {
    owner = parent;
    manager = mgr;
  }

  @Override
  public void run() {
    Browser.getBrowserFrame().displayManager(manager);
  }
}

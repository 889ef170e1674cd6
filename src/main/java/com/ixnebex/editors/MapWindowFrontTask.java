/*
 * Runnable that WindowSelectorActivateListener queues on the event thread to raise a visible map
 * window to the front.
 */
package com.ixnebex.editors;

import com.ixnebex.client.MapWindowImpl;

class MapWindowFrontTask implements Runnable {
  final WindowSelectorActivateListener parent;
  final MapWindowImpl window;

  MapWindowFrontTask(final WindowSelectorActivateListener parent, final MapWindowImpl w) {
    this.parent = parent;
    window = w;
  }

  @Override
  public void run() {
    window.toFront();
  }
}

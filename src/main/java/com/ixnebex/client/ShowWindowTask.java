package com.ixnebex.client;

/**
 * A Runnable that hides the window of the MapWindowImpl; meant to be run
 * in the swing event thread.
 *
 */
class ShowWindowTask
    implements Runnable {

  final MapWindowImpl mapWindow;

  ShowWindowTask(MapWindowImpl  mapWindow){
    this.mapWindow = mapWindow;
  }

  /**
   * Only hides the schematic; it is not disposed. Meant for the Swing event thread.
   */
  public void run() {
    MapWindowImpl.schematicOf(mapWindow).setVisible(false);
  }
}

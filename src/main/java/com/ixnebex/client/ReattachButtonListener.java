package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ReattachButtonListener will reattach the detachable MapPanel to
 * the MapWindow from which it originated.
 *
 */

class ReattachButtonListener
    implements ActionListener {

  final MapWindowImpl mapWindow;

  ReattachButtonListener(MapWindowImpl  mapWindow){
    this.mapWindow = mapWindow;
  }

  /**
   * Every action, regardless of source, reattaches the panel to the window given at construction.
   */
  public void actionPerformed(ActionEvent evt) {
    mapWindow.reattachAction();
  }

}

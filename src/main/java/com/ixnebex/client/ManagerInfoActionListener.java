package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener used to display the Manager information dialog.
 *
 */

class ManagerInfoActionListener
    implements ActionListener {

  final BrowserFrame browserFrame;

  ManagerInfoActionListener(BrowserFrame  browserFrame){
    this.browserFrame = browserFrame;
  }

  /**
   * Every action, whatever its source or command, opens the manager information dialog.
   */
  public void actionPerformed(ActionEvent event){
    browserFrame.managerInfoAction();
  }

}

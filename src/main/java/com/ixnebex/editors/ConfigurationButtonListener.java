/*
 * Hides the configuration editor when the button panel reports command 256; every other command ID
 * is ignored.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ConfigurationButtonListener implements ButtonCmdPanelListener {
  final ConfigurationManagerEditor configurationEditor;

  ConfigurationButtonListener(ConfigurationManagerEditor editor) {
    configurationEditor = editor;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    switch (e.getID()) {
      case 256:
        configurationEditor.setVisible(false);
    }
  }
}

/*
 * Closes the customize editor from its button panel, saving the form first for one of the
 * commands.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class CustomizeButtonListener implements ButtonCmdPanelListener {
  final CustomizeGuiEditor customizeGuiEditor;

  CustomizeButtonListener(CustomizeGuiEditor editor) {
    customizeGuiEditor = editor;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    switch (e.getID()) {
      // Case 8 has no break, so it saves the form and then falls through to case 4, which only
      // hides the editor.
      case 8:
        customizeGuiEditor.saveForm();
      case 4:
        customizeGuiEditor.setVisible(false);
        break;
    }
  }
}

/*
 * Forwards an action, such as a button press, to the commands panel so that it removes whichever
 * command is selected.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandsActionListener implements ActionListener {
  final CustomizeGuiEditor.CommandsPanel commandsPanel;

  CommandsActionListener(CustomizeGuiEditor.CommandsPanel panel) {
    commandsPanel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    commandsPanel.removeSelectedCommand();
  }
}

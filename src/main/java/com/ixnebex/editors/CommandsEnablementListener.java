/*
 * Keeps the remove button in step with the commands list, so the button is enabled exactly while a
 * command is selected.
 */
package com.ixnebex.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CommandsEnablementListener implements ListSelectionListener {
  final CustomizeGuiEditor.CommandsPanel commandsPanel;

  CommandsEnablementListener(CustomizeGuiEditor.CommandsPanel panel) {
    commandsPanel = panel;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    // getSelectedValue returns null when nothing is selected, and that disables the button.
    Object value = CustomizeGuiEditor.CommandsPanel.getCommandsList(commandsPanel).getSelectedValue();
    CustomizeGuiEditor.CommandsPanel.getRemoveButton(commandsPanel).setEnabled(value != null);
  }
}

/*
 * Refills the commands list whenever the category selection changes, showing either the selected
 * category's commands or an empty list.
 */
package com.ixnebex.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CommandsSelectionListener implements ListSelectionListener {
  final CustomizeGuiEditor.CommandsPanel commandsPanel;

  CommandsSelectionListener(CustomizeGuiEditor.CommandsPanel panel) {
    commandsPanel = panel;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    Object value = CustomizeGuiEditor.CommandsPanel.getCategoriesList(commandsPanel).getSelectedValue();
    if (value == null) {
      // When the category selection is cleared, the panel's empty model is swapped in so that no
      // stale commands remain.
      CustomizeGuiEditor.CommandsPanel.getCommandsList(commandsPanel)
          .setModel(CustomizeGuiEditor.CommandsPanel.getEmptyModel(commandsPanel));
    } else {
      // Category entries must be CommandMenuItem instances; any other value fails this cast.
      CustomizeGuiEditor.CommandsPanel.showCommandsFor(commandsPanel, (CommandMenuItem) value);
    }
  }
}

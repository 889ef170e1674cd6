package com.ixnebex.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks the owning panel to remove the filter row that fired the event.
 */
class RemoveFilterPanelAction implements ActionListener {
    final TableRowFilterPanel.FilterPanel panel;

    RemoveFilterPanelAction(TableRowFilterPanel.FilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.owner.removeFilterPanel(panel);
    }
}

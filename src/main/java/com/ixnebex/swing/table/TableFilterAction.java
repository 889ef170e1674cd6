/*
 * Action listener that ignores the event itself and just calls filterTableAction on the
 * TableRowFilterPanel it was built with.
 */
package com.ixnebex.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFilterAction implements ActionListener{
    final TableRowFilterPanel panel;
    
    TableFilterAction(TableRowFilterPanel panel){
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.filterTableAction();
    }
}

/*
 * Mouse listener that hands only double clicks to the dialog's static onTableMouseEvent, passing
 * the dialog and the event; clicks with any other count are ignored.
 */
package com.ixnebex.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ManagerInfoMouseListener extends MouseAdapter {
    final ManagerInfoDialog managerInfoDialog;

    ManagerInfoMouseListener(final ManagerInfoDialog managerInfoDialog1) {
        managerInfoDialog = managerInfoDialog1;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            ManagerInfoDialog.onTableMouseEvent(managerInfoDialog, e);
        }
    }
}

/*
 * Hides the manager information dialog only for button commands whose event ID is 256; commands
 * with any other ID reach the switch and do nothing.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

// Referenced classes of package com.ixnebex.client:
//            ManagerInfoDialog

class ManagerInfoCloseListener implements ButtonCmdPanelListener
{

    ManagerInfoCloseListener(ManagerInfoDialog mid)
    {
        dialog = mid;
    }

    public void buttonCmdActionPerformed(ActionEvent e)
    {
        switch(e.getID())
        {
        case 256:
            dialog.setVisible(false);
            break;
        }
    }

    final ManagerInfoDialog dialog;
}

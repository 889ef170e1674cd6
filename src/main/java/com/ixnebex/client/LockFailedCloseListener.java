/*
 * Hides the lock-failure message on any button command, whichever button produced it, since the
 * event is not inspected.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

// Referenced classes of package com.ixnebex.client:
//            LockFailedMsg

class LockFailedCloseListener implements ButtonCmdPanelListener
{

    LockFailedCloseListener(LockFailedMsg msg)
    {
        this.msg = msg;
    }

    public void buttonCmdActionPerformed(ActionEvent e)
    {
        msg.setVisible(false);
    }

    final LockFailedMsg msg;
}

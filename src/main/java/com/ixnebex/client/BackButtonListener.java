/*
 * Forwards a button press to the new-object dialog's back step, so the dialog holds the logic and
 * this listener only routes the event.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            NewObjectDialog

class BackButtonListener
    implements ActionListener
{

    BackButtonListener(NewObjectDialog newobjectdialog)
    {
        dialog = newobjectdialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.backButtonAction();
    }

    final NewObjectDialog dialog;
}

/*
 * Routes a button press to the new-object dialog's finish step; the dialog it was built for is
 * fixed for the listener's lifetime.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            NewObjectDialog

class FinishButtonListener
    implements ActionListener
{

    FinishButtonListener(NewObjectDialog newobjectdialog)
    {
        dialog = newobjectdialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.finishButtonAction();
    }

    final NewObjectDialog dialog;
}

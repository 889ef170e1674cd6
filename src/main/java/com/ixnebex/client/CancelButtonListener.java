/*
 * Routes a button press to the new-object dialog's cancel step; the listener keeps no state beyond
 * the dialog it was built for.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            NewObjectDialog

class CancelButtonListener
    implements ActionListener
{

    CancelButtonListener(NewObjectDialog newobjectdialog)
    {
        dialog = newobjectdialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.cancelButtonAction();
    }

    final NewObjectDialog dialog;
}

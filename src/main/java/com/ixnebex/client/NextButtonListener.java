/*
 * Routes a button press to the new-object dialog's next step, leaving all page logic in the
 * dialog.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            NewObjectDialog

class NextButtonListener
    implements ActionListener
{

    NextButtonListener(NewObjectDialog newObjectDialog1)
    {
        dialog = newObjectDialog1;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.nextButtonAction();
    }

    final NewObjectDialog dialog;
}

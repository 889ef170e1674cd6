/*
 * Hides the terms dialog on any action; only when the OK button itself is the event source is the
 * agree selection saved as the accepted flag, so other buttons close it without touching that
 * flag.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            TcuStartDialog

class CloseDialogListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        if(TcuStartDialog.getOkButton(dialog) == e.getSource())
            TcuStartDialog.setAcceptedTcu(dialog, TcuStartDialog.getAgreeRadio(dialog).isSelected());
        dialog.setVisible(false);
    }

    private final TcuStartDialog dialog;

    CloseDialogListener(TcuStartDialog startdialog)
    {
        dialog = startdialog;
    }
}

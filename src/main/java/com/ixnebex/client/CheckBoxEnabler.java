/*
 * Keeps the terms dialog's OK button in step with its agree radio: on each action the button is
 * enabled exactly when the radio is selected, so picking agree enables it and picking anything
 * else disables it.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package com.ixnebex.client:
//            TcuStartDialog

class CheckBoxEnabler
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        TcuStartDialog.getOkButton(dialog).setEnabled(TcuStartDialog.getAgreeRadio(dialog).isSelected());
    }

    private final TcuStartDialog dialog;

    CheckBoxEnabler(TcuStartDialog startdialog)
    {
        dialog = startdialog;
    }
}

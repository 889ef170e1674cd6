/*
 * Resets the terms dialog to its starting view by moving the text caret to position 0 and
 * disabling the agree radio until the scroll listener enables it again.
 */
package com.ixnebex.client;

// Referenced classes of package com.ixnebex.client:
//            TcuStartDialog

class ClearCaretTask
    implements Runnable
{

    ClearCaretTask(TcuStartDialog startdialog)
    {
        dialog = startdialog;
    }

    public void run()
    {
        // Both steps share one try, so if the first throws the second is skipped and the error is
        // dropped.
        try
        {
            TcuStartDialog.getTcuText(dialog).setCaretPosition(0);
            TcuStartDialog.getAgreeRadio(dialog).setEnabled(false);
        }
        catch(Exception e) { }
    }

    final TcuStartDialog dialog;
}

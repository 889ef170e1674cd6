/*
 * Shows an exception dialog for a thread and its throwable, then clears the browser's
 * exception-dialog-showing flag. The dialog is owned by the browser's exception dialog owner when
 * one exists, otherwise by the browser frame.
 */
package com.ixnebex.client;

import java.awt.Dialog;

// Referenced classes of package com.ixnebex.client:
//            Browser, ExceptionDialog

class ExceptionDialogTask
    implements Runnable
{

    ExceptionDialogTask(Browser browser1, Thread thread1, Throwable throwable1)
    {
        browser = browser1;
        thread = thread1;
        throwable = throwable1;
    }

    public void run()
    {
        ExceptionDialog dialog;
        try
        {
            Dialog parent = Browser.getExceptionDialogOwner(browser);
            if(parent != null)
                dialog = new ExceptionDialog(parent, thread, throwable);
            else
                dialog = new ExceptionDialog(Browser.getBrowserFrame(), thread, throwable);
            dialog.setVisible(true);
        }
        finally
        {
            // Runs in finally so the flag is cleared even if building or showing the dialog
            // throws.
            Browser.setExceptionDialogShowing(browser, false);
        }
    }

    final Thread thread;
    final Throwable throwable;
    final Browser browser;
}

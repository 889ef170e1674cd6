package com.ixnebex.client;

import javax.swing.JOptionPane;

// Referenced classes of package com.ixnebex.client:
//            BrowserFrame

class MissingFileDialogTask
    implements Runnable
{

    public MissingFileDialogTask(BrowserFrame f, Object args[])
    {
        frame = f;
        this.args = args;
    }

    /**
     * Stores the chosen option for getSelectedOption. The value is only meaningful after run has
     * finished.
     */
    public void run()
    {
        option = JOptionPane.showConfirmDialog(frame, Localizer.getI18n("MissingFile.Text").format(args), Localizer.getI18n("MissingFile.TextTitle").getText(), JOptionPane.YES_NO_OPTION);
    }

    public int getSelectedOption()
    {
        return option;
    }

    private Object args[];
    int option;
    final BrowserFrame frame;
}

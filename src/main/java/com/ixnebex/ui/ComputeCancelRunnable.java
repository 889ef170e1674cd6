/*
 * On the event thread, turns the progress dialog's close button into a cancel button by setting
 * localized text and the "cancel" action command; it does nothing when the panel has no parent
 * dialog.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;

import javax.swing.JButton;

class ComputeCancelRunnable implements Runnable
{

    final ComputeThreadRunnable parent;

    ComputeCancelRunnable(final ComputeThreadRunnable _parent)
    {
        parent = _parent;
    }

    public void run()
    {
        if (ComputeProgressPanel.getPanelParent(parent.panel) != null)
        {
            JButton button = ComputeProgressPanel.getPanelParent(parent.panel).getCloseCancelButton();
            button.setText(BrowserI18n.getI18n("ComputeProgressDialog.CancelButon").getText());
            button.setActionCommand("cancel");
        }
    }
}

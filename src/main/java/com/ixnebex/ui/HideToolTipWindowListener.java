/*
 * Hides the given tooltip plot window whenever it fires; setVisible(false) keeps the window, so it
 * can be shown again.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

class HideToolTipWindowListener implements java.awt.event.ActionListener
{

    final ToolTipPlotWindow window;

    HideToolTipWindowListener(final ToolTipPlotWindow parent)
    {
        window = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        window.setVisible(false);
    }
}

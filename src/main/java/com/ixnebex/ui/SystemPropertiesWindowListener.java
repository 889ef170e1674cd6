/*
 * Treats closing the system properties dialog as a cancel.
 */
package com.ixnebex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SystemPropertiesWindowListener
extends WindowAdapter
{
    final SystemPropertiesPanel panel;
    final SystemPropertiesPanel.PropDialog dialog;
    
    SystemPropertiesWindowListener(
        SystemPropertiesPanel.PropDialog dialog,
        SystemPropertiesPanel panel)
    {
        super();
        this.dialog = dialog;
        this.panel = panel;
    }
    
    public void windowClosing(WindowEvent e)
    {
        // The canceled flag is set through the dialog's static setter before the dialog is hidden,
        // so the outcome reads as canceled.
        SystemPropertiesPanel.PropDialog.setCanceled(dialog, true);
        dialog.setVisible(false);
    }
}

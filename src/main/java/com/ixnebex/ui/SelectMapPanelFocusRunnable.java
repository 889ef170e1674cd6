/*
 * Requests keyboard focus for the stored component when run, so the request can be queued as a
 * task and carried out later.
 */
package com.ixnebex.ui;

import javax.swing.JComponent;

class SelectMapPanelFocusRunnable
implements Runnable
{
    final SelectMapPanel panel;
    final JComponent component;
    
    SelectMapPanelFocusRunnable(SelectMapPanel panel, JComponent component){
        super();
        this.panel = panel;
        this.component = component;
    }

    public void run()
    {
        component.requestFocus();
    }
}

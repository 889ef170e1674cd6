/*
 * Runs the analysis tab's new-group action on each action event; the event's source and details
 * are never examined.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultAnalysisNewGroupListener
implements ActionListener
{
    final DefaultAnalysisTab tab;
    
    DefaultAnalysisNewGroupListener(DefaultAnalysisTab tab) {
        super();
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        tab.newAnalysisGroupAction();
    }
}

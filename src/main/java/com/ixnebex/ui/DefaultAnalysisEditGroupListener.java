/*
 * Runs the analysis tab's edit-group action on each action event; the event's source and details
 * are never examined.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultAnalysisEditGroupListener
implements ActionListener
{
    final DefaultAnalysisTab tab;

    DefaultAnalysisEditGroupListener(DefaultAnalysisTab tab) {
        super();
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        tab.editAnalysisGroupAction();
    }
}

/*
 * Sends every item state change of the analysis combo box to the tab's handler, so both selection
 * and deselection events reach it.
 */
package com.ixnebex.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DefaultAnalysisComboListener
implements ItemListener
{
    final DefaultAnalysisTab tab;
    
    DefaultAnalysisComboListener(DefaultAnalysisTab tab) {
        super();
        this.tab = tab;
    }

    public void itemStateChanged(ItemEvent e) {
        tab.analysisComboStateChange();        
    }
}

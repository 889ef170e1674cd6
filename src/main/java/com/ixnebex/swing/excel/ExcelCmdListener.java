/*
 * Reacts to ExcelPanel's command buttons: the event ID sets the panel's cancel flag, then the
 * workbook reference is dropped and the panel's window is hidden.
 */
package com.ixnebex.swing.excel;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import rma.swing.ButtonCmdPanelListener;

class ExcelCmdListener implements ButtonCmdPanelListener {
	final ExcelPanel panel;

	ExcelCmdListener(ExcelPanel excelPanel) {
		panel = excelPanel;
	}
    public void buttonCmdActionPerformed(ActionEvent e) {
    	Window w = SwingUtilities.windowForComponent(panel);
        switch (e.getID()){
        case 4: // Cancel button
        	panel._canceled = true;
            break;  
        case 8: // Close button
        	panel._canceled = false;
            break;
        // Any other ID keeps the previous flag value but still closes and hides.
        default:
            break;
        }
        panel.close();
        w.setVisible(false);
    }
}

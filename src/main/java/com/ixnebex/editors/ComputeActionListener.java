/*
 * Forwards every action event, whatever its source or command, to the dialog's simulation-compute
 * action.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComputeActionListener implements ActionListener {
	final ComputeSelectorDialog dialog;
	ComputeActionListener( ComputeSelectorDialog dialog) {
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent evt) {
		dialog.computeSimulationsAction();
	}
	
}

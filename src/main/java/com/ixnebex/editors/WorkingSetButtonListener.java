/*
 * Hides the working-set editor on ok or cancel, saving the form first only for ok, and records in
 * saved which button closed it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class WorkingSetButtonListener implements ButtonCmdPanelListener {
	final ProjectWorkingSetEditor editor;

	/**
	 * True after ok and false after cancel; it starts false before any button is pressed.
	 */
	private boolean saved;

	WorkingSetButtonListener(ProjectWorkingSetEditor editor) {
		this.editor = editor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		// event ids: 4 = cancel, 8 = ok
		switch (evt.getID()) {
		case 8:
			editor.saveForm();
			saved = true;
			editor.setVisible(false);
			break;
		case 4:
			saved = false;
			editor.setVisible(false);
			break;
		}
	}
}

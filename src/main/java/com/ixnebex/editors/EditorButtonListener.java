/*
 * Routes button-panel commands to the editor's ok, apply or cancel action, choosing by the event
 * id.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class EditorButtonListener implements ButtonCmdPanelListener {
	final InternalSelectorPanelEditor editor;

	EditorButtonListener(InternalSelectorPanelEditor editor) {
		this.editor = editor;
	}

	public void buttonCmdActionPerformed(ActionEvent evt) {
		// event ids: 2 = apply, 4 = cancel, 8 = ok
		switch (evt.getID()) {
		// Ids other than 8, 2 and 4 match no case and are ignored.
		case 8:
			editor.okButtonAction();
			break;
		case 2:
			editor.applyButtonAction();
			break;
		case 4:
			editor.cancelButtonAction();
			break;
		}
	}

}

/*
 * Keeps the editor in step with its selector: a deselection calls the editor's windowClosing, and
 * a new selection fills the form.
 */
package com.ixnebex.editors;

import hec.lang.NamedType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectorItemListener implements ItemListener {
	final InternalSelectorPanelEditor editor;

	SelectorItemListener(InternalSelectorPanelEditor editor) {
		this.editor = editor;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			editor.windowClosing();
		} else {
			// The selection is read from the panel, not the event; an item that is not a
			// NamedType, including null, leaves the form unchanged.
			Object selItem = editor._selectorPanel.getSelectedItem();
			if (selItem instanceof NamedType) {
				editor.fillForm((NamedType) selItem);
			}
		}
	}
}

package com.ixnebex.ui.action;

import com.ixnebex.client.BrowserAction;

import java.awt.event.ActionEvent;

/**
 * Placeholder action for editing the animation properties; performing it
 * does nothing.
 *
 */
public class EditAnimationPropertiesAction extends BrowserAction {

	/**
	 * The label is empty, and unlike the other actions here, no text is read from BrowserI18n.
	 */
	public EditAnimationPropertiesAction() {
		super("",null,"EditAnimationPropertiesAction");
	}


	/**
	 * Called when the action is performed (i.e. when the user interacts with
	 * the menu item). Does nothing.
	 *
	 * @param e
	 *            the action event.
	 */
	public void actionPerformed(ActionEvent e) {
	}

}

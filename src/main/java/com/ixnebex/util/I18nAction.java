package com.ixnebex.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

/**
 * An javax.swing.Action that is used to invoke the action of the original button.
 */
class I18nAction extends AbstractAction
{
	/** The button whose action is invoked. */
	final AbstractButton button;

	/** Construct the action.
	 * @param button button whose action is invoked.
	 */
	I18nAction(AbstractButton button)
	{
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Clicks the wrapped button with no pressed delay, so its own listeners run as if the user
		// had clicked it.
		button.doClick(0);
	}
}

package com.ixnebex.client;

import javax.swing.JTextField;

/**
 * Gives the splash panel's hidden field the focus, once the panel is shown.
 */
class HiddenFieldFocuser implements Runnable
{
	final SplashPanel panel;
	final JTextField field;

	HiddenFieldFocuser(SplashPanel panel, JTextField field)
	{
		this.panel = panel;
		this.field = field;
	}

	public void run()
	{
		// requestFocusInWindow fails while the field is not displayable, hence it runs once the
		// panel is shown.
		field.requestFocusInWindow();
	}
}

package com.ixnebex.ui.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.util.I18n;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action that can be used to launch the DSSVue application.
 *
 */
public class DssVueAction extends AbstractAction {

	/**
	 * Creates a new <code>DssVueAction</code>.
	 */
	public DssVueAction() {
		I18n i18n = BrowserI18n.getI18n("BrowserFrame.DssVueMenu");
		putValue(NAME, i18n.getName());
		Icon icon = i18n.getIcon();
		// The icon is optional and only set when the I18n entry supplies one.
		if (icon != null) {
			putValue("SmallIcon", icon);
		}
	}

	/**
	 * The name is handed to the browser frame when the action runs. The no-argument constructor
	 * leaves it null.
	 */
	public DssVueAction(String filename) {
		this();
		_fileName = filename;
	}
	/**
	 * Called when the user clicks on the menu item list entry.
	 *
	 * @param e
	 *            the action event.
	 */
	public void actionPerformed(ActionEvent e) {
		Browser.getBrowserFrame().dssvueAction(_fileName);
	}
	
	String _fileName = null;
}

package com.ixnebex.ui.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.MapsDialog;

import java.awt.event.ActionEvent;

import rma.swing.WindowUtilities;

/**
 * Shows the maps dialog.
 *
 */
public class MapsDialogAction extends BrowserAction {
	/**
	 * Created on first use and reused on later invocations.
	 */
	private MapsDialog _mapsDialog;

	/**
	 * Creates an instance of the MapsDialogAction
	 */
	public MapsDialogAction() {
		super(BrowserI18n.getI18n("MapsDialog.Action"), null, "mapsDialogAction");
		setNeedsProject(true);
		setNeedsMapWindow(true);
	}

	/**
	 * Called when the action is performed (i.e. when the user interacts with
	 * the menu item).
	 *
	 * @param event the action event.
	 */
	public void actionPerformed(ActionEvent event) {
		if (_mapsDialog == null) {
			_mapsDialog = new MapsDialog();
		}
		// The dialog is re-centred on the browser frame each time. toFront raises it when it is
		// already open behind other windows.
		_mapsDialog.setLocationRelativeTo(Browser.getBrowserFrame());
		_mapsDialog.setVisible(true);
		WindowUtilities.toFront(_mapsDialog);
	}
}

/*
 * When the start dialog opens, this sets it always on top and moves keyboard focus to the
 * component returned by getTcuText.
 */
package com.ixnebex.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import rma.util.RMAUtil;

class TcuStartDialogListener extends WindowAdapter {
	final TcuStartDialog dialog;

	TcuStartDialogListener(TcuStartDialog d) {
		dialog = d;
	}

	public void windowOpened(WindowEvent e) {

		RMAUtil.setWindowAlwaysOnTop(dialog, true);
		TcuStartDialog.getTcuText(dialog).requestFocus();

	}
}

/*
 * Returns OpenObjectDialog to the "PickObject" card, undoing the factory step. Finish and Back are
 * hidden, Next is shown and enabled, and the title is reset to the one the pick panel supplies.
 */
package com.ixnebex.ui;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectPickListener implements ActionListener
{
	final OpenObjectDialog dialog;

	OpenObjectPickListener(OpenObjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		OpenObjectDialog.getFinishButton(dialog).setVisible(false);
		OpenObjectDialog.getNextButton(dialog).setVisible(true);
		OpenObjectDialog.getNextButton(dialog).setEnabled(true);
		OpenObjectDialog.getBackButton(dialog).setVisible(false);
		dialog.setTitle(OpenObjectDialog.getPickObjectPanel(dialog).getDialogTitle());
		CardLayout layout = (CardLayout) OpenObjectDialog.getCardPanel(dialog).getLayout();
		// The "PickObject" key must match the name under which the pick card was added to the card
		// panel.
		layout.show(OpenObjectDialog.getCardPanel(dialog), "PickObject");
	}

}

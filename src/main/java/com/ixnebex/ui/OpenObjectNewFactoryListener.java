/*
 * Moves OpenObjectDialog from the pick step to the page of the factory chosen in the pick panel.
 * Next is hidden and disabled, Finish and Back are shown, the title gains the factory name, and
 * the card panel shows the card keyed by that name.
 */
package com.ixnebex.ui;

import com.ixnebex.factories.NewObjectFactory;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.util.RMAIO;

class OpenObjectNewFactoryListener implements ActionListener
{
	final OpenObjectDialog dialog;

	OpenObjectNewFactoryListener(OpenObjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		NewObjectFactory factory = OpenObjectDialog.getPickObjectPanel(dialog).getSelectedFactory();
		// With no factory selected, the dialog stays on the pick step unchanged.
		if (factory == null)
			return;
		OpenObjectDialog.getNextButton(dialog).setVisible(false);
		OpenObjectDialog.getNextButton(dialog).setEnabled(false);
		OpenObjectDialog.getFinishButton(dialog).setVisible(true);
		OpenObjectDialog.getBackButton(dialog).setVisible(true);
		String title = RMAIO.removeChar(dialog.getTitle(), '.') + " "
				+ factory.toString();
		dialog.setTitle(title);
		CardLayout layout = (CardLayout) OpenObjectDialog.getCardPanel(dialog).getLayout();
		// The factory's toString value is both the title suffix and the card key, so the card must
		// have been added under that same string.
		layout.show(OpenObjectDialog.getCardPanel(dialog), factory.toString());
	}

}

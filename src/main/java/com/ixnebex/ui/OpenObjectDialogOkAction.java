/*
 * Finishes the open-object dialog. It validates the last visible card with the selected factory,
 * then opens the object and hides the dialog.
 */
package com.ixnebex.ui;

import com.ixnebex.factories.NewObjectFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class OpenObjectDialogOkAction implements ActionListener
{
	final OpenObjectDialog dialog;

	OpenObjectDialogOkAction(OpenObjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		JComponent lastPanel = null;
		int componentCount = OpenObjectDialog.getCardPanel(dialog).getComponentCount();
		// Index 0 is skipped. Among the other cards the visible one with the highest index wins,
		// and null is passed on if none is visible.
		for (int i = 1; i < componentCount; i++)
		{
			Component c = OpenObjectDialog.getCardPanel(dialog).getComponent(i);
			if (c.isVisible())
				lastPanel = (JComponent)c;
		}

		NewObjectFactory factory = OpenObjectDialog.getPickObjectPanel(dialog).getSelectedFactory();
		try
		{
			factory.validPanel(lastPanel);
		}
		catch (IllegalStateException e)
		{
			// validPanel reports problems by throwing. Its message is shown, and the dialog stays
			// open so the user can correct the input.
			JOptionPane.showMessageDialog(dialog, e.getMessage());
			return;
		}

		factory.openObject(lastPanel);
		dialog.setVisible(false);
	}
}

/*
 * Accepts any name that is not already taken, comparing case-insensitively, and asks the user to
 * confirm an overwrite when it matches. verify hands off to askUser at the first match, and the
 * answer decides whether focus may leave the field.
 */
package com.ixnebex.ui;

import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import com.ixnebex.client.BrowserI18n;

public class OverwriteInputVerifier extends InputVerifier
{
	public OverwriteInputVerifier(List existingNames)
	{
		super();
		this.existingNames = existingNames;
	}

	public boolean verify(JComponent input)
	{
		// A null or empty list accepts every input without showing a dialog.
		if (this.existingNames == null || this.existingNames.size() == 0)
			return true;
		// input must be a JTextComponent, or the cast throws ClassCastException.
		String nameTxt = ((JTextComponent) input).getText();
		for (int i = 0; i < this.existingNames.size(); i++)
		{
			if (nameTxt.equalsIgnoreCase(this.existingNames.get(i).toString()))
			{
				return askUser(input, nameTxt);
			}
		}
		return true;
	}

	protected boolean askUser(final JComponent component, final String nameTxt)
	{
		try
		{
			// disable the InputVerifier so that it doesn't get called as the
			// dialog is opening
			component.setInputVerifier(null);

			// Only Yes (return value 0) accepts. No, or closing the dialog, returns a nonzero
			// value and rejects the name.
			if (JOptionPane.showConfirmDialog(component, BrowserI18n.getI18n(
				"OverwriteExisting.Message").format(nameTxt),
				BrowserI18n.getI18n("OverwriteExisting.Message.Title")
					.getText(), JOptionPane.YES_NO_OPTION) != 0)
			{
				return false;
			}
			return true;
		}
		finally
		{
			// Runs in finally, so the verifier is put back even if the dialog throws.
			component.setInputVerifier(this);
		}
	}

	List existingNames;
}

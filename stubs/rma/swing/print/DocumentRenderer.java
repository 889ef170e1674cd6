// Stand-in for the outside library class rma.swing.print.DocumentRenderer: prints the text of an
// editor pane, spread over as many pages as it needs, after the user confirms the print dialog.
package rma.swing.print;

import java.awt.print.PrinterException;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

public class DocumentRenderer
{
	public DocumentRenderer()
	{
	}

	/**
	 * Shows the print dialog and prints the pane's document; a printing error is shown to the
	 * user.
	 */
	public void print(JEditorPane pane)
	{
		try
		{
			pane.print();
		}
		catch (PrinterException e)
		{
			JOptionPane.showMessageDialog(pane, e.getMessage(), "Print Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}
}

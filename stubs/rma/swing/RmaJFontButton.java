// Stand-in for the outside library class rma.swing.RmaJFontButton: a button whose own font is the
// chosen font; pressing it opens a FontChooser, and a chosen font becomes the button's font
// (action listeners are told after that), and the Modifiable panels and dialog it is
// on are marked modified.
package rma.swing;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RmaJFontButton extends JButton
{
	public RmaJFontButton(String text)
	{
		super(text);
	}

	/**
	 * Lets the user choose the font first; the listeners hear of the press only when a font was
	 * chosen.
	 */
	@Override
	protected void fireActionPerformed(ActionEvent event)
	{
		Window window = SwingUtilities.windowForComponent(this);
		FontChooser chooser;
		if (window instanceof JDialog) {
			chooser = new FontChooser((JDialog) window, getText(), true, getFont());
		} else if (window instanceof JFrame) {
			chooser = new FontChooser((JFrame) window, getText(), true, getFont());
		} else {
			chooser = new FontChooser((JFrame) null, getText(), true, getFont());
		}
		Font font = chooser.getSelectedFont();
		if (font == null) {
			return;
		}
		setFont(font);
		RmaJDialog.setAncestorsModified(this);
		super.fireActionPerformed(event);
	}
}

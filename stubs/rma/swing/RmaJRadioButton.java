// Stand-in for the outside library class rma.swing.RmaJRadioButton: the program's JRadioButton; a
// click by the user marks the Modifiable panels and dialog it is on modified.
package rma.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class RmaJRadioButton extends JRadioButton
{

	public RmaJRadioButton(String text)
	{
		super(text);
		init();
	}

	public RmaJRadioButton(String text, boolean selected)
	{
		super(text, selected);
		init();
	}

	private void init()
	{
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				RmaJDialog.setAncestorsModified(RmaJRadioButton.this);
			}
		});
	}
}

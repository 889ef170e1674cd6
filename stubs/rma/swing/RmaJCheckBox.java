// Stand-in for the outside library class rma.swing.RmaJCheckBox: the program's JCheckBox; a click
// by the user marks the Modifiable panels and dialog it is on modified.
package rma.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class RmaJCheckBox extends JCheckBox
{

	public RmaJCheckBox(String text)
	{
		super(text);
		init();
	}

	private void init()
	{
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				RmaJDialog.setAncestorsModified(RmaJCheckBox.this);
			}
		});
	}
}

// Stand-in for the outside library class rma.swing.JButtonGroup: a ButtonGroup for the program's
// radio buttons, only one of which is selected at a time.
package rma.swing;

import javax.swing.ButtonGroup;

public class JButtonGroup extends ButtonGroup
{
	public JButtonGroup()
	{
		super();
	}
}

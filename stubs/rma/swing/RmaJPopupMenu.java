// Stand-in for the outside library class rma.swing.RmaJPopupMenu: the program's JPopupMenu, with
// a label.
package rma.swing;

import javax.swing.JPopupMenu;

public class RmaJPopupMenu extends JPopupMenu
{

	public RmaJPopupMenu(String label)
	{
		super(label);
	}
}

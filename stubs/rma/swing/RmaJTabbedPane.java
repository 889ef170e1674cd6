// Stand-in for the outside library class rma.swing.RmaJTabbedPane: the program's JTabbedPane.
package rma.swing;

import javax.swing.JTabbedPane;

public class RmaJTabbedPane extends JTabbedPane
{
	public RmaJTabbedPane()
	{
		super();
	}

}

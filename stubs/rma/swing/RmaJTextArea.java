// Stand-in for the outside library class rma.swing.RmaJTextArea: the program's JTextArea.
package rma.swing;

import javax.swing.JTextArea;

public class RmaJTextArea extends JTextArea
{
	public RmaJTextArea()
	{
		super();
	}
}

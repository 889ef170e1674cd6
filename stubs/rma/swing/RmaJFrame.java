// Stand-in for the outside library class rma.swing.RmaJFrame: a JFrame that is the base of the
// program's top-level windows; it can refuse the window's close box.
package rma.swing;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class RmaJFrame extends JFrame
{
	public RmaJFrame()
	{
		super();
	}

	/**
	 * @param closable false to make the window's close box do nothing, true to make it hide the
	 *                 window
	 */
	public void setSystemClosable(boolean closable)
	{
		setDefaultCloseOperation(closable ? WindowConstants.HIDE_ON_CLOSE
				: WindowConstants.DO_NOTHING_ON_CLOSE);
	}
}

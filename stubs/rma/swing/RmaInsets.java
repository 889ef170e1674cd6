// Stand-in for the outside library class rma.swing.RmaInsets: shared java.awt.Insets constants
// named by top, left, bottom and right (INSETS5505 is 5, 5, 0, 5) and a factory for other values.
package rma.swing;

import java.awt.Insets;

public class RmaInsets extends Insets
{
	public static final Insets INSETS0000 = new RmaInsets(0, 0, 0, 0);
	public static final Insets INSETS0505 = new RmaInsets(0, 5, 0, 5);
	public static final Insets INSETS5000 = new RmaInsets(5, 0, 0, 0);
	public static final Insets INSETS5050 = new RmaInsets(5, 0, 5, 0);
	public static final Insets INSETS5500 = new RmaInsets(5, 5, 0, 0);
	public static final Insets INSETS5505 = new RmaInsets(5, 5, 0, 5);
	public static final Insets INSETS5550 = new RmaInsets(5, 5, 5, 0);
	public static final Insets INSETS5555 = new RmaInsets(5, 5, 5, 5);

	public RmaInsets(int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
	}

	/**
	 * GridBagConstraints keep a reference to the Insets they are given, so the shared constants
	 * above must never be changed by a caller; this returns a new object each time.
	 */
	public static Insets insets(int top, int left, int bottom, int right)
	{
		return new Insets(top, left, bottom, right);
	}
}

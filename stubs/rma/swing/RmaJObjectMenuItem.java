// Stand-in for the outside library class rma.swing.RmaJObjectMenuItem: a JMenuItem that carries
// the object it acts on.
package rma.swing;

import javax.swing.JMenuItem;

public class RmaJObjectMenuItem extends JMenuItem
{
	private final Object _object;

	public RmaJObjectMenuItem(String text, Object object)
	{
		super(text);
		_object = object;
	}

	/**
	 * @return the object this item acts on
	 */
	public Object getObject()
	{
		return _object;
	}
}

// Stand-in for the outside library class rma.swing.RmaJList: the program's JList, with a modified
// flag; marking it modified marks the Modifiable panels and dialog it is on modified too.
package rma.swing;

import javax.swing.JList;
import javax.swing.ListModel;

import rma.lang.Modifiable;

public class RmaJList extends JList implements Modifiable
{
	private boolean _modified;

	public RmaJList()
	{
		super();
	}

	public RmaJList(ListModel model)
	{
		super(model);
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
		if (modified) {
			RmaJDialog.setAncestorsModified(this);
		}
	}
}

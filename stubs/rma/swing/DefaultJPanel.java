// Stand-in for the outside library class rma.swing.DefaultJPanel: a JPanel for forms that keeps a
// modified flag.
package rma.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import rma.lang.Modifiable;

public class DefaultJPanel extends JPanel implements Modifiable
{
	private boolean _modified;

	public DefaultJPanel()
	{
		super();
	}

	public DefaultJPanel(LayoutManager layout)
	{
		super(layout);
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}
}

// Stand-in for the outside library class rma.swing.EnabledJPanel: a JPanel whose setEnabled also
// enables or disables every component inside it.
package rma.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class EnabledJPanel extends JPanel
{
	public EnabledJPanel()
	{
		super();
	}

	public EnabledJPanel(LayoutManager layout)
	{
		super(layout);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setChildrenEnabled(this, enabled);
	}

	private static void setChildrenEnabled(Container container, boolean enabled)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// A nested EnabledJPanel passes the call on itself.
			children[i].setEnabled(enabled);
			if (children[i] instanceof Container && !(children[i] instanceof EnabledJPanel)) {
				setChildrenEnabled((Container) children[i], enabled);
			}
		}
	}
}

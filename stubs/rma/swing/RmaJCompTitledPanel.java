// Stand-in for the outside library class rma.swing.RmaJCompTitledPanel: a panel framed by a line
// border whose title is a component (such as a check box), with a content pane for the rest.
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class RmaJCompTitledPanel extends JPanel
{
	private final JComponent _titleComponent;
	private final JPanel _contentPane = new JPanel();

	public RmaJCompTitledPanel(JComponent titleComponent)
	{
		super(new BorderLayout());
		_titleComponent = titleComponent;
		setBorder(BorderFactory.createEtchedBorder());
		if (titleComponent != null) {
			JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			titlePanel.add(titleComponent);
			add(titlePanel, BorderLayout.NORTH);
		}
		add(_contentPane, BorderLayout.CENTER);
	}

	/**
	 * @return the panel that holds everything but the title component
	 */
	public Container getContentPane()
	{
		return _contentPane;
	}

	/**
	 * Enables or disables the content and everything in it; the title component stays as it is,
	 * so a title check box can switch the content back on.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setChildrenEnabled(_contentPane, enabled);
	}

	private static void setChildrenEnabled(Container container, boolean enabled)
	{
		container.setEnabled(enabled);
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Container) {
				setChildrenEnabled((Container) children[i], enabled);
			} else {
				children[i].setEnabled(enabled);
			}
		}
	}
}

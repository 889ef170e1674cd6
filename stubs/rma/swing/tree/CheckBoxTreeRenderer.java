// Stand-in for the outside library class rma.swing.tree.CheckBoxTreeRenderer: renders CheckBoxNode
// nodes of a tree as a check box with the node's text; other nodes are rendered as usual.
package rma.swing.tree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class CheckBoxTreeRenderer implements TreeCellRenderer
{
	private final JCheckBox _checkBox = new JCheckBox();
	private final DefaultTreeCellRenderer _defaultRenderer = new DefaultTreeCellRenderer();

	public CheckBoxTreeRenderer()
	{
		_checkBox.setOpaque(true);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		if (!(value instanceof CheckBoxNode))
		{
			return _defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded,
				leaf, row, hasFocus);
		}
		_checkBox.setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
		_checkBox.setSelected(((CheckBoxNode)value).isSelected());
		_checkBox.setEnabled(tree.isEnabled());
		_checkBox.setFont(tree.getFont());
		if (selected)
		{
			_checkBox.setForeground(UIManager.getColor("Tree.selectionForeground"));
			_checkBox.setBackground(UIManager.getColor("Tree.selectionBackground"));
		}
		else
		{
			_checkBox.setForeground(tree.getForeground());
			_checkBox.setBackground(tree.getBackground());
		}
		return _checkBox;
	}
}

// Stand-in for the outside library class rma.swing.tree.NodeSelectionListener: a mouse listener
// for a tree that ticks or unticks the CheckBoxNode the user clicks.
package rma.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class NodeSelectionListener extends MouseAdapter
{
	private final JTree _tree;

	/**
	 * @param tree the tree this listener is added to
	 */
	public NodeSelectionListener(JTree tree)
	{
		_tree = tree;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (!_tree.isEnabled())
		{
			return;
		}
		int row = _tree.getRowForLocation(e.getX(), e.getY());
		if (row < 0)
		{
			return;
		}
		TreePath path = _tree.getPathForRow(row);
		Object node = path.getLastPathComponent();
		if (!(node instanceof CheckBoxNode))
		{
			return;
		}
		CheckBoxNode cbn = (CheckBoxNode)node;
		cbn.setSelected(!cbn.isSelected());
		TreeModel model = _tree.getModel();
		if (model instanceof DefaultTreeModel && node instanceof TreeNode)
		{
			// the node's change may change its parents' state too; the repaint below shows its
			// children's
			for (TreeNode p = (TreeNode)node; p != null; p = p.getParent())
			{
				((DefaultTreeModel)model).nodeChanged(p);
			}
		}
		_tree.repaint();
	}
}

// Stand-in for the outside library interface rma.swing.tree.CheckBoxNode: a tree node shown with a
// check box (see CheckBoxTreeRenderer), which the user ticks (see NodeSelectionListener).
package rma.swing.tree;

public interface CheckBoxNode
{
	boolean isSelected();

	void setSelected(boolean selected);
}

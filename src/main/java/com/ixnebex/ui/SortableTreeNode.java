package com.ixnebex.ui;

/**
 * A tree node whose children can be sorted; its order is saved with the project tree.
 */
public interface SortableTreeNode {
	/**
	 * True while the children are in their default order.
	 */
	public boolean isDefaultOrder();

	public void setDefaultOrder(boolean defaultOrder);
}

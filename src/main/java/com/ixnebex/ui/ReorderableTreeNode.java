package com.ixnebex.ui;

/**
 * A tree node whose children may be kept in their default order or reordered by the user.
 */
public interface ReorderableTreeNode {
	/**
	 * True while the children keep their default order, not a user one.
	 */
	public boolean isDefaultOrder();

	public void setDefaultOrder(boolean defaultOrder);
}

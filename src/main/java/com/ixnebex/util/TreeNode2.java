package com.ixnebex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree: holds its data and its ordered list of children.
 */
public class TreeNode2<T>
{
	/**
	 * The children in their order; never null, a leaf has an empty list.
	 */
	protected List<TreeNode2<T>> children = new ArrayList<TreeNode2<T>>();

	private T data;

	public TreeNode2()
	{
		super();
	}

	public TreeNode2(T data)
	{
		this.data = data;
	}

	public T getData()
	{
		return data;
	}

	/**
	 * The live list of children.
	 */
	public List<TreeNode2<T>> getChildren()
	{
		return children;
	}

	public int getNumberOfChildren()
	{
		return children.size();
	}

	public void addChild(TreeNode2<T> child)
	{
		// A duplicate, a null, or the node itself can be added. No parent link is kept.
		children.add(child);
	}

	public void removeChild(TreeNode2<T> child)
	{
		// Removes only the first child equal to the argument.
		children.remove(child);
	}

	@Override
	public String toString()
	{
		// A node with no data shows as "null".
		return String.valueOf(data);
	}
}

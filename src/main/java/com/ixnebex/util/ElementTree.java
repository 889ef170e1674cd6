/*
 * Holds a root TreeNode2 and flattens the tree beneath it into a list in depth-first pre-order,
 * each node before its children; toString prints that list.
 */
package com.ixnebex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of TreeNode2 elements held by its root element.
 *
 */
public class ElementTree <T>
{
	private TreeNode2<T> rootElement;

	public TreeNode2<T> getRootElement()
	{
		return rootElement;
	}

	public void setRootElement(TreeNode2<T> rootElement)
	{
		this.rootElement = rootElement;
	}

	public List<TreeNode2<T>> toList()
	{
		List<TreeNode2<T>> list = new ArrayList<TreeNode2<T>>();
		collectElements(rootElement, list);
		return list;
	}

	@Override
	public String toString()
	{
		return toList().toString();
	}

	/**
	 * Set the root before calling toList or toString, since the root is dereferenced here.
	 * Example: root R with children A (child C) and B yields [R, A, C, B].
	 */
	private void collectElements(TreeNode2<T> element,
		List<TreeNode2<T>> elements)
	{
		elements.add(element);
		for(TreeNode2<T> e : element.getChildren())
			collectElements(e, elements);
	}
}

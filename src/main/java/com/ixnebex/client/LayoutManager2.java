package com.ixnebex.client;

/**
 * The frame's manager of saved window layouts: the SavedLayoutManager.
 */
public class LayoutManager2 extends SavedLayoutManager
{
	public LayoutManager2(BrowserFrame frame)
	{
		super(frame);
	}
}

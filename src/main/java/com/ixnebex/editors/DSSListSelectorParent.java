package com.ixnebex.editors;

/**
 * Told by a DSSListSelector when the user is done with it.
 */
public interface DSSListSelectorParent
{
	/**
	 * @param canceled as the selector passes it: false from its cancel, true from a selection
	 * @param selector the selector that was closed
	 */
	public void dssListSelectorClosed(boolean canceled, DSSListSelector selector);
}

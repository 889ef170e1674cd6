package com.ixnebex.client;

/**
 * A window that starts computes and hears when the compute dialog's compute ends.
 */
public interface ComputeProgressParent
{
	/**
	 * Called once the dialog's compute ends; the flag tells how it ended.
	 */
	public void computeComplete(boolean successful);
}

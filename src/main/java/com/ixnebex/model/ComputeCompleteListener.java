package com.ixnebex.model;

import java.util.EventListener;

/**
 * Hears when a compute ends, and whether it succeeded.
 */
public interface ComputeCompleteListener extends EventListener
{
	/**
	 * Called when a compute ends; success is false when it did not succeed.
	 */
	public void computeComplete(boolean success);
}

package com.ixnebex.ui;

import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;

/**
 * A node of the analysis tree that stands for a manager of the project.
 */
public interface AnalysisNode
{
	/**
	 * Sets the proxy that stands for this node's manager.
	 */
	public void setManagerProxy(ManagerProxy proxy);

	/**
	 * The manager, loaded if need be.
	 */
	public Manager getManager();
}

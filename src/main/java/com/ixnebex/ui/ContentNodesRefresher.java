/*
 * Reads the manager node's content nodes when run, not when built, and gives them to the frame's
 * content tree along with the node's expand flag.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserFrame;

import java.util.List;

class ContentNodesRefresher implements Runnable
{
	final ManagerNode node;
	final BrowserFrame frame;

	ContentNodesRefresher(ManagerNode node, BrowserFrame frame)
	{
		this.node = node;
		this.frame = frame;
	}

	public void run()
	{
		final List dsNodes = node.getContentNodes();
		frame.getContentTree().setContentNodes(dsNodes, node.shouldExpandContentTree());
	}
}

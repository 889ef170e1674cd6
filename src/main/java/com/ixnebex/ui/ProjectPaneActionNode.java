package com.ixnebex.ui;

import java.awt.event.ActionEvent;

/**
 * A project tree node that handles the project pane's actions when it is selected.
 */
public interface ProjectPaneActionNode {
	/**
	 * True when this node handles the action with this name.
	 */
	public boolean supportsAction(String action);

	public void actionPerformed(ActionEvent e);
}

package com.ixnebex.ui;

import java.awt.event.MouseEvent;

/**
 * A tree node that supplies its own tooltip text.
 */
public interface ToolTipNode {
	/**
	 * The text can vary with the mouse position given by the event.
	 */
	public String getToolTipText(MouseEvent e);
}

package com.ixnebex.ui;

import javax.swing.Icon;

/**
 * A tree node that shows an icon beside its label.
 */
public interface IconNode {
	public Icon getIcon();
}

package com.ixnebex.ui;

import java.util.List;

/**
 * A tree node whose content is shown in the content tree when it is selected.
 */
public interface HasContentNode {
	/**
	 * @return the ContentTreeNodes to show
	 */
	public List getContentNodes();

	public boolean shouldExpandContentTree();
}

package com.ixnebex.ui;

import com.ixnebex.editors.DataEditor;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;

/**
 * A tree node standing for a manager that may be opened in an editor.
 */
public interface EditorNode {
	/**
	 * The editor for the node's manager, or null when it has none.
	 */
	public DataEditor getEditor();

	/**
	 * Tells whether getEditor has an editor to give for this node.
	 */
	public boolean hasEditor();

	public Manager getManager();

	/**
	 * Sets the proxy that stands for the node's manager.
	 */
	public void setManagerProxy(ManagerProxy proxy);
}

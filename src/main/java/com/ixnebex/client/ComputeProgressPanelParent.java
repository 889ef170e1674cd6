package com.ixnebex.client;

import javax.swing.JButton;

/**
 * The window holding a compute progress panel: its title, its Close/Cancel button and closing it.
 */
public interface ComputeProgressPanelParent
{
	public void setTitle(String title);

	public boolean isVisible();

	public void setVisible(boolean visible);

	public JButton getCloseCancelButton();

	/**
	 * The flag tells whether the running compute is cancelled along with closing the dialog.
	 */
	public void closeDialog(boolean cancelCompute);
}

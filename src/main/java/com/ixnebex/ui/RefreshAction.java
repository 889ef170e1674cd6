package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Action to refresh the tree.
 * 
 * @see com.ixnebex.ui.FilesTab#fillPanel(com.ixnebex.model.Project)
 * */
class RefreshAction extends AbstractAction
{
	/**
	 * Constructor 
	 * @param tab FilesTab to refresh
	 */
	RefreshAction(FilesTab tab)
	{
		super();
		filesTab=tab;
	}
	final FilesTab filesTab;
	/**
	 *  
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Rebuilds the tab from whichever project is current at the time of the action, not one
		// fixed at construction.
		filesTab.fillPanel(Browser.getBrowserFrame().getCurrentProject());
	}
};

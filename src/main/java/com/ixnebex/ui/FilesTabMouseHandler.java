/*
 * Handles clicks on the files tree by taking the RmaFile from the file node or folder node under
 * the pointer. A double click opens that file for editing. A right click or popup trigger shows a
 * two-item menu; its items carry the file and report back to the tab by action command.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import rma.swing.RmaJObjectMenuItem;

class FilesTabMouseHandler extends MouseAdapter
{
	final FilesTab tab;

	FilesTabMouseHandler(FilesTab tab)
	{
		this.tab = tab;
	}

	public void mouseClicked(final MouseEvent evt)
	{
		final TreePath filesTreePath = FilesTab.getFilesTree(tab).getPathForLocation(evt.getX(), evt.getY());
		if (filesTreePath == null)
			return;
		Object treeNode = filesTreePath.getLastPathComponent();
		RmaFile rmaFile = null;
		if (treeNode instanceof FilesTab.FileNode)
			rmaFile = ((FilesTab.FileNode)treeNode).getFile();
		else if (treeNode instanceof FilesTab.FolderNode)
			rmaFile = ((FilesTab.FolderNode)treeNode).getFile();

		// Clicks on empty space or on other node types end here, so neither editing nor the menu
		// ever gets a null file.
		if (rmaFile == null)
			return;

		// Double Click
		if (evt.getClickCount() == 2)
		{
			// The double-click test runs first, so a double click with the right button opens the
			// editor instead of the menu.
			tab.fileEditAction(rmaFile);
			return;
		}

		// Right Click  (  some versions of windows use isPopupTrigger)
		if (!evt.isPopupTrigger() && !SwingUtilities.isRightMouseButton(evt))
			return;
		final JPopupMenu treePopup = new JPopupMenu();

		RmaJObjectMenuItem editFileMenuItem = new RmaJObjectMenuItem(BrowserI18n.getI18n("BrowserFrame.EditMenu").getText(), rmaFile);
		editFileMenuItem.setActionCommand("fileEditAction");
		editFileMenuItem.addActionListener(tab);
		treePopup.add(editFileMenuItem);

		JMenuItem displayPropertiesMenuItem = new RmaJObjectMenuItem(BrowserI18n.getI18n("Properties.MenuItem").getText(), rmaFile);
		displayPropertiesMenuItem.setActionCommand("filePropertiesAction");
		displayPropertiesMenuItem.addActionListener(tab);
		treePopup.add(displayPropertiesMenuItem);

		treePopup.show(FilesTab.getFilesTree(tab), evt.getX(), evt.getY());

	}
}

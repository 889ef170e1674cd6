/*
 * A JTree for the files tab whose tooltip is the full path of the node under the mouse. A
 * FolderNode gives its folder path, a FileNode gives its file path, and any other node or empty
 * space gives no tooltip.
 */
package com.ixnebex.ui;

import com.ixnebex.ui.FilesTab.FileNode;
import com.ixnebex.ui.FilesTab.FolderNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class FilesTree extends JTree
{
	FilesTree(FilesTab tab, TreeModel m) 
	{
		super(m);
		filesTab=tab;
	}
	
	final FilesTab filesTab;
	/**
	 *  
	 * @see javax.swing.JComponent#getToolTipText(MouseEvent)
	 */
	public String getToolTipText(MouseEvent event)
	{
		// The hit test runs on the tree that FilesTab.getTree returns for the owning tab, so the
		// mouse coordinates are taken to belong to that tree.
		TreePath path = FilesTab.getTree(filesTab).getPathForLocation(event.getX(), event.getY());
		if(path == null)
            return null;
        Object obj = path.getLastPathComponent();
        if(obj instanceof FolderNode)
        {
            FolderNode mutableTreeNode = (FolderNode)obj;
            return mutableTreeNode.getFolderPath();
        } 
        else if(obj instanceof FileNode)
        {
            FileNode fileNode= (FileNode)obj;
            return fileNode.getFilePath();
        } 
        return null;
    }
}

package com.ixnebex.ui;

import com.ixnebex.io.RmaFile;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * File System Folder node for the files tree
 * 
 */
class FolderNode extends DefaultMutableTreeNode
{
    private RmaFile _directory;

    public FolderNode(FilesTab tab, RmaFile file) 
    {
    	super(file.getName());
    	filesTab=tab;
        _directory = file;
        setAllowsChildren(true);
    }
    
    final FilesTab filesTab;

    public String getFolderPath()
    {
        return _directory.getAbsolutePath();
    }
    
    public RmaFile getFile()
    {
        return _directory;
    }

    /**
     * @return False
     * @see javax.swing.tree.TreeNode#isLeaf() 
     */
    public boolean isLeaf()
    {
        return false;
    }
}

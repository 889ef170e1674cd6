package com.ixnebex.ui;

import com.ixnebex.io.RmaFile;

import javax.swing.tree.DefaultMutableTreeNode;

class FileNode extends DefaultMutableTreeNode
{
    private RmaFile _file;

    public FileNode(FilesTab tab, FolderNode parent, RmaFile file) 
    {
    	super();
    	filesTab=tab;
        _file = file;
        // The tree shows only the file name; the full path is kept in the RmaFile for tooltips and
        // map matching.
        setUserObject(file.getName());
    }
    
    final FilesTab filesTab;
    
    public String getFilePath()
    {
        return _file.getAbsolutePath();
    }
    
    public RmaFile getFile()
    {
        return _file;
    }
}

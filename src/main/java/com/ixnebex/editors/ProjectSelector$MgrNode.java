package com.ixnebex.editors;

import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerProxy;

import javax.swing.tree.DefaultMutableTreeNode;

import rma.util.RMAIO;

  /**
   * Tree node for one manager. Its fields are copied from the proxy when the node is built, so
   * later changes to the proxy do not show.
   */
  public class ProjectSelector$MgrNode
   extends DefaultMutableTreeNode
  {
    private String    _description;
    private String    _createdBy;
    private String    _type;
    private long      _createdOn;
    private String    _path;
    final ProjectSelector _selector;
  
    public ProjectSelector$MgrNode( ProjectSelector selector, ManagerProxy mgr, RmaFile f)
    {
      super( mgr.getName());
      _selector = selector;
      _description = mgr.getDescription();
      _createdBy = mgr.getCreatedBy();
      _type = mgr.getClassName();
      _createdOn = mgr.getCreatedDate();
      _path = mgr.getPath();
      // A relative manager path is resolved against the project file's absolute path, so
      // getMgrPath always returns a full path.
      if (!RMAIO.isFullPath( _path))
        _path = RMAIO.makeAbsolutePath( 
                              _path, f.getAbsolutePath());
    }
  
    public String getMgrPath() {return _path;}
    public String getCreator() { return _createdBy;}
    public String getDescription() { return _description;}
    public String getToolTip()
    {
      return "<html><b>Description:</b>" + _description + "</html>";
    }
    public String getClassName() { return _type;}
  }

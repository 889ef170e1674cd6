package com.ixnebex.editors;

import javax.swing.tree.DefaultMutableTreeNode;

  /**
   * Tree node for one class under a project. It shows the simple name and keeps the full name for
   * the tooltip and for opening.
   */
  public class ProjectSelector$ClassNode
    extends DefaultMutableTreeNode
  {
    private String          _clsName;
    final ProjectSelector   _selector;
  
    public ProjectSelector$ClassNode( ProjectSelector selector, String clsName)
    {
      super("");
      _selector = selector;
      int pos = clsName.lastIndexOf( ".");
      _clsName = clsName;
      // lastIndexOf gives -1 when there is no dot, so the whole name is shown; "a.b.C" shows "C".
      this.setUserObject( clsName.substring( pos + 1));
    }
  
    public String getToolTip()
    {
      return "<html><b>Class:</b>" + _clsName + "</html>";
    }
    public String getClassName() { return _clsName;}
  }

package com.ixnebex.editors;

import com.ixnebex.io.RmaFile;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

  /**
   * Tree node for one project file. The name shown comes from setName, and the description starts
   * empty, never null.
   */
  public class ProjectSelector$ProjNode
    extends DefaultMutableTreeNode
  {
    private RmaFile  		_file;
    private String   		_desc = "";
    final ProjectSelector   _selector;
  
    public ProjectSelector$ProjNode( ProjectSelector selector, RmaFile file)
    {
      super("");
      _selector = selector;
      _file = file;
    }
  
    public String getToolTip()
    {
      return "<html><b>Description:</b>" + _desc + "</html>";
    }
  
    /**
     * Creator and creation date are accepted and dropped; the node does not keep them.
     */
    public void setCreator( String s)
    {
    }
    public void setCreationDate( long l)
    {
    }
  
    public RmaFile getFile() {return _file;}
    public Icon getIcon() {return null;}
    public void setName( String str) { this.setUserObject( str);}
    public void setDescription( String str) { _desc = str;}
    public String getDescription() {return _desc;}
  }

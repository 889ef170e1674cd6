package com.ixnebex.editors;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

  /**
   * Tree that asks the node under the pointer for its tooltip. Returns null over empty space or
   * unknown nodes, which hides the tooltip.
   */
  class ProjectSelector$TreeTab$1
      extends JTree
    {
      final ProjectSelector.TreeTab _tab;

      ProjectSelector$TreeTab$1( ProjectSelector.TreeTab tab)
      {
        super();
        _tab = tab;
      }

      @Override
      public String getToolTipText(MouseEvent event)
      {
    	 TreePath path = getPathForLocation( event.getX(), event.getY());
    	 if (path == null)
    		 return null;
    	 Object node = path.getLastPathComponent();
    	 if (node instanceof ProjectSelector.MgrNode)
    		 return ((ProjectSelector.MgrNode)node).getToolTip();
    	 else if (node instanceof ProjectSelector.ClassNode)
    		 return ((ProjectSelector.ClassNode)node).getToolTip();
    	 else if (node instanceof ProjectSelector.ProjNode)
    		 return ((ProjectSelector.ProjNode)node).getToolTip();
  	 
    	 return null;
      }
    }

/*
 * Represents one project as a Swing tree node whose children are rebuilt from the project's child
 * projects, map container, manager containers and managers. The constructor and setUserObject
 * register the node for modified and lock events, and buildTree registers it for manager and map
 * events. As a result, later changes arrive through managerAdded, managerDeleted, mapAdded and
 * mapRemoved. Children added through this node's own add go through an override that notifies the
 * browser frame's project tree and expands this node. The node also builds the project's popup
 * menu, an icon with a lock overlay, and content lines describing the project.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.BrowserProject;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.event.ModifiableListener;
import com.ixnebex.event.ProjectLockListener;
import com.ixnebex.event.ProjectManagerListener;
import com.ixnebex.event.ProjectMapListener;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.MapContainer;
import com.ixnebex.model.Project;
import com.ixnebex.util.I18n;

import hec.lang.Logger;
import hec.map.MapObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import rma.lang.Modifiable;
import rma.swing.RmaImage;

/**
 * Represents a project in the project tree.
 * Offers a popup menu with the project actions.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode
  implements PopupMenuTreeNode,ActionListener, IconNode,ModifiableListener,HasContentNode,
  ProjectManagerListener,ProjectLockListener,ProjectMapListener
{
  /**
   * Static, so shared by every node, but reloaded each time a node is constructed.
   */
  private static Icon _projectIcon;
  private static Icon _lockedIcon;
  private Project _project;
  /**
   * Per-node icon that always holds the project icon; getIcon adds the lock icon only while the
   * project is locked.
   */
  private CompositeIcon _icon;

  public ProjectTreeNode(Project project, MutableTreeNode parent)
  {
    super(project);
    _projectIcon = RmaImage.getImageIcon(ConfigurationProperties.getString("ProjectNode.Icon"));
    _lockedIcon = RmaImage.getImageIcon("Images/cornerlock16x16.gif");
    _icon = new CompositeIcon();
    _icon.addIcon(_projectIcon);
    _project = project;
    _project.addModifiableListener(this);
    _project.addProjectLockListener(this);

    // Builds the children right away, after _project is set, because buildTree returns with no
    // children when _project is null.
    this.buildTree();

  }

  /**
   * Rebuilds the child nodes of this project node from
   * the child projects, maps, containers and managers.
   */
  public void buildTree()
  {
    // Clearing first lets a rebuild start from scratch; removeAllChildren also clears each old
    // child's parent, which the parent check further down relies on.
    this.removeAllChildren();
	if(_project==null){
	 return;
   }
	 //  we need to update everything - start with child projects
      List childProjectList = _project.getChildProjects();
      for(int i=0; i<childProjectList.size(); i++){
		   Project child = (Project)childProjectList.get(i);
		   // Only BrowserProject children get a node, supplied by the child project itself; a null
		   // node is skipped.
		   if(child instanceof BrowserProject) {
			   //we should get the actual tree node for this one.
			   MutableTreeNode tNode = ((BrowserProject)child).getTreeNode(this);
			   if(tNode!=null) {
				   this.add(tNode);
			   }
		   }
	   }
	   // simulate managerAdded for maps
	   if(this.getProject().shouldShowMaps()) {
		   MapContainer mapContainer = _project.getMapContainerNode();
		   // The map container appears only when it is a MapContainerNode; each project map then
		   // goes through mapAdded, which skips maps the container already lists, so a rebuild
		   // does not duplicate MapNodes.
		   if(mapContainer instanceof MapContainerNode) {
			   this.add((MapContainerNode)mapContainer);
			   List maps = _project.getMaps();
			   for(int i=0; i<maps.size(); i++) {
				   mapAdded(_project, (MapObject)maps.get(i));
			   }
		   }
	   }
	   List containerList = _project.getContainerList();
	   if(containerList!=null){
		   for(int i=0; i<containerList.size(); i++){
			   Object containerThing = containerList.get(i);
			   // A container-list element is handled by kind: a Manager gets a node from the
			   // factory; a tree node is attached unless it is a ManagerContainer that opts out of
			   // the tree; any other ManagerContainer gets a factory node only if it opts in.
			   if((containerThing instanceof Manager)) {
				   MutableTreeNode projNode = ProjectNodeFactory.getProjectNode(_project.getManagerProxy((Manager)containerThing), this);
				   if(projNode!=null) {
					   this.add(projNode);
				   }
			   } else if (containerThing instanceof MutableTreeNode) {
				   if ((containerThing instanceof ManagerContainer)) {
					   ManagerContainer mc = (ManagerContainer)containerThing;
					   if(!mc.addToProjectTree()) {
						   continue;
					   } 
				   }
				   // A container node that was under this node before the rebuild had its parent
				   // cleared by removeAllChildren, so it passes this check and is re-attached.
				   if(((MutableTreeNode)containerThing).getParent()==null) {
					   this.add((MutableTreeNode)containerThing);
				   }
			   } else if(containerThing instanceof ManagerContainer) {
					 ManagerContainer mc = (ManagerContainer)containerThing;
					 if(mc.addToProjectTree()) {
						 MutableTreeNode projNode = ProjectNodeFactory.getProjectNode(mc, this);
						 if(projNode!=null) {
							 this.add(projNode);
						 }
					 }
			   }
		   }
	   }
	   // simulate managerAdded for the managers the project already holds in its containers
	   List proxies = _project.getManagerProxyList();
	   // Every existing proxy is offered to every ManagerContainer that canHoldManager it, so one
	   // proxy can land in several containers; a null container list skips the loop entirely.
	   for (int j = 0; containerList != null && j < proxies.size(); j++) {
		   for (int i = 0; i < containerList.size(); i++) {
			   if (containerList.get(i) instanceof ManagerContainer
					   && ((ManagerContainer)containerList.get(i)).canHoldManager((ManagerProxy)proxies.get(j))) {
				   ((ManagerContainer)containerList.get(i)).addManager((ManagerProxy)proxies.get(j));
			   }
		   }
	   }
	   // When the project allows managers at container level, each containerless proxy is fed
	   // through managerAdded as if it had just been added.
	   boolean containerLess = _project.allowsManagerAtContainerLevel();
		   if(containerLess)
		   {
			  // We must add any container less managers that don't have containers
			  List mp = _project.getContainerLessManagerProxies();
			  for(int j=0; j<mp.size(); j++)
			  {
				  ManagerProxy managerProxy = (ManagerProxy)mp.get(j);
				  this.managerAdded(managerProxy);
			  }

		   }
       _project.addManagerListener(this);
       _project.addProjectMapListener(this);

  }

  /**
   * Shows a map added to the project as a node of the project's map container.
   */
  public void mapAdded(Project proj, MapObject map)
  {
    MapContainer mapContainer = proj.getMapContainerNode();
    // A MapNode is added only to a MapContainerNode and only when the container does not already
    // list the map.
    if(mapContainer instanceof MapContainerNode && !mapContainer.getMaps().contains(map)) {
      ((MapContainerNode)mapContainer).add(new MapNode(map));
    }
  }

  public void mapRemoved(Project proj, MapObject map)
  {
    MapContainer mapContainer = proj.getMapContainerNode();
    if(mapContainer instanceof MapContainerNode) {
      MapContainerNode node = (MapContainerNode)mapContainer;
      // Walks backwards so that removing index i does not shift children not yet visited; every
      // MapNode holding this exact map instance is removed, and the tree is notified after each
      // removal.
      for(int i=node.getChildCount()-1; i>=0; i--) {
        if(node.getChildAt(i) instanceof MapNode && ((MapNode)node.getChildAt(i)).getMap() == map) {
          node.remove(i);
          Browser.getBrowserFrame().getProjectTree().nodeStructureChanged(node);
        }
      }
    }
  }

  public Project getProject()
  {
    return _project;
  }

  public boolean getAllowsChildren()
  {
    return true;
  }

  public boolean isLeaf()
  {
    return false;
  }

  public String toString()
  {
    // A modified project shows a trailing star, for example "Basin" becomes "Basin *";
    // modifiedStateChanged calls nodeChanged so the label is redrawn.
    if(_project.isModified())
      return _project.getName()  + " *";
    else
      return _project.getName();
  }

  /**
   * Sets the user object
   * only Project objects are accepted
   */
  public void setUserObject(Object userObject)
  {
    // Anything other than a Project is ignored. When a project is replaced, only the modified and
    // lock listeners move to the new one, and the children are not rebuilt here.
    if(userObject instanceof Project)
    {
      if(_project!=null)
      {
        _project.removeModifiableListener(this);
        _project.removeProjectLockListener(this);

      }
      _project = (Project)userObject;
      _project.addModifiableListener(this);
      _project.addProjectLockListener(this);
      super.setUserObject(userObject);
    }
  }

  public void displayPopupMenu(JTree tree, MouseEvent mouseEvent)
  {
    JPopupMenu pop = createPopupMenu();
    // A menu that ends up with no items is not shown at all.
    if(pop.getComponentCount() > 0)
    {
      pop.show(tree, mouseEvent.getX(), mouseEvent.getY());
    }
  }
  protected JPopupMenu createPopupMenu()
  {
  	JPopupMenu pop = new JPopupMenu();
  	BrowserFrame frame = Browser.getBrowserFrame();
  	// The no-project placeholder offers only new and open; any action the frame does not define is
  	// left out.
  	if(getProject()==Project.getNoProject())
  	{
  		Action a = frame.getAction("newProjectAction");
  		if(a!=null)
  		{
  			pop.add(a);
  		}
  		a = frame.getAction("openProjectAction");
  		if(a!=null)
  		{
  			pop.add(a);
  		}
  	}
  	else
  	{
	  	Action a = frame.getAction("projectPropertiesAction");
	  	if(a!=null)
	    {
	      pop.add(a);
	    }
	    a = frame.getAction("saveProjectAction");
	    if(a!=null)
	    {
	      pop.add(a);
	    }
	    a = frame.getAction("closeProjectAction");
	    if(a!=null)
	    {
	      pop.add(a);
	    }
	    
	    String projectLabel = Browser.getBrowser().getProjectLabel();
	    I18n i18n = BrowserI18n.getI18n("ProjectNode.Action.BrowserFolder");
	    String text = i18n.format(projectLabel);
	    // For a real project, the browse-folder action is always appended, and NAME is set after
	    // configureAction so the label formatted with the project label is the one shown.
	    a = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				ProjectPropertiesDialog.exploreProjectDirAction(_project);
			}};
			i18n.configureAction(a);
			a.putValue(Action.NAME, text);
			pop.add(a);
			
  	}
  	
  	return pop;
  }
  /**
   * Handles action events comming from the popup menu
   */
  public void actionPerformed(final ActionEvent e)
  {
    String action = e.getActionCommand();
    // Commands match case-insensitively; any other command is ignored.
    if("editInfo".equalsIgnoreCase(action))
    {
      editInfo();
    }
    else if("closeProject".equalsIgnoreCase(action))
    {
      closeProject();
    }
  }

  /**
   * Closes this project
   */
  private void closeProject()
  {
  	BrowserFrame frame = Browser.getBrowserFrame();
    frame.closeProjectAction(_project);
  }

  /**
   * Edit project info; not implemented yet
   */
  private void editInfo()
  {
  	System.out.println("editInfoAction: TODO Implement me");
  }

  /** Returns the icons associated with this node */
  public Icon getIcon()
  {
    //update this guy.
    _icon.removeIcon(_lockedIcon);
    // The lock icon is removed before the check, so repeated calls never stack it and it
    // disappears once the project is unlocked.
    if(_project.isLocked())
    	_icon.addIcon(_lockedIcon);
    return _icon;
  }

  public void modifiedStateChanged(Modifiable modifiable, boolean modFlag)
  {
  	if(modifiable==_project){
  		// During the shutdown thread the model is not notified, but the tree's own nodeChanged
  		// below still runs.
  		if (!Browser.getBrowserFrame().inShutdownThread()) {
  			ProjectTreeModel dtm = (ProjectTreeModel)Browser.getBrowserFrame().getProjectTree().getModel();
  			dtm.nodeChanged(this);
  		}
  		Browser.getBrowserFrame().getProjectTree().nodeChanged(this);
  	}
  }

  public List<ContentTreeNode> getContentNodes()
  {
    List<ContentTreeNode> list = new ArrayList<ContentTreeNode>();
    Project project = this.getProject();
    if(project!=null && !project.isNoProject()) {
    	
    	String desc = project.getDescription();
    	if(desc!=null && desc.length()>0) {
    		// Each newline-separated line becomes its own description node; StringTokenizer drops
    		// empty lines, so "a\n\nb" yields two nodes.
    		StringTokenizer tok = new StringTokenizer(desc, "\n");
	    	while(tok.hasMoreTokens()) {
	    		list.add(new DescriptionContentNode(tok.nextToken()));
	    	}
    	}
    	String projectLabel = Browser.getBrowser().getProjectLabel();
    	String message = BrowserI18n.getI18n("ProjectPropDialog.FileLabel").format(new Object[]{projectLabel});

    	list.add(new DefaultContentNode(message + project.getProjectFile().getAbsolutePath()));
    	message = BrowserI18n.getI18n("ProjectDialog.UnitsLabel").getText();
    	int units = project.getUnitSystem();
    	// Unit code 1 appends "English", 2 appends "SI", and any other value appends "undef" to
    	// the units label.
    	if(units==1) {
    		message+="English";
    	} else if(units == 2) {
    		message+="SI";
    	} else {
    		message+="undef";
    	}
    	list.add(new DefaultContentNode(message));
    	message = BrowserI18n.getI18n("ProjectDialog.CreatedByLabel").getText();
    	message+=project.getCreator();
    	list.add(new DefaultContentNode(message));
    }
    return list;
  }
  
  public boolean shouldExpandContentTree() {
	  return true;
  }
  /**
   * Adds the node to the branch and notifies the project tree
   */
  public void add(MutableTreeNode newChild) {
  	// The node is always attached; tree notification, refresh and expansion happen only when the
  	// frame has a project tree.
  	super.add(newChild);
  	ProjectTree tree = this.getProjectTree();
  	if(tree!=null) {
  		tree.nodesWereInserted(this, new TreeNode[]{newChild});
  		tree.nodeChanged(this);
  		tree.expandNode(this);
  	}
  }
  
  protected ProjectTree getProjectTree() {
	  	return Browser.getBrowserFrame().getProjectTree();

  }
  
  public void managerAdded(ManagerProxy mp) {
	    if (mp == null) {
	      return;
	    }
	  
	  
	    // Only ManagerContainer elements of the list are offered the manager; other element types
	    // are skipped.
	    List containers = _project.getContainerList();
	  	// addedToContainer records that some container accepted the manager, and nodeAdded records
	  	// that it is shown in the tree; the fallback below runs unless both are true.
	  	boolean nodeAdded=false;
	  	boolean addedToContainer = false;
	  	for (int i = 0; containers != null && i < containers.size(); i++) {
	      if (!(containers.get(i) instanceof ManagerContainer)) continue;
	      ManagerContainer managerContainer = (ManagerContainer) containers.get(i);
	      if (managerContainer.canHoldManager(mp)) {
	       // If this guy accepts the manager then he is the responsible object to add this node
	        managerContainer.addManager(mp);
	        addedToContainer = true;
	      // A container can accept the manager without being shown in the tree; in that case
	      // nodeAdded stays false and the fallback still places the manager.
	      if(managerContainer.addToProjectTree()){
	     	nodeAdded = true;
	      }
	    }
	  }
	  	// If we added to a container and added to tree then we're done.
	  	if(!(addedToContainer && nodeAdded)){
	  		// check if the parent proxy is null, if it isn't then find its tree node,
	  		// otherwise see if the project allows managers at container level and add to ourselves if so
	  		ManagerProxy parent = mp.getParentProxy();
	  		// With a parent proxy, the node whose user object is that same proxy instance is
	  		// searched for anywhere below this node, and the manager goes under it only if that
	  		// node allows children.
	  		if(parent!=null)
	  		{
	  			MutableTreeNode pNode = this.findChildNode(this, parent);
	  			if(pNode instanceof DefaultMutableTreeNode && pNode.getAllowsChildren())
	  			{
	  				MutableTreeNode node = ProjectNodeFactory.getProjectNode(mp, pNode);
	  				// The instanceof test also rejects a null factory result, leaving nodeAdded
	  				// false.
	  				if(node instanceof MutableTreeNode){
	  					((DefaultMutableTreeNode)pNode).add(node);
	  					nodeAdded=true;
	  				}
	  			}
	  		} else if(_project.allowsManagerAtContainerLevel()){
	  			// With no parent proxy, the manager goes directly under this project node, and
	  			// only when the project allows managers at container level.
	  			MutableTreeNode node = ProjectNodeFactory.getProjectNode(mp, this);
	  			if(node instanceof MutableTreeNode){
	  				this.add(node);
	  				nodeAdded=true;
	  			}
	  		}
	  	}
	  	
	    // A manager that found no place is not shown, and is reported only when the ManagerLoading
	    // debug category is enabled.
	    if (!nodeAdded) {
	    	if (Logger.canDebug("ManagerLoading")) {
	    		System.out.println("managerAdded:failed to find Container for "+mp.getName() +"("+mp.getClassName()+")");
	    	}
	    } 
}
  
  
  
  public void managerDeleted(ManagerProxy managerProxy) {
     if (managerProxy == null) {
       return;
     }
     // find the manager in our local ManagerContainers and have it removed from container
     List containers = _project.getContainerList();
     boolean nodeDeleted=false;
     // Removal is offered to every ManagerContainer that canHoldManager the proxy, mirroring how
     // managerAdded offered it.
     for (int i = 0; containers != null && i < containers.size(); i++) {
       if (!(containers.get(i) instanceof ManagerContainer)) continue;
       ManagerContainer managerContainer = (ManagerContainer) containers.get(i);
       if (managerContainer.canHoldManager(managerProxy)) {
        // If this guy contains the manager then he is the responsible object to delete this node
         managerContainer.removeManager(managerProxy);
         nodeDeleted = true;
       }
     }
     // Independently of the containers, the project tree's node for the proxy is located and
     // detached from its parent; a node with no parent is left alone.
     MutableTreeNode node = Browser.getBrowserFrame().getProjectTree().getNodeForManager(managerProxy);
     if(node!=null){
    	 MutableTreeNode parent = (MutableTreeNode)node.getParent();
    	 if(parent==null)
    		 return;
    	ProjectTree tree = Browser.getBrowserFrame().getProjectTree();
    	tree.nodesWereRemoved(parent, new TreeNode[]{node});
  		parent.remove(node);
  		tree.nodeChanged(this);
  		tree.expandNode(this);
     }
   }

	public Class getManagerClass() {
		return null;
	}
	
	public void projectLocked(Project project) {
		Browser.getBrowserFrame().getProjectTree().nodeChanged(this);
	}
	public void projectUnlocked(Project project) {
		Browser.getBrowserFrame().getProjectTree().nodeChanged(this);
	}
	
	/**
	 * searches subtree for a node whose user object is userObject. Returns
	 * the first found, or null if none matches.
	 */
	private MutableTreeNode findChildNode(MutableTreeNode root, Object userObject) {
	  Object obj;
	  int nChildren = root.getChildCount();
	  DefaultMutableTreeNode dmNode;
	  for (int i = 0; i < nChildren; i++) {
	    // children are instances of DefaultMutableTreeNode,
	    // query method getUserObject() defines objects represented
	    // by the nodes
	    dmNode = (DefaultMutableTreeNode)root.getChildAt(i);
	    obj = dmNode.getUserObject();
	    // Matches by identity, not equals, and searches depth-first in pre-order, returning the
	    // first hit; every child is cast to DefaultMutableTreeNode.
	    if (obj == userObject) {
	       return dmNode;
	    }
	    if(dmNode.getChildCount()>0) {
		    MutableTreeNode temp = findChildNode(dmNode, userObject);
		    if(temp!=null) {
		    	return temp;
		    }
	    }
	  }
	  return null;
	}
	
	
}

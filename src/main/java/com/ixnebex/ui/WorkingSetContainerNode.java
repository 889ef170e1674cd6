package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.command.WorkingSetCommand;
import com.ixnebex.editors.SelectWorkingSetDialog;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.model.WorkingSetManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import rma.swing.RmaJObjectMenuItem;
import rma.util.WildCardFileFilter;

/**
 * Tree node whose children can be narrowed to a working set; _allChildNodes keeps every child,
 * while the visible children are either all of them or the subset matching the selected set.
 */
public abstract class WorkingSetContainerNode extends AbstractSortableContainerNode
{
   /** the active working set manager */
   private WorkingSetManager      _workingSetMgr;

   /** Currently selected working set */
   private WorkingSet _selectedWorkingSet;

   /** a list of all child nodes */
   private List<MutableTreeNode>   _allChildNodes=new ArrayList<MutableTreeNode>();

   /** flag that indicates if this node is currently in the process of building the node children */
   private boolean               _buildingNode;

   /** flag to determine if object is properly initialized */
   private boolean               _initd;

   /**
    * Create a sortable tree node with no user object
    */
   public WorkingSetContainerNode()
   {
   }

   /**
    * Create a sortable tree node with a user object
    */
   public WorkingSetContainerNode(Object obj)
   {
      super(obj);
   }

   /**
    * Initialize the working sets
    */

   protected boolean init()
   {
      // The manager is looked up or created once and then reused; a failed attempt leaves it null
      // so the next call tries again.
      if (_workingSetMgr != null)
         return true;

      // find active project
      Project project=Browser.getBrowserFrame().getCurrentProject();

      String workingSetMgrName=getWorkingSetManagerName();
      // Each subclass gets its own manager, keyed by its simple class name.
      WorkingSetManager wsMgr=(WorkingSetManager)project.getManager(workingSetMgrName,WorkingSetManager.class);
      if (wsMgr==null)
         wsMgr=createWorkingSetManager(workingSetMgrName);

      _workingSetMgr=wsMgr;
      if (_workingSetMgr==null)
         return false;

      return true;
   }

   /**
    * Simple class name, such as "Foo" for "a.b.Foo"; a class in no package keeps its full name.
    */
   public String getWorkingSetManagerName()
   {
      String name=getClass().getName();
      int pos=name.lastIndexOf(".");
      if (pos > -1)
         name=name.substring(pos + 1);
      return name;
   }

   /**
    * Inserts a child node at a given position.
    *
    * @param node  the node to add to this parent's child array
    * @param pos   the index in this node's child array
    *              where this node is to be inserted
    */
   public void insert(MutableTreeNode node, int pos)
   {
      // While children are being rebuilt from the stored list, they must not be added to it again
      // or duplicated; only new outside insertions are recorded.
      super.insert(node,pos);

      // don't add it to list of all child nodes if we are just building the node
      if (!_buildingNode)
      {
         // Uses the same index as the tree child list, which assumes both lists line up when no
         // working set filters the view.
         _allChildNodes.add(pos,node);
            // if there is a selected working set then add the object to the list
         if (_selectedWorkingSet != null)
         {
            // A node added while a working set is active also joins that set, so it stays visible
            // after the next refresh.
            Object userObject = ((DefaultMutableTreeNode)node).getUserObject();
            if (userObject instanceof ManagerProxy)
               _selectedWorkingSet.add((ManagerProxy)userObject);
         }
      }
   }


   /**
    * Removes a child node, also from the list of all child nodes unless the node is being rebuilt.
    */
   public void remove(MutableTreeNode node)
   {
      super.remove(node);
      if (!_buildingNode)
         _allChildNodes.remove(node);
   }

   /**
    * Create a working set manager for nodes created for this working set container node
    */
   private WorkingSetManager createWorkingSetManager(String name)
   {
      Project project=Browser.getBrowserFrame().getCurrentProject();
      // Manager files go under a workingSets folder inside the project directory.
      String workingSetDirectory=project.getProjectDirectory()+RmaFile.separator+"workingSets"+RmaFile.separator;

      RmaFile dir=FileManagerImpl.getFileManager().getFile(workingSetDirectory);

      WorkingSetCommand createCmd=new WorkingSetCommand(project, name, "Working Set for "+name+" Node", dir);
      createCmd.doCommand();

      return (WorkingSetManager)createCmd.getManager();
   }

   /**
    * Create popup menus
    * @param menu the menu where the menu items should be added
    */
   protected void createMenus(JPopupMenu menu)
   {
      super.createMenus(menu);


      if (_workingSetMgr == null)
         init();

      if (_workingSetMgr == null)
         return;

      menu.addSeparator();

      // create a select working set menu
      JMenu selectMenu = new JMenu("Select Working Set");
      menu.add(selectMenu);

      // add the working set names
      List workingSets = _workingSetMgr.getLastWorkingSets();
      for (int i=0; i<workingSets.size(); i++)
      {
         WorkingSet ws = (WorkingSet)workingSets.get(i);
         RmaJObjectMenuItem wsMenu = new RmaJObjectMenuItem(ws.toString(),ws);
         wsMenu.setActionCommand("workingSet");
         selectMenu.add(wsMenu);
         wsMenu.addActionListener(this);
      }

      // add the no working set action
      if (_selectedWorkingSet != null)
      {
         JMenuItem noWorkingSetMenu = new JMenuItem("No Working Set");
         selectMenu.add(noWorkingSetMenu);
         noWorkingSetMenu.addActionListener(new WorkingSetNoAction(this));
      }

      // sep
      if (selectMenu.getMenuComponentCount() > 0)
         selectMenu.addSeparator();

      JMenuItem selectMenuItem = new JMenuItem("Select...");
      selectMenu.add(selectMenuItem);
      selectMenuItem.addActionListener(new WorkingSetSelectListener(this));

   }

   /**
    * Handle action
    */
   public void actionPerformed(ActionEvent evt)
   {
      // Only working set menu items are handled here; anything else goes to the superclass.
      Object target  = evt.getSource();
      if (target instanceof RmaJObjectMenuItem)
      {
         RmaJObjectMenuItem objMenu = (RmaJObjectMenuItem)target;
         if ("workingSet".equalsIgnoreCase(objMenu.getActionCommand()))
         {
            WorkingSet ws = (WorkingSet)objMenu.getObject();
            setSelectedWorkingSet(ws);
            return;
         }
      }

      // not handled
      super.actionPerformed(evt);
   }

   public void setSelectedWorkingSet(String wsName)
   {
      if (_workingSetMgr==null)
         if (!init())
            return;

      WorkingSet ws = _workingSetMgr.getWorkingSet(wsName);
      if (ws != null)
         setSelectedWorkingSet(ws);
   }

   /**
    * Null shows all children again. The manager records only non-null selections, and this assumes
    * the manager is already set.
    */
   public void setSelectedWorkingSet(WorkingSet workingSet)
   {
      _selectedWorkingSet = workingSet;

      refreshChildNodes();

      if (_selectedWorkingSet != null)
         _workingSetMgr.addSelectedWorkingSet(workingSet);
   }

   protected void noWorkingSetAction()
   {
      setSelectedWorkingSet((WorkingSet)null);
   }

   private void refreshChildNodes()
   {
      // _buildingNode must be set before adding back, or insert would append every node to
      // _allChildNodes again; finally clears it even if a step throws.
      removeAllChildren();

      _buildingNode = true;
      try
      {
         // if there is no selected working set then add all the nodes
         if (_selectedWorkingSet == null)
         {
            for (int i=0; i<_allChildNodes.size(); i++)
               super.add(_allChildNodes.get(i));
         }
         else
         {
            List nodes = getNodesFor(_selectedWorkingSet);
            for (int i=0; i<nodes.size(); i++)
               add((MutableTreeNode)nodes.get(i));
         }
      }
      finally
      {
         _buildingNode = false;
      }

      // is this a sortable node
      if (canSort())
      {
         // Reapplies the last sort, because rebuilding restores list order rather than the sorted
         // order.
         Comparator comparator = getLastSorter();
         if (comparator != null)
            sort(comparator);
      }

      // update the tree if we have one
      ProjectTree tree = getProjectTree();
      if (tree != null)
         tree.nodeStructureChanged(this);
   }

   protected void selectWorkingSetAction()
   {
      SelectWorkingSetDialog dlg = new SelectWorkingSetDialog(Browser.getBrowserFrame(),this);
      dlg.setVisible(true);

      if (dlg.isCanceled())
         return;
   }

   /** Display string for this node */
   public String toString()
   {
      // Appends the active set name, for example "Models  <Wet>", so the tree shows the filter.
      String displayString = super.toString();
      if (_selectedWorkingSet != null)
         displayString += "  <"+_selectedWorkingSet.getName()+">";
      return displayString;
   }

   /**
    * @see WorkingSetContainerNode#_workingSetMgr
    */
   public WorkingSetManager getWorkingSetManager()
   {
      if (_workingSetMgr == null)
         init();

      return _workingSetMgr;
   }

   /**
    * @see WorkingSetContainerNode#_allChildNodes
    */
   public List<MutableTreeNode> getAllNodes()
   {
      return _allChildNodes;
   }

   /**
    * @see #_selectedWorkingSet
    */
   public WorkingSet getSelectedWorkingSet()
   {
      return _selectedWorkingSet;
   }

   /**
    *  Get the nodes that should be contained within the working set
    */
   public List<MutableTreeNode> getNodesFor(WorkingSet ws)
   {
      WildCardFileFilter filter = null;

      // A regular expression set matches child names by wildcard; otherwise a child must match a
      // listed name exactly by its toString text.
      if (ws.isRegularExpression())
         filter = new WildCardFileFilter(ws.getRegEx());

      List names = ws.getNames();
      int size = _allChildNodes.size();
      List<MutableTreeNode> nodes=new ArrayList<MutableTreeNode>();
      for (int i=0; i<size; i++)
      {
         MutableTreeNode child = _allChildNodes.get(i);
         String childName = child.toString();
         if (filter != null)
         {
            if (WildCardFileFilter.match(ws.getRegEx(), childName))
               nodes.add(child);
         }
         else if (names.contains(childName))
            nodes.add(child);
      }

      return nodes;
   }

   public String toStringNoWorkingSet()
   {
      return super.toString();
   }
   
   public boolean isBuildingNode()
   {
     return _buildingNode;
   }
}

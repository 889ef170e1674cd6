package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.ObjectChooser;
import com.ixnebex.command.RenameManagerCommand;
import com.ixnebex.factories.DeleteManagerFactory;
import com.ixnebex.factories.ImportObjectFactory;
import com.ixnebex.factories.ImportObjectFactoryList;
import com.ixnebex.factories.NewObjectFactory;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import rma.util.RMAIO;

/**
 * An abstract base class for containers which can hold a specific manager type.
 * This class provides automatic menu generation and support for containing managers.
 * Subclasses must implement the getManagerType method in order to use this implementation.
 */
public abstract class AbstractContainerNode extends DefaultMutableTreeNode 
  implements ManagerContainer, ActionListener, PopupMenuTreeNode, HasContentNode, ToolTipNode,
  ProjectPaneActionNode
{
  /**
   * Value for the new menu item
   */
  protected JMenuItem _newMenuItem;
  /**
   * Value for the delete menu item
   */
  protected JMenuItem _deleteMenuItem;
  /**
   * Value for the rename menu item
   */
  protected JMenuItem _renameMenuItem;
 
  /**
   * The current popup menu
   */
  protected JPopupMenu _popup;

  /**
   * Determines whether this AbstractContainerNode should be added to the 
   * Project tree. Defaults to true.
   */
  private boolean _addToProjectTree = true;
  
  /**
   * Value for the import menu item
   */
  private JMenuItem _importMenuItem;
  
  /**
   * Indicates if the container node was created by the user -- that is, 
   * not the default configuration.
   */
  private boolean _userCreated;
  
  /**
   * Create an empty object.
   */
  public AbstractContainerNode()
  {
    super();
  }
  /**
   * Create an object using the specified object
   */
  public AbstractContainerNode(Object userObject)
  {
    super(userObject);
  }
  /**
   * Gets the type of manager which this object can hold. This is the full name of the manager class.
   * For instance, <code>com.ixnebex.model.Watershed</code>.
   * @return the type of manager this node can hold
   */
  @Override
  public abstract String getManagerType();
  /**
   * Determine if this container can hold the specified manager.
   * @param proxy the manager to test.
   * @return true if the proxy contained by the specified node can be stored here.
   */
  @Override
  public boolean canHoldManager(ManagerProxy proxy)
  {
    // Only an exact match of the manager type string to the proxy's class name is accepted. A null
    // proxy or a null manager type never matches.
    if (proxy == null)
      return false;

    String type = getManagerType();
    if (type != null)
      return type.equals(proxy.getClassName());
    else
      return false;
  }
  /**
   * Add the specified manager to the container.
   * @param proxy the manager to add to the container
   */
  @Override
  public void addManager(ManagerProxy proxy)
  {
    if (proxy == null)
      return;

    // Duplicate guard: findNodeForManager compares proxies with equals, so adding an equal proxy
    // again is a no-op rather than a second child.
    if (findNodeForManager(proxy) != null) 
      return;

    // get a node from the factory interface so container nodes can
    // handle the creation and display of managers.
    MutableTreeNode node = ProjectNodeFactory.getProjectNode(proxy, this);
    // ProjectNodeFactory may return null. In that case nothing is added and the tree is not
    // notified.
    if (node != null)
    {
      add(node);
      ProjectTree tree = getProjectTree();
      if (tree != null)
      {
        // Tree notification is skipped when there is no browser frame, since getProjectTree then
        // returns null. The node is still added to this container.
        tree.nodesWereInserted(this, new TreeNode[] {node});
        tree.nodeChanged(this);
        tree.expandNode(this);
      }
    }
  }
  /**
   * Remove the specified manager from the container.
   * @param proxy the manager to remove from the container
   */
  @Override
  public void removeManager(ManagerProxy proxy)
  {
    if (proxy == null)
      return;

    int count = getChildCount();
    DefaultMutableTreeNode node;

    // Children are matched by identity (==) with the proxy, not by equals as in addManager. Only
    // the first matching child is removed.
    for (int i = 0; i < count; i++)
    {
      node = (DefaultMutableTreeNode) getChildAt(i);
      if (node.getUserObject() == proxy)
      {
        ProjectTree pt = getProjectTree();
        pt.nodesWereRemoved(this, new TreeNode[] {node});
        remove(node);
        pt.nodeChanged(this);
        pt.expandNode(this);
        return;
      }
    }
  }

  /**
   * Overload that matches by the Manager itself. A child's ManagerProxy user object is unwrapped
   * to its manager before the identity check, so children holding either a proxy or a bare manager
   * are found.
   */
  @Override
  public void removeManager(Manager manager)
  {
    if (manager == null)
      return;

    int count = getChildCount();
    DefaultMutableTreeNode node;

    for (int i = 0; i < count; i++)
    {
      node = (DefaultMutableTreeNode) getChildAt(i);
      Object userObject = node.getUserObject();
      if (userObject instanceof ManagerProxy)
        userObject = ((ManagerProxy) userObject).getManager();
      if (userObject == manager)
      {
        ProjectTree pt = getProjectTree();
        pt.nodesWereRemoved(this, new TreeNode[] {node});
        remove(node);
        pt.nodeChanged(this);
        pt.expandNode(this);
        return;
      }
    }
  }

  /**
   * Display the menu for this node. Displays 'New', 'Delete', and 'Rename' items if appropriate.
   * @param tree the tree to which this node belongs.
   * @param me the mouse event that generated this action.
   */
  @Override
  public void displayPopupMenu(JTree tree, MouseEvent me)
  {
    // A fresh popup is built on every request. It is shown only if at least one item was added, so
    // a node with nothing to offer shows no empty menu.
    _popup = new JPopupMenu();
    createMenus(_popup);
    if (_popup.getComponentCount() > 0)
      _popup.show(tree, me.getX(), me.getY());
  }
  /**
   * Creates the menus
   * @param menu the menu which will be displayed
   */
  protected void createMenus(JPopupMenu menu)
  {
    // do nothing if this node does not have a factory - nothing will ever be added
    NewObjectFactory factory = getFactory();
    // Every item depends on a factory; without one the popup stays empty.
    if (factory == null)
      return;
    
  	createNewMenu();
  	// The New permission (project not read-only and lockable) also gates Import, Delete and
  	// Rename.
  	boolean enableMenu = canCreateNewObject();
  	if (_newMenuItem != null && enableMenu)
  	  _popup.add(_newMenuItem);

    if (canImportObject() && enableMenu)
    {
      createImportMenu();
      
      if (_importMenuItem != null)
        _popup.add(_importMenuItem);
    }
    
    // Because some nodes can be deleted and some can't. 
    String path = getClass().getName();
    // Delete and Rename are enabled per concrete class. The property name is built from the
    // runtime class name, so each subclass is configured separately.
    boolean b = ConfigurationProperties.getBoolean(ConfigurationProperties.getPropertyName(path,
      "AbstractContainerNode","canDelete"));
    createDeleteMenu();
    // Delete and Rename are shown but disabled while the container has no children.
    boolean hasChildren = getChildCount() > 0;
    if (_deleteMenuItem != null && b && enableMenu)
    {
      _popup.add(_deleteMenuItem);
      _deleteMenuItem.setEnabled(hasChildren);
    }

    b = ConfigurationProperties.getBoolean(ConfigurationProperties.getPropertyName(
      path,"AbstractContainerNode","canRename"));
    createRenameMenu();
    if ( _renameMenuItem != null && b && enableMenu)
    {
      _popup.add(_renameMenuItem);
      _renameMenuItem.setEnabled(hasChildren);
    }
  }

  /**
   * Returns true if this container has objects which can be sorted. The default implementation just returns false.
   * @return true if this object can be sorted
   */
  protected boolean canSort()
  {
    return false;
  }

  /**
   * Create the new menu item
   */
  protected void createNewMenu()
  {
    // Menu items are created once and reused across popups. The listener is registered only at
    // creation, so repeated calls never add this node as a listener twice.
    if (_newMenuItem == null)
    {
      _newMenuItem = BrowserI18n.getI18n("NewObject.Menu").createMenuItem();
      Icon icon = getNewMenuItemIcon();
      if (icon != null)
        _newMenuItem.setIcon(icon);
      _newMenuItem.setActionCommand("newobject");
      _newMenuItem.addActionListener(this);
    }
  }

  /**
   * Gets the icon to associate with the new menu item
   * @return null if no icon is to be used; otherwise, the icon
   */
  protected Icon getNewMenuItemIcon()
  {
    return null;
  }
  /**
   * Create the delete menu item
   */
  protected void createDeleteMenu()
  {
    if (_deleteMenuItem == null)
    {
      // The label is formatted with the project label current when the item is first created.
      Object[] args = new Object[] {Browser.getBrowser().getProjectLabel()};
      _deleteMenuItem = BrowserI18n.getI18n("BrowserFrame.DeleteFromMenu").createMenuItem(args);
      _deleteMenuItem.setActionCommand("deleteobject");
      _deleteMenuItem.addActionListener(this);
    }
  }

  /**
   * Create the rename menu item
   */
  protected void createRenameMenu()
  {
    if (_renameMenuItem == null)
    {
      _renameMenuItem = BrowserI18n.getI18n("BrowserFrame.RenameMenu").createMenuItem();
      _renameMenuItem.setActionCommand("renameobject");
      _renameMenuItem.addActionListener(this);
    }
  }
  
  /**
   * Creates the import menu item
   */
  protected void createImportMenu()
  {
    if (_importMenuItem == null)
    {
      _importMenuItem = BrowserI18n.getI18n("BrowserFrame.ImportMenu").createMenuItem();
      _importMenuItem.setActionCommand("importobject");
      _importMenuItem.addActionListener(this);
    }
  }
  
  /**
   * Determines if this type of object supports importing.
   * @return True if the object type can mark objects for import
   */
  protected boolean canImportObject()
  {
    return false;
  }
    
  /**
   * Determine if a new object can be created
   * @return true if creating a new object is ok
   */
  protected boolean canCreateNewObject()
  {
    // New objects need the current project to be writable and lockable.
    Project p = Browser.getBrowserFrame().getCurrentProject();
    boolean canLock = Browser.getBrowserFrame().canLockProject();
    return !p.isReadOnly() && canLock;
  }
  /**
   * Get a list of the underlying <i>manager</i> objects of the
   * manager nodes in this container.
   * @see ManagerNode#getManager
   * @see ManagerProxy#getManager
   * @return the managers
   */
  @Override
  public List<Manager> getManagers()
  {
    // Only ManagerNode children contribute, so the list may hold fewer entries than there are
    // children.
    int count = getChildCount();
    List<Manager> managers = new ArrayList<Manager>(count);
    ManagerNode node;
      
    for (int i = 0; i < count; i++)
    {
      TreeNode child = getChildAt(i);
      if (child instanceof ManagerNode)
      {
        node = (ManagerNode) child;
        managers.add(node.getManager());
      }
    }
    return managers;
  }

  /**
   * Always non-leaf, so an empty container is still drawn as an expandable folder.
   */
  @Override
  public boolean isLeaf()
  {
    return false;
  }

  /**
   * Method that brings up the new object dialog.
   */
  public void createNewObject()
  {
  	// do nothing if this node does not have a factory
  	NewObjectFactory factory = getFactory();
  	if (factory != null)
  	{
    	createNewMenu();
      if (_newMenuItem != null)
      {
        // The New item's text is passed on as the menu label. createNewMenu ensures the item
        // exists first.
        String menuItem = _newMenuItem.getText();
        createNewObject(menuItem);
      }
    }
  }

  /**
   * Method that displays a new object panel.
   * @param menuLabel The new type of object to create.
   */
  protected void createNewObject(final String menuLabel)
	{
    final NewObjectFactory factory = getFactory();
    createNewObject(menuLabel, factory);
    
	}

  protected void createNewObject(final String menuLabel, final NewObjectFactory factory)
  {
    if (factory != null)
    {
      // When a manager is created and the tree already has a node for it, that node is selected.
      Manager m = Browser.getBrowserFrame().createNewManager(factory);
      if (m != null)
      {
        TreeNode node = getProjectTree().getNodeForManager(m);
        if (node != null)
          getProjectTree().setSelectedNode((MutableTreeNode) node);
      }
    }
    else
      System.out.println("createNewObject:failed to find factory for "+toString());
  }

  /**
   * Method that deletes an object.
   */
  protected void deleteObjects()
  {
    String type = getManagerType();
    if (type == null)
     return;

    // The chooser lists every proxy of this type in the current project, and several may be chosen
    // at once.
    List proxies = Browser.getBrowserFrame().getCurrentProject().getManagerProxyListForType(getManagerType());
    ObjectChooser objChooser = new ObjectChooser(Browser.getBrowserFrame(),true, proxies,2);
    objChooser.setMultipleSelectionsAllowed(true);
    Object[] args = new Object[] {getDeleteTitlePart()};
    String title = BrowserI18n.getI18n("ObjectChooser.Title.Delete").format(args);
    objChooser.setTitle(title);
    objChooser.setVisible(true);
    if (objChooser.isCanceled())
    {
      return;
    }

    Object[] objs = objChooser.getSelectedObjects();
    for (int r=0; r<objs.length; r++)
    {
      ManagerProxy mp = (ManagerProxy) objs[r];
      // load the manager so it can be deleted through the delete manager factory
      Manager m = mp.loadManager();
      if (m != null)
        DeleteManagerFactory.deleteManager(m);
    } 
  }

  protected void renameObjects()
  {
    String type = getManagerType();
    if (type == null)
     return;

    List proxies = Browser.getBrowserFrame().getCurrentProject().getManagerProxyListForType(getManagerType());
    ObjectChooser objChooser = new ObjectChooser(Browser.getBrowserFrame(),true, proxies,6);
    Object[] args = new Object[] {getRenameTitlePart()};
    String title = BrowserI18n.getI18n("ObjectChooser.Title.Rename").format(args);
    objChooser.setTitle(title);
    objChooser.setVisible(true);
    if (objChooser.isCanceled())
    {
      return;
    }
    ManagerProxy proxy = (ManagerProxy) objChooser.getSelectedObject();
    String name = objChooser.getName();
    String desc = objChooser.getDescription();
    // The new file name is derived from the existing file's directory and extension together with
    // the chosen name.
    String path = proxy.getFile().getParent();
    String ext = RMAIO.getFileExtension(proxy.getFile().getPath());
    String filename = proxy.getProject().getManagerFileName(path, name, ext);
    Manager eManager = proxy.loadManager();
    if( eManager != null )
    {
      new RenameManagerCommand(eManager,name,desc,filename); 
    }
  }

  /**
   * Empty hook, reached from the Import item that appears only when canImportObject returns true.
   */
  protected void importObject(final String menuLabel)
  {
  }
  /**
   * Get the factory which is responsible for creating a new object.
   * @return null if no factory exists, which would indicate that it is not possible to create a new object.
   */
  public NewObjectFactory getFactory()
  {
    // super.toString() bypasses any subclass toString override, so the factory key is the user
    // object's text, or null without a user object.
    return NewObjectFactoryList.getFactoryFor(super.toString());
  }

  /**
   * @return a new factory to get the object to be imported
   */
  protected ImportObjectFactory getImportFactory()
  {
    // Keyed the same way as getFactory.
    return ImportObjectFactoryList.getFactoryFor(super.toString());
  }
  /**
   * @param actionEvent the event
   * Method that determines if the new Manager menu item was hit.
   * If so, it displays the type of manager specified by the menu name.
   */
  @Override
  public void actionPerformed(ActionEvent actionEvent)
  {
    Object obj = actionEvent.getSource();
    String action = actionEvent.getActionCommand();

    // New and Delete match either the source item or the action command. Rename and Import match
    // by source only.
    if (obj == _newMenuItem || "newobject".equals(action))
    {
      createNewMenu();
      createNewObject(_newMenuItem.getText());

    }
    else if (obj == _deleteMenuItem || "deleteManager".equals(action))
      deleteObjects();
    else if (obj == _renameMenuItem)
      renameObjects();
    
    else if (obj == _importMenuItem)
      importObject(_importMenuItem.getText());
  }
  /**
   * @return the project tree
   */
  public ProjectTree getProjectTree()
  {
    // Returns null until a browser frame exists; addManager allows for this.
    if (Browser.getBrowserFrame() == null)
      return null;
    return Browser.getBrowserFrame().getProjectTree();
  }

  /**
   * Determines if this AbstractContainerNode should be added to the Project Tree.
   * The default setting is that the node should be added.
   * @return true if this node should be added, false otherwise.
   */
  @Override
  public boolean addToProjectTree()
  {
    return _addToProjectTree;
  }

  /**
   * Sets whether this node should be added to the project tree.
   * @param b true to indicate that the node should be added, false otherwise.
   */
  public void setAddToProjectTree(boolean b)
  {
    _addToProjectTree = b;
  }

  /**
   * Search the direct children for a <code>ManagerNode</code> object which contains
   * the <code>ManagerProxy</code> specified. If the specified ManagerProxy is null,
   * this method returns null. This implementation compares the ManagerProxy objects
   * using the <code>equals</code> method.
   * @param proxy the ManagerProxy to find the node for.
   * @return a MutableTreeNode which contains the specified ManagerProxy; null if none could be found.
   * @see com.ixnebex.model.ManagerProxy#equals
   */
  protected MutableTreeNode findNodeForManager(ManagerProxy proxy)
  {
    // Uses equals, unlike the identity comparison in removeManager. Non-ManagerNode children are
    // ignored.
    if (proxy == null)
      return null;

    int count = getChildCount();
    TreeNode node;
    ManagerNode mn;

    for (int i = 0; i < count; i++)
    {
      node = getChildAt(i);
      if (node instanceof ManagerNode)
      {
        mn = (ManagerNode) node;
        if (mn.getManagerProxy().equals(proxy))
          return mn;
      }
    }
    return null;
  }

  /**
   * Indicates if this container should be sorted within the project tree automatically. 
   * The default implementation returns false.
   * @return true if this node should be automatically sorted, false otherwise.
   */
  protected boolean shouldSort()
  {
    return false;
  }
  /**
   * Gets the part of the title used for the delete dialog.
   * The default implementation is the toString() of this object.
   * @return the part of the title to use for formatting
   */
  public String getDeleteTitlePart()
  {
    // super.toString() yields the user object's text even if a subclass overrides toString.
    return super.toString();
  }
  /**
   * Gets the part of the title used for the rename dialog.
   * The default implementation is the toString() of this object.
   * @return the part of the title to use for formatting
   */
  public String getRenameTitlePart()
  {
    return super.toString();
  }
  /**
   * Gets the nodes which should be displayed in the content pane. This implementation creates a new
   * DefaultContentNode for each node in this container.
   * @return the content nodes.
   */
  @Override
  public List getContentNodes()
  {
    // One new content node per child, named by the child's toString. An icon is copied only from
    // IconNode children.
    List nodes = new ArrayList();
    int count = getChildCount();
    TreeNode child;
    DefaultContentNode dcn;
    String name;

    for (int i = 0; i < count; i++)
    {
      child = getChildAt(i);
      name = child.toString();
      dcn = new DefaultContentNode(name);
      if (child instanceof IconNode)
        dcn.setIcon( ((IconNode) child).getIcon());

      nodes.add(dcn);
    }
    return nodes;
  }
  /**
   * Determines if the content nodes created by <code>getContentNodes</code> should be expanded.
   * 
   * @return true.
   */
  @Override
  public boolean shouldExpandContentTree()
  {
    return true;
  }
  /**
   * Gets the tooltip text to display for nodes in the content tree.
   */
  @Override
  public String getToolTipText(MouseEvent me)
  {
    // Uses this node's own toString, which a subclass may override, unlike the title parts.
    return "Number of "+toString()+" is "+getChildCount();
  }

  @Override
  public boolean supportsAction(String action)
  {
    // Delete follows the same canDelete property and New permission as the menu, but not the
    // child-count check. Every other action, including rename, is reported unsupported.
    if ("newobject".equals(action))
      return canCreateNewObject();

    else if ("deleteManager".equals(action))
    {
      String path = getClass().getName();
      boolean b = ConfigurationProperties.getBoolean(ConfigurationProperties.getPropertyName(path,
        "AbstractContainerNode","canDelete"));

      return b && canCreateNewObject();
    }
    return false;
  }

  public void setUserCreated(boolean created)
  {
    // Only stored here; defaults to false.
    _userCreated = created;  
  }
  
  public boolean isUserCreated()
  {
    return _userCreated;
  }
}

package com.ixnebex.ui;

import com.ixnebex.client.BasicDisplayManager;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.ManagerMapRemover;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.editors.ManagerPropertiesDialog;
import com.ixnebex.event.ModifiableListener;
import com.ixnebex.factories.DisplayManagerFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Computable;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import hec.map.MapObjectInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import rma.lang.Modifiable;
import rma.util.RMAIO;

/**
<p>A <code>ManagerNode</code> represents a {@link com.ixnebex.model.Manager Manager} in the application tree.
The Manager Node also has a {@link com.ixnebex.model.ManagerProxy ManagerProxy} which is used
to load the {@link com.ixnebex.model.Manager Manager} into memory.

<p>This class is responsible for:
<ul>
<li>Opening this manager in a map or as an editable object.
<li>Building and displaying the right-click popup menu for this node.
<li>Tracking the modified state of the {@link com.ixnebex.model.Manager Manager}. 
		If it is modified an * is added to the end of the name.
<li>Reporting whether an {@link com.ixnebex.ui.BasicEditor editor} 
		is associated with this manager.
<li>Removing the manager from the map.
<li>Moving the manager to the top, up, down or to the bottom of its parent node.
</ul>

**/
public abstract class  ManagerNode extends DefaultMutableTreeNode
implements 
	EditorNode, 
	PopupMenuTreeNode, 
	HasContentNode,
	IconNode,
	ModifiableListener,
	ActionListener,
	ProjectPaneActionNode
{
	private ManagerProxy _proxy;
	protected ManagerPropertiesDialog _propDialog;
	protected JMenuItem _openMenu;
	protected JMenuItem _deleteMenu;
	/**
	 * These initializers call overridable factory methods while the object is still being built,
	 * before any subclass field is set, so an override must not rely on its own subclass's fields.
	 */
	private BasicDisplayManager _managerDisplayer = createManagerDisplayer();
	private ManagerMapRemover _managerMapRemover = createManagerMapRemover();
	private boolean _shouldAlwaysExpand = true;
		
	public ManagerNode(Object obj)
	{
		super(obj);
	}
	
	/**
	* Creates the <code>BasicDisplayManager</code> to be used,
	* obtained from the <code>DisplayManagerFactory</code>.
	*/
	protected BasicDisplayManager createManagerDisplayer()
	{
		return DisplayManagerFactory.createDisplayManager();
	}
	
	/**
	* Creates the <code>ManagerMapRemover</code>
	*/
	protected ManagerMapRemover createManagerMapRemover()
	{
		return new ManagerMapRemover();
	}
	
	
	/**
	* Associates this <code>TreeNode</code> with a <code>ManagerProxy</code>.
	* @param proxy ManagerProxy to be associated with this TreeNode.
	*/
	public void setManagerProxy(ManagerProxy proxy)
	{
		// instanceof is false for null, so a null proxy takes the warning branch and leaves the
		// current proxy and its listener registration untouched.
		if(proxy instanceof ManagerProxy)
		{
			// Detach from the previous proxy so a replaced proxy no longer reports modified state
			// to this node.
			if(_proxy != null)
				_proxy.removeModifiableListener(this);
			_proxy = proxy;
			_proxy.addModifiableListener(this);
			Manager mgr = _proxy.getManager();
			if(mgr != null)
			{
				// Removing before adding keeps this node from being registered twice when the
				// already loaded manager is listened to again.
				mgr.removeModifiableListener(this);
				mgr.addModifiableListener(this);
			}
			
			super.setUserObject(proxy);
		}
		else
			System.out.println("setManagerProxy:WARNING ManagerProxy is null");
	}
	
	
	/**
	* Returns this tree node's Manager.
	* If the Manager isn't loaded, it will be loaded into memory.
	*/
	public Manager getManager()
	{
		BrowserFrame browserFrame = Browser.getBrowserFrame();
		try
		{
			// The loading message and wait cursor are shown only when the manager is not yet in
			// memory, so later calls stay quiet.
			if(_proxy.getManager() == null)
			{
				String typeMsg = "";
					
				TreeNode parent = getParent();
				if(parent instanceof ManagerContainer) typeMsg = parent.toString();
				Object[] args = {typeMsg, _proxy.getName()};
				if(browserFrame != null)
				{
					browserFrame.addMessage(BrowserI18n.getI18n("LoadingManager.Msg").format(args));
					browserFrame.setWaitCursor();
				}
			}
			// Have the proxy load the Manager into memory.
			Manager mgr = _proxy.loadManager();
			if(mgr != null)
			{
				// A freshly loaded manager is a new object, so the listener has to be attached
				// here as well as in setManagerProxy.
				mgr.removeModifiableListener(this);
				mgr.addModifiableListener(this);
			}
			return mgr;
		}
		finally
		{
			// Runs even if loading throws, so the cursor is always restored; it also runs when no
			// wait cursor was set.
			if(browserFrame != null) browserFrame.setDefaultCursor();
		}
	}
	
	/**
	* Returns the <code>ManagerProxy</code> associated with this 
	* <code>TreeNode</code>.
	*/
	public ManagerProxy getManagerProxy()
	{
		return _proxy;
	}
	
	/**
	* Displays the popup menu for this node.
	* @param tree JTree that displays this TreeNode.
	* @param e MouseEvent which triggered this action.
	*/
	public void displayPopupMenu(JTree tree, MouseEvent e)
	{
		buildPopupMenu().show(tree, e.getX(), e.getY());
	}
	
	/**
	* Builds the <code>JPopupMenu</code> to be used with this TreeNode.
	*/
	protected JPopupMenu buildPopupMenu()
	{
		JPopupMenu popup = new JPopupMenu();
		
		if(isMapDisplayable())
		{
			_openMenu = getDisplayInMapMenu();
			Font f = _openMenu.getFont();
			_openMenu.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
			
			_openMenu.addActionListener(this);
			_openMenu.setActionCommand("displayManager");
			popup.add(_openMenu);
			
			
			// Building the popup loads the manager into memory if it is not loaded yet.
			Manager mgr = getManager();
			if(Browser.getBrowserFrame().getMapSchematicsContainingManager(mgr).size() > 0)
			{
				_openMenu = getRemoveFromMapMenu();
				_openMenu.addActionListener(this);
				_openMenu.setActionCommand("removeManager");
				popup.add(_openMenu);
			}
		}
		
		buildEditMenus(popup);
		buildComputeMenus(popup);
			
		// isFrozen stays false unless freezing is enabled and the project can be locked, so the
		// freeze state only hides save, rename, delete and remove when freezing is in effect.
		boolean isFrozen = false;
		BrowserFrame browser = Browser.getBrowserFrame();
		boolean canLockProject = browser.canLockProject();
		
		if(isFreezable() && canLockProject)
		{
			ManagerProxy proxy = getManagerProxy();
			isFrozen = proxy.isFrozen();
			if(isFrozen)
			{
				String by = proxy.getFrozenBy();
				String comments = proxy.getFreezeComment();
				String frozenByTxt = "Frozen By:" + by;
				if(comments != null && comments.length() > 0)
				{
					frozenByTxt = frozenByTxt.concat("\n")
					.concat("Comments:")
					.concat(comments);
				}
				
				JMenuItem unfreeze = BrowserI18n.getI18n("ManagerNode.UnFreezeManagerMenu").createMenuItem();
				unfreeze.setToolTipText(RMAIO.toHtmlString(frozenByTxt));
				unfreeze.addActionListener(this);
				unfreeze.setActionCommand("unfreezeManager");
				popup.add(unfreeze);
			}
			else
			{
				JMenuItem freeze = BrowserI18n.getI18n("ManagerNode.FreezeManagerMenu").createMenuItem();
				freeze.addActionListener(this);
				freeze.setActionCommand("freezeManager");
				popup.add(freeze);
			}
		}
		
		if(canSave() && !isFrozen)
		{
			JMenuItem save = BrowserI18n.getI18n("BrowserFrame.SaveMenu").createMenuItem();
			save.addActionListener(this);
			save.setActionCommand("saveManager");
			// Save stays listed but is enabled only while there are unsaved changes.
			save.setEnabled(isManagerModified());
			popup.add(save);
		}
		if(canSaveAs() && canLockProject)
		{
			JMenuItem saveAs = BrowserI18n.getI18n("BrowserFrame.SaveAsMenu").createMenuItem();
			saveAs.addActionListener(this);
			saveAs.setActionCommand("saveManagerAs");
			popup.add(saveAs);
		}
		if(canRename() && !isFrozen && canLockProject)
		{
			JMenuItem rename = BrowserI18n.getI18n("BrowserFrame.RenameMenu").createMenuItem();
			rename.addActionListener(this);
			rename.setActionCommand("renameManager");
			popup.add(rename);
		}
		if(canDelete() && !isFrozen && canLockProject)
		{
			Object[] args = {Browser.getBrowser().getProjectLabel()};
			_deleteMenu = BrowserI18n.getI18n("BrowserFrame.DeleteFromMenu").createMenuItem(args);
			_deleteMenu.addActionListener(this);
			_deleteMenu.setActionCommand("deleteManager");
			popup.add(_deleteMenu);
		}
		if(this.canRemoveFromProject() && !isFrozen && canLockProject)
		{
			Object[] args = {Browser.getBrowser().getProjectLabel()};
			JMenuItem removeFromProject = BrowserI18n.getI18n("BrowserFrame.RemoveFromProjectMenu").createMenuItem(args);
			removeFromProject.addActionListener(this);
			removeFromProject.setActionCommand("removeManagerFromProject");
			popup.add(removeFromProject);
		}
		
		if(canDisplayReport())
		{
			JMenuItem displayReport = BrowserI18n.getI18n("BrowserFrame.ReportMenu").createMenuItem();
			displayReport.addActionListener(this);
			displayReport.setActionCommand("displayReport");
			popup.add(displayReport);
		}
		
		if(hasProperties())
		{
			JMenuItem properties = BrowserI18n.getI18n("Properties.MenuItem").createMenuItem();
			properties.addActionListener(this);
			properties.setActionCommand("properties");
			popup.add(properties);
		}
		
		if(isMoveable())
		{
			// isMoveable ensured a ReorderableTreeNode parent, so the parent is not null here.
			TreeNode parent = getParent();
			int idx = parent.getIndex(this);
			int ct = parent.getChildCount();
			
			popup.addSeparator();
			
			JMenuItem moveToTop = BrowserI18n.getI18n("Tree.Menu.MoveToTop").createMenuItem();
			moveToTop.addActionListener(this);
			moveToTop.setActionCommand("moveToTop");
			// The first child cannot move up, so both upward items are disabled when idx is 0.
			moveToTop.setEnabled(idx > 0);
			popup.add(moveToTop);
			
			JMenuItem moveUp = BrowserI18n.getI18n("Tree.Menu.MoveUp").createMenuItem();
			moveUp.addActionListener(this);
			moveUp.setActionCommand("moveUp");
			moveUp.setEnabled(idx > 0);
			popup.add(moveUp);
			
			JMenuItem moveDown = BrowserI18n.getI18n("Tree.Menu.MoveDown").createMenuItem();
			moveDown.addActionListener(this);
			moveDown.setActionCommand("moveDown");
			// Down moves need a sibling below: with 3 children, idx 2 fails 2 < 2 and both items
			// are disabled.
			moveDown.setEnabled(idx < ct -1);
			popup.add(moveDown);
			
			JMenuItem moveToBottom = BrowserI18n.getI18n("Tree.Menu.MoveToBottom").createMenuItem();
			moveToBottom.addActionListener(this);
			moveToBottom.setActionCommand("moveToBottom");
			moveToBottom.setEnabled(idx < ct-1);
			popup.add(moveToBottom);
		}
		
		return popup;
	}
	
	/**
	* Returns true if this manager can be moved up or down
	* within a reorderable parent node.
	*/
	protected boolean isMoveable()
	{
		// Only children of a reorderable parent can be moved; a null parent also gives false.
		if(getParent() instanceof ReorderableTreeNode) return true;
		return false;
	}
	
	/**
	* Builds the <code>JMenuItem</code> to be used when
	* displaying this manager on a map.
	*/
	protected JMenuItem getDisplayInMapMenu()
	{
		return BrowserI18n.getI18n("MapItem.DisplayInMap").createMenuItem();
	}
	
	/**
	* Builds the <code>JMenuItem</code> to be used when
	* removing this manager from a map.
	*/
	protected JMenuItem getRemoveFromMapMenu()
	{
		return BrowserI18n.getI18n("MapItem.RemoveFromMap").createMenuItem();
	}
	
	/**
	* Builds the edit menu items.
	* This adds the menu items to the popup <code>JMenu</code> 
	* that will be displayed on the tree.
	*/
	protected void buildEditMenus(JPopupMenu popup)
	{
		if(hasEditor())
		{
			JMenuItem open;
			ManagerProxy proxy = getManagerProxy();
			boolean isFrozen = false;
			if(isFreezable())
				isFrozen = proxy.isFrozen();
			
			boolean canLockManager = false;
			BrowserFrame browserFrame = Browser.getBrowserFrame();
			canLockManager = browserFrame.canLockManager(proxy);
			
			// A frozen manager, or one this user cannot lock, gets a view-only item that still
			// runs the same editManager command.
			if(!isFrozen &&	canLockManager)
				open = BrowserI18n.getI18n("ManagerNode.EditManagerMenu").createMenuItem();
			else // View only
			{
				open = BrowserI18n.getI18n("ManagerNode.ViewManagerMenu").createMenuItem();
			}
			
			// The default action is shown in bold: edit when the manager cannot go on a map, since
			// openManager then edits; otherwise the map item is bold.
			if(!isMapDisplayable())
			{
				Font f = open.getFont();
				open.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
			}
			open.addActionListener(this);
			open.setActionCommand("editManager");
			popup.add(open);
		}
	}
	
	protected void buildComputeMenus(JPopupMenu popup)
	{
		Manager mgr = getManager();
		// A manager that is not Computable, including null, adds no compute items.
		if(!(mgr instanceof Computable)) return;
		Computable model = (Computable)mgr;
		
		JMenuItem run = BrowserI18n.getI18n("ManagerNode.ComputeManagerMenu").createMenuItem();
		run.addActionListener(this);
		run.setActionCommand("computeManager");
		run.setEnabled(model.isComputable());
		popup.add(run);
		
		String logFile = getLogFile(model);
		// The log item appears only when the compute log file already exists.
		if(logFile != null && FileManagerImpl.getFileManager().fileExists(logFile))
		{
			JMenuItem reportLog = buildViewComputeLogMenuItem();
			reportLog.addActionListener(this);
			reportLog.setActionCommand("viewComputeLog");
			popup.add(reportLog);
		}
	}
	
	protected JMenuItem buildViewComputeLogMenuItem()
	{
		return BrowserI18n.getI18n("ManagerNode.ViewComputeLogMenu").createMenuItem();
	}
	
	protected String getLogFile(Computable model)
	{
		String logFile = null;
		if(model != null) logFile = model.getLogFile();
		return logFile;
	}
	
	/**
	* Opens this manager either in a map or in an editing tool
	* depending on if this manager is displayable on a map.
	*/
	public void openManager()
	{
		if(isMapDisplayable()) displayManager();
		else editManager();
	}
	
	/**
	* Returns true if the Manager has been modified.
	*/
	public boolean isManagerModified()
	{
		return _proxy.isModified();
	}
	
	/**
	* Returns the maps that this manager will be displayed to,
	* or null if this manager can not be displayed on a map.
	*/
	protected MapSchematic[] displaySelectMapDialog()
	{
		// Null tells the caller the manager cannot be shown on a map, so no dialog was offered.
		if(!isMapDisplayable()) return null;
		return Browser.getBrowserFrame().displaySelectMapDialog();
	}
	
	/**
	* Displays the manager on a map.
	*/
	protected void displayManager()
	{
		Manager mgr = getManager();
		_managerDisplayer.displayManager(mgr);
	}
	
	/**
	* Displays a <code>Manager</code> on a map.
	*/
	protected void displayManager(Manager mgr)
	{
		_managerDisplayer.displayManager(mgr);
	}
	
	/**
	* Displays this manager on the given maps.
	*/
	protected void displayManager(MapSchematic[] maps)
	{
		displayManager(maps, getManager());
	}
	
	/**
	* Displays a manager on the given maps.
	*/
	protected void displayManager(MapSchematic[] maps, Manager mgr)
	{
		_managerDisplayer.displayManager(maps, mgr);
	}
	
	/**
	* Returns the maps that this manager will be removed from,
	* or null if this manager can not be removed from a map.
	*/
	protected MapSchematic[] removeSelectMapDialog()
	{
		if(!isMapDisplayable()) return null;
		return Browser.getBrowserFrame().removeSelectMapDialog();
	}
	
	/**
	* Removes the manager from a map.
	*/
	protected void removeManager()
	{
		Manager mgr = getManager();
		_managerMapRemover.removeManager(mgr);
	}
	
	/**
	* Removes a <code>Manager</code> from a map.
	*/
	protected void removeManager(Manager mgr)
	{
		_managerMapRemover.removeManager(mgr);
	}
	
	/**
	* Removes this manager from the given maps.
	*/
	protected void removeManager(MapSchematic[] maps)
	{
		removeManager(maps, getManager());
	}
	
	/**
	* Removes a manager from the given maps.
	*/
	protected void removeManager(MapSchematic[] maps, Manager mgr)
	{
		_managerMapRemover.removeManager(maps, mgr);
	}
	
	/**
	* Returns true if this <code>TreeNode</code> has an editor.
	*/
	public boolean hasEditor()
	{
		return getEditor() != null;
	}
	
	/**
	* Returns true if the {@link com.ixnebex.model.Manager Manager}
	* may be displayed on the map.
	*/
	public boolean isMapDisplayable()
	{
		// Calling this loads the manager, since the check is made on the loaded object.
		return getManager() instanceof MapObjectInterface;
	}
	
	/**
	* Returns true if the manager can be renamed.
	*/
	public boolean canRename()
	{
		// If the project is readonly, then don't return true.
		if(this.getProject().isReadOnly()) return false;
		
		// The property is looked up by the runtime class name, so each node subclass is configured
		// on its own.
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "canRename"));
	}
	
	/**
	* Returns true if the manager can be deleted.
	*/
	public boolean canDelete()
	{
		// If the project is readonly, then don't return true.
		if(this.getProject().isReadOnly()) return false;
		
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "canDelete"));
	}
	
	/**
	* Returns true if the manager can be removed from the current project.
	*/
	public boolean canRemoveFromProject()
	{
		// If the project is readonly, then don't return true.
		if(this.getProject().isReadOnly()) return false;
		
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(
				getClass().getName(), 
				"ManagerNode", 
				"canRemoveFromProject"));
	}
	
	
	/**
	* Returns true if the manager can be saved. 
	*/
	public boolean canSave()
	{
		return true;
	}
	
	/**
	* Returns true if the manager can be frozen.
	*/
	public boolean isFreezable()
	{		
		// Turned on and off per node class via configuration properties.
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "canFreeze"));
	}
	
	/**
	* Returns true if the manager can be 'save as-ed'.
	*/
	public boolean canSaveAs()
	{
		// If the project is readonly, then don't return true.
		if(this.getProject().isReadOnly()) return false;
		
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "canSaveAs"));
	}
	
	/**
	* Returns true if the manager can display a report of itself.
	*/
	public boolean canDisplayReport()
	{
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "canDisplayReport"));
	}
	
	
	/**
	* Returns true if the manager has properties.
	*/
	public boolean hasProperties()
	{
		return ConfigurationProperties.getBoolean(
			ConfigurationProperties.getPropertyName(getClass().getName(), "ManagerNode", "hasProperties"));
	}
	
	
	/**
	* Notifies the TreeNode when the modified state of the {@link Manager Manager} it is tracking has 
	* changed. It redisplays the TreeNode with or without a * next to it in accordance with whether
	* or not the manager is modified.
	*/
	public	void 	modifiedStateChanged (Modifiable obj, boolean modified)
	{			
		// Identity check: only events from the manager currently loaded by this proxy update the
		// node.
		if(obj == _proxy.getManager())
		{
			BrowserFrame browserFrame = Browser.getBrowserFrame();
			if(browserFrame != null)
			{
				// Content nodes are refreshed only when the manager becomes modified while this
				// node is the selected one.
				if(modified && browserFrame.getProjectTree().getSelectedNode() == this)
				{
					Runnable updateRunner = new ContentNodesRefresher(this, browserFrame);
					// The refresher touches Swing components, so it always runs on the event
					// dispatch thread, queued when called from another thread.
					if(!SwingUtilities.isEventDispatchThread())
					{
						SwingUtilities.invokeLater(updateRunner);
					}
					else updateRunner.run();
				}
				// Repaints the label so the trailing * added by toString appears or disappears.
				browserFrame.getProjectTree().nodeChanged(this);
			}
		}
	}
	
	/**
	* Returns the name of the manager. If the manager has been modified, then
	* a * is appended to the end.
	*/
	public String toString()
	{
		// Before a proxy is set, the label falls back to the plain user object.
		if(_proxy == null) return super.toString();
		if(_proxy.isModified()) return _proxy.getName() + "*";			
		return _proxy.getName();
	}
	
	/**
	* Handles the ActionEvents.
	* This handles ActionEvents from menu items on
	* the JPopupMenu that is displayed for this <code>TreeNode</code>.
	*/
	public void actionPerformed(ActionEvent event)
	{	
		event.getSource();
		String cmd = event.getActionCommand();
		
		if("displayManager".equals(cmd))
		{
			displayManager();
		}
		if("removeManager".equals(cmd))
		{
			removeManager();		
		}
		else if("saveManager".equals(cmd))
		{
			saveManager();		
		}
		else if("saveManagerAs".equals(cmd))
		{
			saveManagerAs();		
		}
		else if("renameManager".equals(cmd))
		{
			renameManager();		
		}
		else if("deleteManager".equals(cmd))
		{
			deleteManager();
		}
		else if("editManager".equals(cmd))
		{
			editManager();
		}
		else if("computeManager".equals(cmd))
		{
			computeManager();
		}
		else if("viewComputeLog".equals(cmd))
		{
			viewComputeLog();
		}
		else if("properties".equals(cmd))
		{
			properties();
		}
		else if("displayReport".equals(cmd))
		{
			displayReport();
		}
		else if("removeManagerFromProject".equals(cmd))
		{
			removeManagerFromProject();
		}
		else if("freezeManager".equals(cmd))
		{
			freezeManager(true);
		}
		else if("unfreezeManager".equals(cmd))
		{
			freezeManager(false);
		}
		
		else if("moveToTop".equals(cmd))
		{
			moveToTop();
		}
		else if("moveUp".equals(cmd))
		{
			moveUp();
		}
		else if("moveDown".equals(cmd))
		{
			moveDown();
		}
		else if("moveToBottom".equals(cmd))
		{
			moveToBottom();
		}
	}
	
	public void moveToBottom()
	{
		NodeMover.moveToBottom(this);
	}
	
	public void moveDown()
	{
		NodeMover.moveNodeDown(this);		
	}
	
	public void moveUp()
	{
		NodeMover.moveNodeUp(this);
	}
	
	public void moveToTop()
	{
		NodeMover.moveToTop(this);
	}
	
	/**
	* Shows the properties dialog for this manager, or refreshes
	* and brings it to the front if it is already visible.
	*/
	public void properties()
	{
		// A visible dialog is refilled and raised instead of opening a second one.
		if(_propDialog != null && _propDialog.isVisible())
		{
			_propDialog.fillForm();
			_propDialog.toFront();
		}
		else
		{
			_propDialog = new ManagerPropertiesDialog(Browser.getBrowserFrame(), getManager());
		}
	}
	
	/**
	* Freezes or unfreezes a manager.
	* @param freeze if true, the manager will be frozen. If false, the manager
	* will be unfrozen.
	*/
	public void freezeManager(boolean freeze)
	{	
		ManagerProxy proxy = getManagerProxy();
		
		// If the project lock cannot be taken, nothing is changed and no dialog is shown.
		if(!Browser.getBrowserFrame().lockProject()) return;
		
		try
		{
			if(freeze)
			{
				String msg = BrowserI18n.getI18n("Manager.EnterFreezeComments.Msg").getText();
				BrowserI18n.getI18n("Button.OK").getText();
				String title = BrowserI18n.getI18n("Manager.EnterFreezeComments.Msg.Title").getText();
				Component parent = Browser.getBrowserFrame();
				String comments = JOptionPane.showInputDialog(
					parent, 
					msg, 
					title, 
					JOptionPane.PLAIN_MESSAGE 
					);
				// Null means the dialog was cancelled; an empty string still freezes with an empty
				// comment.
				if(comments == null) return; // Cancelled comments entry
				proxy.setFrozen(Browser.getBrowser().getUser(), comments);
			}
			else // unfreeze
			{
				String by = proxy.getFrozenBy();
				String comment = proxy.getFreezeComment();
				// An empty comment keeps the literal text null out of the confirmation message.
				if(comment == null) comment = "";
				Object[] args = {proxy, by, comment};
				String msg = BrowserI18n.getI18n("Manager.Unfreeze.Msg").format(args);
				if(JOptionPane.showConfirmDialog(Browser.getBrowserFrame(), msg, "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					proxy.setUnFrozen();
			}
		}
		finally
		{
			// The project lock is released on every path, including cancel and exceptions.
			Browser.getBrowserFrame().unlockProject();
		}
	}
	
	public void editManager()
	{
		Browser.getBrowserFrame().getProjectTree().openEditor(this);
	}
	
	public void computeManager()
	{		
		// Callers must ensure the manager is Computable; the compute menu is only built for such
		// managers.
		Computable model = (Computable)getManager();
		Browser.getBrowserFrame().computeRunAction(model);
	}
	
	public void viewComputeLog()
	{
		Computable model = (Computable)getManager();
		RmaFile f = FileManagerImpl.getFileManager().getFile(getLogFile(model));
		// The log may have been deleted after the menu was built, so its existence is checked
		// again.
		if(!f.exists()) return;
		Browser.getBrowserFrame().openFile(f, false);
	}
	
	public void deleteManager()
	{
		TreeNode parent = getParent();
		String objType = null;
		Manager mgr = getManager();
		objType = mgr.getManagerType();
		// Managers that report no type fall back to the parent node's label, or an empty string at
		// the root.
		if(objType == null)
		{
			objType = "";
			if(parent != null) objType = parent.toString();
		}
		boolean deleted = Browser.getBrowserFrame().deleteManager(mgr, objType);
		// Editors are closed only when the browser frame reports the deletion happened.
		if(deleted)
		{	
			closeEditor();
		}
	}
	
	/**
	* Closes any editors open to edit this manager.
	* The base class implementation does nothing.
	*/
	public void closeEditor()
	{
	
	}
	
	public void removeManagerFromProject()
	{
		TreeNode parent = getParent();
		String objType = null;
		Manager mgr = getManager();
		objType = mgr.getManagerType();
		if(objType == null)
		{
			objType = "";
			if(parent != null) objType = parent.toString();
		}
		Browser.getBrowserFrame().removeManagerFromProject(mgr, objType);
	}
	
	public void renameManager()
	{
		TreeNode parent = getParent();
		String objType = null;
		Manager mgr = getManager();
		objType = mgr.getManagerType();
		if(objType == null)
		{
			objType = "";
			if(parent != null) objType = parent.toString();
		}
		Browser.getBrowserFrame().renameManager(mgr, objType);
	}
	
	public void saveManagerAs()
	{
		TreeNode parent = getParent();
		String objType = null;
		Manager mgr = getManager();
		objType = mgr.getManagerType();
		if(objType == null)
		{
			objType = "";
			if(parent != null) objType = parent.toString();
		}
		Browser.getBrowserFrame().saveManagerAs(mgr, objType);
	}
	
	protected void saveManager()
	{
		// Uses the already loaded manager so saving never loads one from disk; an unloaded manager
		// has nothing to save.
		Manager mgr = _proxy.getManager();
		if(mgr != null)	mgr.saveData();
	}
	
	protected void displayReport()
	{
		Manager mgr = getManager();
		RmaFile reportXml = mgr.getFile();
		try
		{
			if(!reportXml.exists()) return;
		}
		catch(Exception e)
		{
			throw e;
		}
		
		try
		{
			String reportCmd = reportXml.toString();
			// Hands the file to the Windows default handler; the quotes keep a path with spaces as
			// one argument.
			String[] commandArgs = {"rundll32", "url.dll,FileProtocolHandler", "\"" + reportCmd.toString() + "\""};
			Runtime.getRuntime().exec(commandArgs);
		}
		catch(Exception e)
		{
			System.out.println("displayReport:Error running command " + e);
			e.printStackTrace();
		}
	}
	
	public boolean shouldExpandContentTree()
	{
		return true;
	}
	
	/**
	* Returns the project that is associated
	* with this node.
	*/
	protected Project getProject()
	{
		// The proxy's project is preferred, since asking it does not load the manager.
		ManagerProxy proxy = getManagerProxy();
		if(proxy != null) return proxy.getProject();
		
		Manager mgr = getManager();
		if(mgr != null) return mgr.getProject();
		
		return Browser.getBrowserFrame().getCurrentProject();
	}
	
	public void remove(int index)
	{
		// Fetch the child before removing it, because afterwards the index no longer refers to it
		// and the tree event needs the removed node.
		TreeNode removedChild = getChildAt(index);
		super.remove(index);
		
		// Tree events are fired only when a browser frame exists, so nodes can be built and edited
		// without a visible tree.
		if(Browser.getBrowserFrame() != null)
		{
			if(removedChild != null)
			{
				ProjectTree tree = Browser.getBrowserFrame().getProjectTree();				
				tree.nodesWereRemoved(this, new TreeNode[]{removedChild});				
				tree.nodeChanged(this);
				if(shouldAlwaysExpand()) tree.expandNode(this);
			}
		}
	}
	
	public void remove(MutableTreeNode node)
	{
		super.remove(node);
		if(Browser.getBrowserFrame() != null)
		{
			ProjectTree tree = Browser.getBrowserFrame().getProjectTree();				
			tree.nodesWereRemoved(this, new TreeNode[]{node});				
			tree.nodeChanged(this);
			if(shouldAlwaysExpand()) tree.expandNode(this);
		}
	}
	
	public void removeAllChildren()
	{		
		// Snapshot the children before clearing, since the tree event must name the removed nodes;
		// an empty node fires no event.
		List removedChildren = new ArrayList();
		for(int i=0; i<getChildCount(); i++)
		{
			removedChildren.add(getChildAt(i));
		}
		
		super.removeAllChildren();
		
		if(Browser.getBrowserFrame() != null && !removedChildren.isEmpty())
		{
			ProjectTree tree = Browser.getBrowserFrame().getProjectTree();
			TreeNode[] children = (TreeNode[])removedChildren.toArray(new TreeNode[0]);
			tree.nodesWereRemoved(this, children);
			tree.nodeChanged(this);
			if(shouldAlwaysExpand()) tree.expandNode(this);
		}
	}
	
	public void add(MutableTreeNode newChild)
	{
		super.add(newChild);
		if(Browser.getBrowserFrame() != null)
		{
			ProjectTree tree = Browser.getBrowserFrame().getProjectTree();
			tree.nodesWereInserted(this, new TreeNode[]{newChild});
			tree.nodeChanged(this);
			if(shouldAlwaysExpand()) tree.expandNode(this);
		}
	}
	
	public boolean shouldAlwaysExpand()
	{
		return _shouldAlwaysExpand;
	}
	
	public void setShouldAlwaysExpand(boolean shouldAlwaysExpand)
	{
		_shouldAlwaysExpand = shouldAlwaysExpand;
	}
	
	/* IconNode Implementation */
	
	public String getToolTipText()
	{
		ManagerProxy proxy = getManagerProxy();
		if(proxy == null) return null;
		
		// Reads the manager without loading it, so hovering over a node never triggers a load.
		Manager mgr = proxy.getManager();
		String toolTip = "";
		
		if(mgr != null && mgr.isReadOnly())
		{
			String i18nReadonly = BrowserI18n.getI18n("Manager.ReadOnlyStatus").getText();
			
			toolTip = i18nReadonly + "\n";
		}
		
		String desc = proxy.getDescription();
		if(desc == null) desc = "";
		
		toolTip = toolTip + desc;
		// Null rather than an empty string, so no tooltip is shown when there is neither a
		// read-only note nor a description.
		if(toolTip.length() > 0) return RMAIO.toHtmlString(toolTip);
		return null;
	}
	
	public Color getNodeForeground()
	{
		return null;
	}
	
	/* END IconNode Implementation */
	
	/* ProjectPaneActionNode implementation. */
	
	public boolean supportsAction(String action)
	{
		if("editManager".equals(action)) return hasEditor();
		else if("displayManager".equals(action)) return isMapDisplayable();
		else if("deleteManager".equals(action)) return canDelete();
		else if("computeManager".equals(action)) return (getManager() instanceof Computable);
		return false;
	}
}

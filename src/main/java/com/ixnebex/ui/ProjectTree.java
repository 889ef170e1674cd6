/*
 * Shows the current project as a Swing tree of project, manager, map and folder nodes, and keeps
 * it in step with the desktop's map windows. Frame events and map window activation feed
 * updateActiveNodes, which refills the active manager and map lists, refreshes the matching nodes
 * and, if a preference is set, selects the last active manager. Keyboard bindings route refresh,
 * open, delete, find and find-again to methods here. Find walks nodes in preorder and remembers
 * the index of the last hit between calls. Lookups by user object, file, type or name path all
 * search the model created in createModel, and saveLayout writes the folder structure of the first
 * project to an XML element.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ManagerTransferHandler;
import com.ixnebex.client.MapWindow;
import com.ixnebex.editors.DataEditor;
import com.ixnebex.event.ModifiableListener;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import hec.lang.Logger;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Element;

import rma.lang.Modifiable;
import rma.swing.FindDialog;
import rma.util.RMAIO;

/**
 * ProjectTree is the JTree implementation for the manager project view.
 * It tracks the active maps and managers of the activated map window.
 */
public class ProjectTree extends AbstractBrowserTree implements InternalFrameListener, ModifiableListener {
	
	/**
	 * Both fields are set in createModel; every lookup, notification and search in this class goes
	 * through _model, so none of them work before the model exists.
	 */
	protected ProjectTreeNode _rootNode;
	protected ProjectTreeModel _model;
	
	// Active managers and maps of the current map window.
	private transient java.util.List activeManagers= new ArrayList();
	/**
	 * Both lists are cleared and refilled by updateActiveNodes on each window change. The getters
	 * return these live lists, so callers see later refills.
	 */
	private transient java.util.List activeMaps = new ArrayList();

	/**
	 * Starts at -1 and only changes through setExpansionRowCount.
	 */
	private int _expandRowCount = -1;
	
	//Listens to this manager for data changes
	private Manager _lastManager;
	
	/**
	 * Kept so getToolTipText can measure node text with the renderer's font metrics.
	 */
	protected ProjectTreeCellRenderer _cellRenderer;
	/**
	 * Created on the first find key press and reused, so find-again (F3) does nothing until find
	 * has been opened once.
	 */
	private FindDialog _findDialog;
	/**
	 * Preorder index of the last matched node, with the root at index 0; -1 means the next search
	 * starts at the root.
	 */
	private int _lastFound = -1;
	/**
	 * Copy of _lastFound taken at the start of each find call.
	 */
	private int _startFindIdx;
	/**
	 * Together with the three flags below, records the arguments of the most recent find call.
	 */
	private String _lastFindMatch;
	private boolean _lastFindWrap;
	private boolean _lastFindWholeWord;
	private boolean _lastFindCaseSensitive;

	
	public ProjectTree(ContentTree contentTree) {
		super(contentTree,  null);
		// Registers this tree as a drag-and-drop target, with ManagerDropTarget handling the
		// drops.
		new DropTarget(this, new ManagerDropTarget(this));
	}

	/**
	 * Refresh, open and delete keys come from localized settings and are bound only when a
	 * keystroke is defined. Ctrl+F and F3 are always bound.
	 */
	protected void addListeners() {
		super.addListeners();
		
		KeyStroke keyStroke = BrowserI18n.getI18n("RefreshKey").getKeyStroke();
		if(keyStroke != null){
			AbstractAction refreshAction = new AbstractAction(){
				public void actionPerformed(ActionEvent e) {
					rebuildTree();
				}
			};
			getActionMap().put("refresh", refreshAction);
			// Refresh goes into the default input map, so it fires only while the tree itself has
			// focus. The other bindings use the ancestor map and also fire while a child component
			// has focus.
			getInputMap().put(keyStroke, "refresh");
		}


		KeyStroke openKeyStroke = BrowserI18n.getI18n("ProjectTree.OpenKey").getKeyStroke();
		if(openKeyStroke != null){
			AbstractAction openAction = new AbstractAction(){
				public void actionPerformed(ActionEvent e) {
					enterKeyAction();
				}
			};
			getActionMap().put("enterKey", openAction);
			getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(openKeyStroke, "enterKey");
		}

		KeyStroke deleteKeyStroke = BrowserI18n.getI18n("ProjectTree.DeleteKey").getKeyStroke();
		if(deleteKeyStroke != null){
			AbstractAction deleteAction = new AbstractAction(){
				public void actionPerformed(ActionEvent e) {
					deleteKeyAction();
				}
			};
			getActionMap().put("deleteKey", deleteAction);
			getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(deleteKeyStroke, "deleteKey");
		}
		
		KeyStroke findKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK);
		AbstractAction findAction = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				findKeyAction();
			}
		};
		this.getActionMap().put("findKey", findAction);
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(findKeyStroke, "findKey");

		
		KeyStroke findAgainKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		AbstractAction findAgainAction = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				findAgainKeyAction();
			}
		};
		this.getActionMap().put("findAgainKey", findAgainAction);
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(findAgainKeyStroke, "findAgainKey");

	}


	protected void findAgainKeyAction() {
		if(_findDialog == null)return;

		// Repeats the search through the dialog, which calls back into find with the stored
		// position in _lastFound.
		_findDialog.findNext();
	}


	protected void findKeyAction() {
		if(_findDialog == null){
			_findDialog = new FindDialog(Browser.getBrowserFrame(), false, new ProjectTreeFindListener(this));
			_findDialog.pack();
			_findDialog.setLocationRelativeTo(this);
		}
		// Each time the dialog is opened, the next search starts again from the root.
		_lastFound = -1;
		_findDialog.setVisible(true);
	}
	
    /**
     * Finds the next match of name
     *
     * @param name The <code>String</code> to find
     * @param wrap Determines if the find operation wraps around
     * @param wholeWord Determines if the whole node text must match name
     * @param caseSensitive match the case to find in name
     * @return <code>true</code> if name is found; otherwise, <code>false</code>
     */
    protected boolean find(String name, boolean wrap,
                         boolean wholeWord, boolean caseSensitive) {
        // An empty search string counts as found but selects nothing and leaves the search
        // position unchanged.
        if(name == null || name.length() == 0)return true;

		_lastFindMatch = name;
		_lastFindWrap = wrap;
		_lastFindWholeWord = wholeWord;
		_lastFindCaseSensitive = caseSensitive;

        // Case-insensitive matching upper-cases both the search text and each node's text before
        // comparing.
        String lookFor = name;
        if(!caseSensitive) {
	        lookFor = lookFor.toUpperCase();
        }

        //Get enumerator
        boolean canStart = false;
        // The enumeration is preorder, so indices count the root as 0, then its first child, that
        // child's subtree, and so on.
        Enumeration e = ((DefaultMutableTreeNode)_model.getRoot()).preorderEnumeration();

		int i = 0;
		_startFindIdx = _lastFound;
		if(_lastFound == -1){
			canStart = true;
		}

		//Move to the next element after the last found
		if(_lastFound > -1){
			// Skips the nodes up to and including the last hit. For example, with _lastFound 3 the
			// loop consumes indices 0 to 3, so the first node checked is index 4.
			for(; i <= _lastFound && e.hasMoreElements(); i++){
				e.nextElement();
			}
		}

		//For each element from the last element to the end check value
		while(e.hasMoreElements()) {
		    // Incremented before the node is read, so when a match returns, _lastFound holds that
		    // node's index for the next search.
		    _lastFound++;  //This represents the count of the current element
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
			String match = node.toString();
			if(!caseSensitive){
				match = match.toUpperCase();
			}

            // Whole word here means the entire node text must equal the search text, not that it
            // matches on word boundaries. Otherwise any substring match counts.
            if(wholeWord) {
                if(lookFor.equals(match)) {
                    setSelectedNode(node);
                    EventQueue.invokeLater(new ProjectTreeSelectionScrollRunnable(this));
                    return true;
                }
            }
            else if(match.contains(lookFor)) {
                setSelectedNode(node);
                EventQueue.invokeLater(new ProjectTreeScrollRunnable(this));
                return true;
            }
			
			if(_startFindIdx > _lastFound){
				//we went all the way around
				return false;
			}
		}

        // Wraps only when this search began after an earlier hit. The recursive call starts at
        // index 0 with canStart true, so it scans the whole tree once and cannot wrap again.
        if(wrap && !canStart) {
            //start again from the top
            _lastFound = -1;
            return find(name, wrap, wholeWord, caseSensitive);
        }

        return false;
    }

	protected void enterKeyAction() {
		// The open key does the same thing as a double click on the selected node.
		TreePath path = getSelectionPath();
		if(path != null){
			doubleClickAction(path);
		}
	}
	
	protected void deleteKeyAction() {
		TreePath path = getSelectionPath();
		if(path != null){
			// Manager nodes are deleted directly, and only if canDelete allows it. Map nodes
			// instead run the browser frame's "removeMapAction" with a null event, and only if the
			// frame has that action. Other node types are ignored.
			TreeNode node = (TreeNode)path.getLastPathComponent();
			if(node instanceof ManagerNode){
				ManagerNode managerNode = (ManagerNode)node;
				if(managerNode.canDelete()){
					managerNode.deleteManager();
				}
			}
			else if(node instanceof MapNode){
				MapNode mapNode = (MapNode)node;
				Action removeMap = Browser.getBrowserFrame().getAction("removeMapAction");
				if(removeMap != null){
					removeMap.actionPerformed(null);
				}
			}
		}
	}

	protected TreeCellRenderer createCellRenderer() {
		// Keeps a reference to the renderer for tooltip width checks.
		_cellRenderer = new ProjectTreeCellRenderer(this);
		return _cellRenderer;
	}

	/**
	 * Holding Ctrl, Alt and Shift gives a debug tooltip with the mouse position, the node class
	 * and the user object's class and identity hash. A ManagerProxy shows its manager instead, or
	 * its class name and name when no manager is loaded. Otherwise the tooltip depends on node
	 * type, and the first matching test wins, so ToolTipNode takes precedence.
	 */
	public String getToolTipText(MouseEvent event){
		//Determine node
		TreePath path = getPathForLocation(event.getX(), event.getY());
		if(path == null)return null;
		
		Object o = path.getLastPathComponent();
		//Debug ToolTips for JTrees
		if(event.isAltDown() && event.isControlDown() && event.isShiftDown()){
			Object userData = null;
			if(o instanceof DefaultMutableTreeNode){
				DefaultMutableTreeNode defNode = (DefaultMutableTreeNode)o;
				userData = defNode.getUserObject();
			}
			String userObjectText = "";
			if(userData != null){
				userObjectText = userData != null ? "<br>" + userData.getClass().getName() + ":" + System.identityHashCode(userData) : "";
			}
			if(userData instanceof ManagerProxy){
				ManagerProxy mproxy = (ManagerProxy)userData;
				Manager man = mproxy.getManager();
				if(man != null){
					userObjectText = "<br>" + man.getClass().getName() + ":" + man.getName() + ":" + System.identityHashCode(man);
				}
				else {
					userObjectText = "<br>" + mproxy.getClassName() + ":" + mproxy.getName();
				}
			}
			return ("<html>x=" + event.getX() + " y=" + event.getY() + "<br>" + o.getClass().getName() + userObjectText + "</html>");
		}
		//ToolTip for Manager and Map Nodes.
		if(o instanceof ToolTipNode){
			return ((ToolTipNode)o).getToolTipText(event);
		}
		else if(o instanceof ProjectTreeNode){
			// The project description is converted to an HTML string before it is shown.
			return RMAIO.toHtmlString(((ProjectTreeNode)o).getProject().getDescription());
		}
		else if(o instanceof ManagerNode){  //show entire node title tip
			ManagerNode mnode = (ManagerNode)o;
			String tt = mnode.getToolTipText();
			// A manager node without its own tooltip shows its full text only when that text is
			// cut off. Available width is the viewport width (or the tree's width outside a
			// viewport) minus the row's x offset and icon width. For example, viewport 200, row x
			// 40, icon 16 leaves 144 pixels, so text 150 pixels wide is returned as the tooltip.
			if((tt == null || tt.trim().length() == 0) && _cellRenderer != null){
				Rectangle r = getPathBounds(path);
				//check if the node can be rendered completely
				String text = mnode.toString();
				FontMetrics fm = _cellRenderer.getFontMetrics(getFont());
				int fontWidth = fm.stringWidth(text);
				Icon icon = mnode.getIcon();
				int start = r.x;
				if(icon != null){
					start += icon.getIconWidth();
				}
				Component parent = getParent();
				int visibleWidth = getWidth();  //full tree
				if(parent instanceof JViewport){  //use the viewport width when inside one
					visibleWidth = ((JViewport)parent).getWidth();
				}
				int availWidth = visibleWidth - start;
				if(fontWidth > availWidth){
					return text;
				}
			}
			// Returns the node's own tooltip, which may be null or blank when the text fits.
			return tt;
		}
		else if(o instanceof MapNode){
			return ((MapNode)o).getToolTipText();
		}
		
		return null;
	}

	
	public void nodeStructureChanged(MutableTreeNode node){
		// Null nodes are ignored so callers can pass lookup results straight through.
		if(node == null)return;
		
		_model.nodeStructureChanged(node);
	}
	
	public void nodeChanged(MutableTreeNode node){
		if(node == null)return;

		// Exceptions from the model are swallowed and only printed when "maps" debugging is on, so
		// a bad node never breaks the caller.
		try {
			_model.nodeChanged(node);
		}
		catch(Exception e){
			if(Logger.canDebug("maps"))System.out.println("nodeChanged:exception on node " + node + ":" + e);
		}
	}
	
	public void expandNode(MutableTreeNode node){
		if(node == null)return;

		// Builds the full path from the root so expandPath also opens every collapsed ancestor.
		TreeNode[] path = _model.getPathToRoot(node);
		TreePath tpath = new TreePath(path);
		expandPath(tpath);
	}

	
	/**
	 * Each new child is turned into its index under the parent. For example, children found at
	 * indices 2 and 5 give {2, 5}. If any child is null or not under the parent, the whole parent
	 * is reloaded and the tree fully expanded, so the model is never sent a -1 index.
	 */
	public void nodesWereInserted(MutableTreeNode parent, TreeNode[] newChildren){
		if(parent == null || newChildren == null){
			if(Logger.canDebug("maps"))System.out.println("nodesWereInserted:No parent node or new child nodes to insert");
			return;
		}

		int[] idx = new int[newChildren.length];
		boolean nodeNotFound=false;
		for(int i=0; i<newChildren.length; i++){
			int in = -1;
			TreeNode child = newChildren[i];
			if(child != null){
				in = parent.getIndex(child);
			}
			if(in == -1){
				if(Logger.canDebug("maps"))System.out.println("nodesWereInserted:Failed to find new Node in parent");	
				nodeNotFound=true;
			}
			idx[i] = in;
		}
		if(nodeNotFound){
			// Fall back to a structure change when a child is not in the parent
			_model.nodeStructureChanged(parent);
			TreeNode[] path = _model.getPathToRoot(parent);
			TreePath tpath = new TreePath(path);
			expandPath(tpath);
			expandAll();
		}
		else {
			_model.nodesWereInserted(parent, idx);
		}
	}
	
	/**
	 * Indices are read from the parent at call time, so the old children must still be attached
	 * when this is called. Any child already removed gives -1 and forces the full reload and
	 * expand fallback.
	 */
	public void nodesWereRemoved(MutableTreeNode parent, TreeNode[] oldChildren){
		if(parent == null || oldChildren == null){
			if(Logger.canDebug("maps"))System.out.println("nodesWereRemoved:No parent node or new child nodes to insert");
			return;
		}

		int[] idx = new int[oldChildren.length];
		boolean nodeNotFound=false;
		for(int i=0; i<oldChildren.length; i++){
			int in = parent.getIndex(oldChildren[i]);
			if(in == -1){
				if(Logger.canDebug("maps"))System.out.println("nodesWereRemoved:Failed to find new Node in parent");
				nodeNotFound=true;
			}
			idx[i] = in;
		}
		if(nodeNotFound){
			// Fall back to a structure change when a child is not in the parent
			_model.nodeStructureChanged(parent);
			TreeNode[] path = _model.getPathToRoot(parent);
			TreePath tpath = new TreePath(path);
			expandPath(tpath);
			expandAll();
		}
		else {
			_model.nodesWereRemoved(parent, idx, oldChildren);
		}
	}
	
	/**
	 * A null node clears the content tree. Otherwise the content tree gets the node's content
	 * nodes, expansion flag and text as its title. The change listener moves from the previous
	 * manager to the new node's manager, so this path listens to at most one manager at a time.
	 */
	protected void updateContentTree(HasContentNode hasNode){
		if(hasNode == null){
			_contentTree.clear();
			return;
		}
		List children = hasNode.getContentNodes();
		
		_contentTree.setContentNodes(children, hasNode.shouldExpandContentTree());
		_contentTree.setTitleText(hasNode.toString()); //acceptable to call toString() for the title value
		
		if(_lastManager != null){
			_lastManager.removeModifiableListener(this);
		}
		if(hasNode instanceof ManagerNode){
			Manager man = ((ManagerNode)hasNode).getManager();
			if(man != null){
				man.addModifiableListener(this);
				_lastManager = man;
			}
		}
	}

	/** Handles double clicks from AbstractBrowserTree. */
	protected void doubleClickAction(MouseEvent event) {

		// A double click on empty space clears the content tree.
		TreePath path = getPathForLocation(event.getX(), event.getY());
		if (path == null) {
			_contentTree.clear();
		} else {
			doubleClickAction(path);
		}
	}
	
	protected void doubleClickAction(TreePath path){
		// Type tests run in order and the first match wins: ManagerNode opens the manager, then
		// EditorNode opens its editor, then ClickableNode gets doubleClicked.
		TreeNode node = (TreeNode)path.getLastPathComponent();
		if(node instanceof ManagerNode){
			ManagerNode managerNode = (ManagerNode)node;
			managerNode.openManager();
		}
		else if(node instanceof EditorNode){
			EditorNode editorNode = (EditorNode)node;
			openEditor(editorNode);
		}
		else if(node instanceof ClickableNode){
			ClickableNode cNode = (ClickableNode)node;
			cNode.doubleClicked();
		}
	}

	public void openEditor(EditorNode editorNode){
		// A node with no editor opens nothing.
		DataEditor editor = editorNode.getEditor();
		if(editor != null){
			BrowserFrame frame = Browser.getBrowserFrame();
			frame.addEditorToDesktop(editor, 1);
		}
	}

	public void expandAll(){
		Runnable runnable = new ExpandTreeRowsRunnable(this);
		// Runs at once on the event thread, otherwise queues the expansion there, because Swing
		// trees must be changed on that thread.
		if(EventQueue.isDispatchThread()){
			runnable.run();
		}
		else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	public void setExpansionRowCount(int i) {
		_expandRowCount = i;
	}

	public int getExpansionRowCount(){
		return _expandRowCount;
	}

	/**
	 * Rebuilds the tree and expands it.
	 */
	public void rebuildTree() {
		// Rebuilds the nodes, then sends a structure change for the root so the view reloads them.
		// It expands every row again afterwards.
		_rootNode.buildTree();
		_model.nodeStructureChanged((TreeNode)_model.getRoot());
		expandAll();
	}

	public Dimension getMinimumSize(){
		Dimension d = super.getMinimumSize();
		// Height is fixed at 400 whatever the content, so the tree opens tall inside a scroll
		// pane. The width stays at the superclass value.
		d.height = 400;  //Expand the tree when it resides in a scroll pane
		return d;
	}

	public Dimension getPreferredScrollableViewportSize(){
		Dimension d = super.getPreferredScrollableViewportSize();
		d.height = 400;  //Expand the tree when it resides in a scroll pane
		return d;
	}

	/** 
	 * Return an list of the selected nodes.  
	 * If no nodes are selected it will return an empty list.  
	 */
	public List getSelectedNodes() {
		// With no selection the result is empty, never null. Selected objects that are not
		// MutableTreeNodes are left out.
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return new ArrayList(0);
		}
		List retval = new ArrayList(paths.length);
		for (int i = 0; i < paths.length; i++) {
			Object o = paths[i].getLastPathComponent();
			if (o instanceof MutableTreeNode) {
				retval.add(o);
			}
		}
		return retval;
	}

	public ProjectTreeNode getProjectNode(Project project){
		// Every direct child of the root is cast to ProjectTreeNode, and projects are compared by
		// identity. Returns null when none matches.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		int cnt = root.getChildCount();

		for(int i=0; i<cnt; i++){  
			ProjectTreeNode node = (ProjectTreeNode)root.getChildAt(i);
			Project thisProj = node.getProject();
			if(thisProj == project){
				return node;
			}
		}
		
		System.out.println("getProjectNode:no projectnode found for " + project);
		return null;
	}
	
	/**
	 * Returns the first user object found depth-first whose file equals the given one, or null for
	 * a null file or no match.
	 */
	public Object getObjectForFile(RmaFile file){
		if(file == null){
			return null;
		}
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		return findObjectForFile(root, file);
	}

	private Object findObjectForFile(DefaultMutableTreeNode node, RmaFile file){
		int cnt = node.getChildCount();
		// Only leaf nodes are tested, so a node with children never matches, even if its user
		// object is a ManagerProxy.
		if(cnt == 0){
			Object nodeObject = node.getUserObject();
			if(nodeObject instanceof ManagerProxy){
				ManagerProxy mproxy = (ManagerProxy)nodeObject;
				RmaFile proxyFile = mproxy.getFile();
				if(file.equals(proxyFile)){
					return nodeObject;
				}
			}
			else if(nodeObject instanceof MapObjectInterface){
				MapObjectInterface moi = (MapObjectInterface)nodeObject;
				// Map objects are matched through the file of their map identifier.
				RmaFile proxyFile = moi.getMapIdentifier().getFile();
				if(file.equals(proxyFile)){
					return nodeObject;
				}
				
			}
		}
		else {
			for(int k=0; k<cnt; k++){
				Object result = findObjectForFile((DefaultMutableTreeNode)node.getChildAt(k), file);
				if(result != null){
					return result;
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameActivated(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameActivated(InternalFrameEvent e) {
		// Activation, close, iconify and open all send the affected frame to the browser frame's
		// updateActiveNodes. Closing, deactivation and deiconify do nothing.
		BrowserFrame frame = Browser.getBrowserFrame();
		frame.updateActiveNodes(e.getInternalFrame());
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameClosed(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameClosed(InternalFrameEvent e) {
		BrowserFrame frame = Browser.getBrowserFrame();
		frame.updateActiveNodes(e.getInternalFrame());
		// Unregisters from the closed frame so it stops sending events to this tree.
		e.getInternalFrame().removeInternalFrameListener(this);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameClosing(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameDeactivated(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameDeactivated(InternalFrameEvent e) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameDeiconified(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameDeiconified(InternalFrameEvent e) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameIconified(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameIconified(InternalFrameEvent e) {
		BrowserFrame frame = Browser.getBrowserFrame();
		frame.updateActiveNodes(e.getInternalFrame());
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.InternalFrameListener#internalFrameOpened(javax.swing.event.InternalFrameEvent)
	 */
	public void internalFrameOpened(InternalFrameEvent e) {
		BrowserFrame frame = Browser.getBrowserFrame();
		frame.updateActiveNodes(e.getInternalFrame());
	}

	/**
	 * Both lists are emptied first, so a null window (the last one closed) leaves nothing active.
	 * Manager glyphs fill activeManagers and map glyphs fill activeMaps, and each tree node found
	 * for them is refreshed.
	 */
	public void updateActiveNodes(MapWindow window){
		activeManagers.clear();
		activeMaps.clear();

		if(window == null){ //the last window was closed
			repaint();
			return;
		}
		// Get Active Manager and maps
		java.util.List managerGlyphs = window.getMapPanel().managerGlyphList();
		// Ends up as the node for the last Manager glyph in the list. It is reassigned on each
		// one, so it is null if that last lookup fails. For example, glyphs A then B give B's
		// node.
		MutableTreeNode lastManagerNode = null;
			
		if(managerGlyphs == null || managerGlyphs.size() == 0){
			activeManagers.clear();
			repaint();
		}
		else {
			for(int i=0; i<managerGlyphs.size(); i++){
				MapGlyph glyph = (MapGlyph)managerGlyphs.get(i);
				if(glyph != null){
					activeManagers.add(glyph.getMap());
					MapObjectInterface moi = glyph.getMap();
					if(moi instanceof Manager){
						lastManagerNode = getNodeForManager((Manager)moi);
						if(lastManagerNode != null){
							nodeChanged(lastManagerNode);
						}
					}
				}
			}
		}
	
		//Get active nodes in map window for maps/map folders
		java.util.List glyphs = window.getMapPanel().glyphList();
		if(glyphs == null || glyphs.size() == 0){
			activeMaps.clear();
			repaint();
		}
		else {
			for(int i=0; i<glyphs.size(); i++){
				MapGlyph glyph = (MapGlyph)glyphs.get(i);
					activeMaps.add(glyph.getMap());
					MutableTreeNode mapNode = getNodeForMap(glyph.getMap());
					if(mapNode != null){
						nodeChanged(mapNode);
					}
			}
		}

		BrowserFrame frame = Browser.getBrowserFrame();
		if(null != frame) {
			// With the GeneralOptions preference SyncProjectTree set (default false), the last
			// active manager's node is expanded and selected, which also runs the single-click
			// handling.
			Preferences generalPrefs = frame.getPreferences().getNode("GeneralOptions");
			if(lastManagerNode != null && generalPrefs.getBoolean("SyncProjectTree", false)) {
				expandNode(lastManagerNode);
				setSelectedNode(lastManagerNode);
			}
		}
		repaint();
	}
	
	public MutableTreeNode getNodeForMap(MapObjectInterface moi){
		// Maps are found by identity of the node's user object.
		if(moi == null)return null;
		//search the projecttree for this node
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		return findNodeByUserObject(root, moi);
	}

	public MutableTreeNode getNodeForManager(Manager man){
		if(man == null)return null;
		// Looks for the project's ManagerProxy for this manager and then searches for that proxy,
		// not the manager itself. Fails with a console message when the project has no proxy for
		// it.
		Project project = man.getProject();

		ManagerProxy mp = project.getManagerProxy(man);
		if(mp == null){
			System.out.println("getNodeForManager:failed to find ManagerProxy for " + man);
			return null;
		}
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		return findNodeByUserObject(root, mp);
	}

	public MutableTreeNode getNodeForObject(Object o){
		if(o == null)return null;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		return findNodeByUserObject(root, o);
	}

	
	public MutableTreeNode getNodeForManager(ManagerProxy man){
		if(man == null)return null;
		//search the projecttree for this node
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		return findNodeByUserObject(root, man);
	}

	
	/**
	 * Depth-first search of the children below the given node. The node itself is never tested.
	 * Returns the first child whose user object is the same instance (==), not an equal one.
	 */
	private MutableTreeNode findNodeByUserObject(MutableTreeNode node, Object lookFor){
		int cnt = node.getChildCount();
		for(int i=0; i<cnt; i++){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
			Object o = child.getUserObject();
			if(o == lookFor){
				return child;
			}
			else if(child.getChildCount() > 0){
				MutableTreeNode result = findNodeByUserObject(child, lookFor);
				if(result != null){
					return result;
				}
			}
		}
		return null;
	}


	/**
	 * @return a new root node for the current project.
	 */
	protected ProjectTreeNode createRootNode() {
		// The root is built for the current project, whatever it is when the tree is created.
		return new ProjectTreeNode(Project.getCurrentProject(), null);
	}

	/**
	 * @return Returns the activeManagers.
	 */
	public java.util.List getActiveManagers() {
		return activeManagers;
	}

	/**
	 * @return Returns the activeMaps.
	 */
	public java.util.List getActiveMaps() {
		return activeMaps;
	}

	public void setSelectedNode(TreeNode node){
		// A node the model can't place gives no path and leaves the selection unchanged. The
		// single-click handling still runs afterwards, so the content tree follows the selection.
		TreeNode[]path = ((ProjectTreeModel)getModel()).getPathToRoot(node);
		if(path != null){
			setSelectionPath(new TreePath(path));
		}
		
		singleClickAction(null);
	}
	
	public void modifiedStateChanged(Modifiable mod, boolean state){
		// Reacts only to the manager chosen last in updateContentTree, and only when it becomes
		// modified. The refresh is queued on the event thread because the change may come from
		// another thread.
		if(mod == _lastManager){
			if(state == true){
				SwingUtilities.invokeLater(new ProjectTreeUpdater(this));
			}
		}
	}

	public void mapWindowActivated(MapWindow mapWindow) {
		updateActiveNodes(mapWindow);
	}

	protected TreeModel createModel(TreeNode root) {
		// Stores the root and model that all later lookups rely on.
		_rootNode = (ProjectTreeNode)root;
		_model = new ProjectTreeModel(_rootNode);
		return _model;
	}
	
	protected TransferHandler createTransferHandler(AbstractBrowserTree tree) {
		return new ManagerTransferHandler(tree);
	}
	/**
	 * Allow a selection by path segment.  If a segment is not found in a level, than it will 
	 * not allow for a new one.
	 * 
	 * @param pathSegments The segments of a path.
	 */
	public void addSelection(String[] pathSegments) {
		if(pathSegments == null) {
			return;
		}
		Object[] path = new Object[pathSegments.length];
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)getModel().getRoot();
		path[0] = node;
		if(selectPathSegments(node, pathSegments, path, 1)) {
			addSelectionPath(new TreePath(path));
		}
	}

	private boolean selectPathSegments(DefaultMutableTreeNode node, String[] pathSegments, Object[] path, int idx) {
		// Any out-of-range index or null segment stops the walk with no selection.
		if(node == null || pathSegments == null || path == null || idx < 0 || idx >= pathSegments.length || pathSegments[idx] == null) {
			return false;
		}

		int cnt = node.getChildCount();
		
		//Check each child for matching name
		String segment = pathSegments[idx].trim();
		for(int i=0; i<cnt; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
			// Segments are trimmed but node text is not. The first child with equal text wins, and
			// later siblings with the same name are never reached.
			if(segment.equals(child.toString())) {
				//make sure tree is displaying this node
				ProjectTreeModel model = (ProjectTreeModel)getModel();
				TreeNode[] treePath = model.getPathToRoot(child);

				// Each matched level is expanded before descending, so the next child has a
				// visible row when it is looked up.
				int row = getRowForPath(new TreePath(treePath));
				if(!isExpanded(row)) {
					expandRow(row);
				}
				path[idx] = child;
				idx++;
				if(idx >= pathSegments.length) {
					return true; //found all
				}
				return selectPathSegments(child, pathSegments, path, idx);
			}
		}
		
		//if I got here without a match
		return false;
	}
	
	public void saveLayout(Element parent){
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		// Only the first child of the root is saved. Nothing is written when it has no direct
		// SortableTreeNode child.
		if(root.getChildCount() == 0){
			return;  //no body to save
		}
		// only the first project node is saved
		DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(0);
		int cnt = child.getChildCount();
		boolean foundOne = false;
		for(int i=0; i<cnt; i++){
			if(child.getChildAt(i) instanceof SortableTreeNode){
				foundOne = true;
				break;
			}
		}
		if(!foundOne){
			return;
		}
		
		Element treelayout = new Element("ProjectTree");
		parent.addContent(treelayout);

		writeNodeLayout(treelayout, child);
	}

	/**
	 * Writes a FolderNode element with the node's name (asterisks removed), class, expanded state
	 * and user-created flag, plus DefaultOrder for reorderable nodes. It recurses into folders and
	 * writes leaves as Node elements. If the name comes back null, that whole subtree is left out.
	 */
	private void writeNodeLayout(Element parent, DefaultMutableTreeNode parentNode){
		int cnt = parentNode.getChildCount();
		Element parentE = new Element("FolderNode");
		String name = RMAIO.removeChar(parentNode.toString(), '*');
		if(name == null){
			return;
		}
		parentE.setAttribute("Name", name);
		parentE.setAttribute("Class", parentNode.getClass().getName());
		parentE.setAttribute("Expanded", String.valueOf(isExpanded(new TreePath(parentNode.getPath()))));
		parentE.setAttribute("UserCreated", String.valueOf(isNodeUserCreated(parentNode)));
		if(parentNode instanceof ReorderableTreeNode){
			parentE.setAttribute("DefaultOrder", String.valueOf(((ReorderableTreeNode)parentNode).isDefaultOrder()));
		}

		parent.addContent(parentE);
		
		for( int i=0; i<cnt; i++){
			DefaultMutableTreeNode one = (DefaultMutableTreeNode)parentNode.getChildAt(i);
			// An empty node still counts as a folder when its class reports it is not a leaf.
			if(one.getChildCount() > 0 || !one.isLeaf()){ //folder case
				writeNodeLayout(parentE, one);
			}
			else {  //this is leaf, save its name
				Element oneE = new Element("Node");
				parentE.addContent(oneE);
				oneE.setAttribute("Name", RMAIO.removeChar(one.toString(), '*'));
				oneE.setAttribute("Class", one.getClass().getName());
			}
		}
	}

	private boolean isNodeUserCreated(DefaultMutableTreeNode node){
		// Only container nodes can be user-created; every other node is saved as false.
		if(node instanceof AbstractContainerNode){
			return ((AbstractContainerNode)node).isUserCreated();
		}
		return false;
	}
	
	/**
	 * @param cl the node class to collect
	 */
	public List<MutableTreeNode> getNodesOfType(Class cl) {
		// A null class gives an empty list. The root is never included, and matches come in
		// preorder, including subclasses of the given class.
		java.util.List retval = new ArrayList();
		if(cl == null)return retval;

		DefaultMutableTreeNode root = (DefaultMutableTreeNode)_model.getRoot();
		collectNodesOfType(root, retval, cl);
		return retval;
	}
	
	private void collectNodesOfType(MutableTreeNode root, List<MutableTreeNode> retval, Class cl){
		int cnt = root.getChildCount();
		for( int i=0; i<cnt; i++){
			DefaultMutableTreeNode one = (DefaultMutableTreeNode)root.getChildAt(i);
			if(cl.isInstance(one)){
				retval.add(one);
			}
			if(one.getChildCount() > 0){
				collectNodesOfType(one, retval, cl);
			}
		}
	}
	
	/**
	 * Segments name the path below the root. The last segment is compared with each node's user
	 * object text in breadth-first order. A candidate matches only if its depth equals the segment
	 * count and each ancestor's text equals its segment. For example, {"Proj", "Maps", "River"}
	 * needs River at depth 3 under Proj and Maps.
	 */
	public DefaultMutableTreeNode getNodeForPath(java.util.List<String> pathSegments){
		DefaultMutableTreeNode node = null;
		if(pathSegments == null || pathSegments.size() == 0){
			return node;
		}
	
		DefaultMutableTreeNode pRoot = (DefaultMutableTreeNode)getModel().getRoot();
		
		//Get enumerator
		Enumeration e = pRoot.breadthFirstEnumeration();

		String testName = pathSegments.get(pathSegments.size()-1);
		
		//Check every node for a full path match
		while(e.hasMoreElements()) {
			node = (DefaultMutableTreeNode)e.nextElement();
			String otest = node.getUserObject().toString();
			if(testName.equals(otest)){
				TreeNode[] path = node.getPath();
				// The node path includes the root, so it is one longer than the segment list, and
				// segment i is compared with path element i+1.
				if(pathSegments.size()+1 == path.length){
					boolean found = true;
					for(int i=0; i<pathSegments.size(); i++){
						if(!pathSegments.get(i).equals(path[i+1].toString())){
							found = false;
						}
					}
					if(found){
						return node;
					}
				}
			}
		}
		
		// Returns null when no node matches, and also for a null or empty segment list.
		return null;
	}



}

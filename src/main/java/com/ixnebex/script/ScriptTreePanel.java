/*
 * Shows the Python (.py) scripts from two folders as a Swing tree: a general folder and a folder
 * tied to the current project. Each folder node lists its folder's .py files, wraps each in a
 * script node, sorts the nodes and adds them. It also runs a WatchService thread that, on each .py
 * create or delete, posts a rebuild of that node to the event queue. A project listener refills
 * the project node when a project loads and empties it when one closes. Single clicks go to the
 * select action and double clicks to the open action, with the tree row carried as the ActionEvent
 * id.
 */
package com.ixnebex.script;

import com.ixnebex.client.Browser;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectEventAdapter;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.model.Project;
import com.ixnebex.ui.ToolTipNode;

import hec.script.Script;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.EnabledJPanel;
import rma.swing.RmaInsets;
import rma.util.RMAIO;
import rma.util.RMASort;
import rma.util.WildCardFileFilter;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import javax.swing.AbstractAction;

/**
 * Every change to a node here is followed by a matching _model notification (nodeStructureChanged,
 * nodesWereInserted or nodesWereRemoved) so the JTree redraws. Code that edits nodes must keep
 * that pairing.
 */
public class ScriptTreePanel extends EnabledJPanel
{
    private JTree _scriptTree;
    private Action _openAction;
    private DefaultMutableTreeNode _root;
    private DefaultTreeModel _model;
    private FolderNode _userScriptNode;
    private FolderNode _projectScriptNode;
    private Action _selectAction;

    /**
     * The order matters: initTree builds _scriptTree and both folder nodes before listeners attach
     * to the tree, and the open action is set before any click can arrive. The project node is
     * filled only if a current project exists.
     */
    public ScriptTreePanel()
    {
        super(new GridBagLayout());
        initTree();
        this.addListeners();
        this.setScriptOpenAction(new RunScriptAction(this));
        this.reloadGeneralNode();
        this.loadProjectNode();
    }

    private void initTree()
    {
        this._root = new DefaultMutableTreeNode("root");
        this._model = new DefaultTreeModel(this._root);
        this._userScriptNode = new FolderNode(this, "General Scripts");
        String userFolder = ScriptLocations.getGeneralScriptFolder();
        // setFolder starts this node's watcher thread at once, creating the folder if it is
        // missing, so watching begins during construction and not only in windowOpening.
        this._userScriptNode.setFolder(userFolder);
        // When a subclass returns false the general node is left out of the tree. It still gets
        // its folder, its watcher and its children from reloadGeneralNode, and
        // getGeneralScriptNames and setSelectedScript(JythonScript) still search it.
        if (this.shouldUseGeneralScriptFolder()) this._root.add(this._userScriptNode);
        Browser br = Browser.getBrowser();
        String projectPlural = br.getProjectLabel() + " Scripts";
        this._projectScriptNode = new FolderNode(this, projectPlural);
        // This flag decides which reload the watcher thread runs when a .py file appears or
        // disappears.
        this._projectScriptNode.setRequiresProject(true);
        this._root.add(this._projectScriptNode);
        this._scriptTree = new JTree(this._model)
        {
            public String getToolTipText(MouseEvent event)
            {
                // Points below the last row give a null path and no tooltip. For folder nodes the
                // tooltip is the folder path.
                TreePath path = ScriptTreePanel.getScriptTree(ScriptTreePanel.this).getPathForLocation(event.getX(), event.getY());
                if (path == null) return null;
                Object component = path.getLastPathComponent();
                if (component instanceof ToolTipNode)
                {
                    return ((ToolTipNode)component).getToolTipText(event);
                }
                return null;
            }
        };
        // With the root hidden, the two folder nodes appear as top-level rows, and row 0 is the
        // first of them.
        this._scriptTree.setRootVisible(false);
        // A non-null tooltip text registers the tree with the ToolTipManager, so the overridden
        // getToolTipText above is consulted.
        this._scriptTree.setToolTipText("");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        // The scroll pane fills the panel from the top-left corner.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = RmaInsets.INSETS5505;
        JScrollPane sp = new JScrollPane(this._scriptTree);
        add(sp, constraints);
    }

    protected boolean shouldUseGeneralScriptFolder()
    {
        return true;
    }

    private void addListeners()
    {
        this._scriptTree.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent event)
            {
                // A double click delivers a mouseClicked with count 1 and then one with count 2,
                // so the select action runs before the open action. Triple and later clicks do
                // nothing.
                if (event.getClickCount() == 1)
                {
                    ScriptTreePanel.this.fireSelectAction(event);
                }
                else if (event.getClickCount() == 2)
                {
                    ScriptTreePanel.this.runOpenAction(event);
                }
            }
        });
        Project.addStaticProjectListener(new ProjectEventAdapter()
        {
            public void projectLoaded(final ProjectEvent event)
            {
                // The project-loaded refill is deferred to the event thread, while projectClosed
                // empties the node directly on the calling thread.
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        ScriptTreePanel.this.loadProjectNode(event.getProject());
                    }
                });
            }

            public void projectClosed(ProjectEvent event)
            {
                ScriptTreePanel.this.closeProjectNode();
            }
        });
    }

    public void addTreeSelectionListener(TreeSelectionListener listener)
    {
        this._scriptTree.addTreeSelectionListener(listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener)
    {
        this._scriptTree.removeTreeSelectionListener(listener);
    }

    protected void closeProjectNode()
    {
        // The node is emptied, relabelled with the generic project label and given an empty
        // folder. setFolder stops the running watcher before the model is told the structure
        // changed.
        this._projectScriptNode.removeAllChildren();
        Browser br = Browser.getBrowser();
        String projectPlural = br.getProjectLabel() + " Scripts";
        this._projectScriptNode.setUserObject(projectPlural);
        this._projectScriptNode.setFolder("");
        this._model.nodeStructureChanged(this._projectScriptNode);
    }

    public void loadTree()
    {
        // The general node is reloaded first and the project node second.
        reloadGeneralNode();
        loadProjectNode();
    }

    private void reloadGeneralNode()
    {
        // Children are cleared and announced before refilling, because fillFolderNode only appends
        // and would otherwise duplicate entries.
        this._userScriptNode.removeAllChildren();
        this._model.nodeStructureChanged(this._userScriptNode);
        fillFolderNode(this._userScriptNode.getFolder(), this._userScriptNode);
    }

    protected void loadProjectNode()
    {
        // Unlike the overload below, this returns before clearing, so with no project the existing
        // project children stay as they are. The watcher thread calls this version.
        Project project = Project.getCurrentProject();
        if ((project == null) || (project.isNoProject())) return;
        loadProjectNode(project);
    }

    protected void loadProjectNode(Project project)
    {
        // This clears first and only then checks the project, so passing null or a no-project
        // project leaves the node empty.
        this._projectScriptNode.removeAllChildren();
        this._model.nodeStructureChanged(this._projectScriptNode);
        if ((project == null) || (project.isNoProject())) return;
        // The folder is read from ScriptLocations, not taken from the project argument. setFolder
        // stops the running watcher and starts a new one, so every project reload replaces the
        // watch thread, including reloads the thread itself triggered.
        String userFolder = ScriptLocations.getProjectScriptFolder();
        this._projectScriptNode.setUserObject(project.getName() + " Scripts");
        this._projectScriptNode.setFolder(userFolder);
        // nodeChanged redraws the new label without touching the children.
        this._model.nodeChanged(this._projectScriptNode);
        fillFolderNode(userFolder, this._projectScriptNode);
    }

    /**
     * Only the folder itself is listed, not subfolders, and directories are excluded by the
     * filter. For example, a folder holding a.py, b.txt and a subfolder yields a single script
     * node.
     */
    protected void fillFolderNode(String folder, FolderNode parentNode)
    {
        WildCardFileFilter filter = new WildCardFileFilter("*.py");
        filter.setAcceptDirectories(false);
        List files = FileManagerImpl.getFileManager().list(folder, filter);
        List nodes = new ArrayList(files.size());
        for (int i = 0; i < files.size(); i++)
        {
            // Every result of createScript is cast to JythonScript, so an override that returns
            // another Script type fails here with a ClassCastException.
            JythonScript script = (JythonScript)createScript((String)files.get(i));
            nodes.add(createScriptNode(script));
        }
        // The nodes are sorted before insertion, so the tree order follows the sort and not the
        // order the file manager returned them in.
        RMASort.quickSort(nodes);
        for (int i = 0; i < nodes.size(); i++)
        {
            parentNode.add((MutableTreeNode)nodes.get(i));
        }
        this._model.nodeStructureChanged(parentNode);
        TreeNode[] nodePath = this._model.getPathToRoot(parentNode);
        // The folder is expanded after each fill so new scripts are visible without a click.
        if (nodePath != null) this._scriptTree.expandPath(new TreePath(nodePath));
    }

    private ScriptNode createScriptNode(JythonScript script)
    {
        return new ScriptNode(script);
    }

    /**
     * A non-Jython script, or a null argument, is ignored silently. The new node is appended at
     * the end of the folder rather than at its sorted position, and the model is told its single
     * index.
     */
    public void addScript(Script script, FolderNode parent)
    {
        if ((script == null) || (parent == null)) {
            return;
        }
        if ((script instanceof JythonScript) ){
	        JythonScript jythonScript = (JythonScript)script;
	        ScriptNode scriptNode = createScriptNode(jythonScript);
	        parent.add(scriptNode);
	        int[] indices = { parent.getIndex(scriptNode) };
	        this._model.nodesWereInserted(parent, indices);       
        }
    }

    public Script createScript(String filename)
    {
        return new JythonScript(filename);
    }

    public void setScriptOpenAction(Action openAction)
    {
        // A null argument installs the default action, so _openAction is never null once the
        // constructor has run; runOpenAction and the deferred open in selectScriptInFolder rely on
        // this.
        if (openAction == null)
        {
            this._openAction = new RunScriptAction(this);
            return;
        }
        this._openAction = openAction;
    }

    public void setScriptSelectAction(Action selectAction)
    {
        this._selectAction = selectAction;
    }

    public Script getScript(int row)
    {
        // Callers pass rows from getRowForLocation or an event id, where -1 means no row. That
        // case gives null here.
        if (row < 0) return null;
        TreePath path = this._scriptTree.getPathForRow(row);
        Object object = path.getLastPathComponent();
        if ((object instanceof ScriptNode)){
        	return ((ScriptNode)object).getScript();
        } else {
        	return null;
        }
    }

    private void fireSelectAction(MouseEvent event)
    {
        if (this._selectAction == null) return;
        // Unlike runOpenAction, this fires even when the click missed every row; the -1 row then
        // becomes the event id.
        int row = this._scriptTree.getRowForLocation(event.getX(), event.getY());
        ActionEvent actionEvent = new ActionEvent(event.getSource(), row, "", event.getModifiers());
        this._selectAction.actionPerformed(actionEvent);
    }

    protected void runOpenAction(MouseEvent event)
    {
        int row = this._scriptTree.getRowForLocation(event.getX(), event.getY());
        // The open action runs only for a click on an actual row.
        if (row == -1) return;
        ActionEvent actionEvent = new ActionEvent(event.getSource(), row, "", event.getModifiers());
        this._openAction.actionPerformed(actionEvent);
    }

    public Script getSelectedScript()
    {
        ScriptNode node = getSelectedScriptNode();
        if (node != null) return node.getScript();
        return null;
    }

    public FolderNode getFolderNode()
    {
        // For a selected script this returns its containing folder, and for a selected folder the
        // folder itself. Nothing selected gives null.
        TreePath path = this._scriptTree.getSelectionPath();
        if (path == null) return null;
        Object comp = path.getLastPathComponent();
        if ((comp instanceof ScriptNode)){
        	 FolderNode parent = (FolderNode)((ScriptNode)comp).getParent();
             return parent;
        } else if ((comp instanceof FolderNode)) {
            return (FolderNode)comp;
        }
        return null;
    }

    public boolean deleteScript(JythonScript script)
    {
        if (script == null) return false;
        // When a script node is selected, only that node is compared (with equals) and the tree is
        // not searched. If another script is selected, this returns false. The breadth-first
        // search by identity runs only when no script node is selected.
        ScriptNode node = getSelectedScriptNode();
        if (node != null)
        {
            if (node.getScript().equals(script))
            {
                return removeScriptNode(node);
            }
        }
        else {
            Enumeration breadth = this._root.breadthFirstEnumeration();
            while (breadth.hasMoreElements()) {
                TreeNode child = (TreeNode)breadth.nextElement();
                if ((child instanceof ScriptNode)) {
                    ScriptNode sn = (ScriptNode)child;
                    if (sn.getScript() == script) {
                        return removeScriptNode(sn);
                    }
                }
            }
        }
        return false;
    }

    private ScriptNode getSelectedScriptNode()
    {
        TreePath path = this._scriptTree.getSelectionPath();
        if (path == null) return null;
        Object comp = path.getLastPathComponent();
        if ((comp instanceof ScriptNode)){
        	return (ScriptNode)comp;
        } else {
        	return null;
        }
    }

    private boolean removeScriptNode(ScriptNode node)
    {
        // The index is captured before removal because getIndex returns -1 once the node is
        // detached, and nodesWereRemoved needs the old position.
        FolderNode parent = (FolderNode)node.getParent();
        int[] nodeIndex = { parent.getIndex(node) };
        parent.remove(node);
        this._model.nodesWereRemoved(parent, nodeIndex, new TreeNode[] { node });
        return true;
    }

    public List<String> getGeneralScriptNames()
    {
        return getScriptNames(this._userScriptNode);
    }

    public List<String> getProjectScriptNames()
    {
        return getScriptNames(this._projectScriptNode);
    }

    /**
     * Each name is the child node's toString, which for a DefaultMutableTreeNode is its user
     * object's string. A null node gives an empty list.
     */
    public List<String> getScriptNames(FolderNode node)
    {
        if (node == null) return new ArrayList<String>(0);
        int count = node.getChildCount();
        List<String> scripts = new ArrayList<String>(count);
        for (int i = 0; i < count; i++)
        {
            scripts.add(node.getChildAt(i).toString());
        }
        return scripts;
    }

    @SuppressWarnings("unchecked")
	public List<Script> getScripts()
    {
        List<Script> scripts = new ArrayList<Script>();
        // Breadth-first order lists every script of the first folder child (the general node when
        // present) before those of the next.
        Enumeration breadth =  this._root.breadthFirstEnumeration();
        while (breadth.hasMoreElements()) {
            Object child = breadth.nextElement();
            if ((child instanceof ScriptNode)) {
                ScriptNode sn = (ScriptNode)child;
                scripts.add(sn.getScript());
            }
        }
        return scripts;
    }

    public FolderNode getProjectNode()
    {
        return this._projectScriptNode;
    }

    public FolderNode getGeneralNode()
    {
        return this._userScriptNode;
    }

    public boolean setSelectedScript(JythonScript script)
    {
        // A null script clears the selection and reports false.
        if (script == null)
        {
            this._scriptTree.clearSelection();
            return false;
        }
        // The project folder is searched first, and the general folder only if no project node
        // matched.
        boolean selected = setSelectedScript(this._projectScriptNode, script);
        if (!selected) selected = setSelectedScript(this._userScriptNode, script);
        return selected;
    }

    protected boolean setSelectedScript(FolderNode parent, Script script)
    {
        // Each child is cast to ScriptNode, which holds for folders filled by fillFolderNode and
        // addScript. Matching is by identity, not equals.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++)
        {
            ScriptNode sn = (ScriptNode)parent.getChildAt(i);
            if (sn.getScript() == script)
            {
                TreeNode[] nodes = this._model.getPathToRoot(sn);
                this._scriptTree.setSelectionPath(new TreePath(nodes));
                return true;
            }
        }
        return false;
    }

    /**
     * Matches a file path against each script node's tooltip text, recursing into nested folder
     * nodes, and stops at the first match.
     */
    public boolean setSelectedScript(String scriptPath)
    {
        int count = this._root.getChildCount();
        for (int i = 0; i < count; i++)
        {
            TreeNode node = this._root.getChildAt(i);
            if ((node instanceof FolderNode))
            {
                boolean selected = selectScriptInFolder((FolderNode)node, scriptPath);
                if (selected) return true;
            }
        }
        return false;
    }

    private boolean selectScriptInFolder(FolderNode parent, String scriptPath)
    {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++)
        {
            TreeNode child = parent.getChildAt(i);
            if ((child instanceof FolderNode))
            {
                FolderNode folder = (FolderNode)child;
                boolean selected = selectScriptInFolder(folder, scriptPath);
                if (selected) return true;
            }
            else if ((child instanceof ScriptNode))
            {
                ScriptNode sn = (ScriptNode)child;
                if (RMAIO.pathsEqual(scriptPath, sn.getToolTipText()))
                {
                    setSelectedScript(parent, sn.getScript());
                    TreePath treePath = new TreePath(sn.getPath());
                    // The row comes from the node's path and becomes the event id, the same
                    // convention the mouse handlers use.
                    int row = this._scriptTree.getRowForPath(treePath);
                    final ActionEvent event = new ActionEvent(this._scriptTree, row, "");
                    // The actions run later on the event thread, after the selection change above.
                    // Only the select action is null-checked because the open action is never
                    // null.
                    EventQueue.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            if (ScriptTreePanel.getSelectAction(ScriptTreePanel.this) != null)
                                ScriptTreePanel.getSelectAction(ScriptTreePanel.this).actionPerformed(event);
                            ScriptTreePanel.getOpenAction(ScriptTreePanel.this).actionPerformed(event);
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    public void windowClosing()
    {
        // Stops both watch threads. stopWatcher does nothing for a node whose thread is not
        // running.
        FolderNode.stopWatcher(this._projectScriptNode);
        FolderNode.stopWatcher(this._userScriptNode);
    }

    public void windowOpening()
    {
        // Restarts watching. startWatcher returns early for a null folder or a thread that is
        // still alive, so repeated calls do not start extra threads.
        FolderNode.startWatcher(this._projectScriptNode);
        FolderNode.startWatcher(this._userScriptNode);
    }

    public void selectDefaultFolder()
    {
        // With the root hidden, row 0 is the first visible folder node. An empty tree leaves the
        // selection unchanged.
        if (this._scriptTree.getPathForRow(0) != null)
        {
            this._scriptTree.setSelectionPath(this._scriptTree.getPathForRow(0));
        }
    }

    /**
     * These static accessors give the anonymous and nested classes access to the panel's private
     * state and methods.
     */
    static JTree getScriptTree(ScriptTreePanel scriptTreePanel) 
    {
    	return scriptTreePanel._scriptTree;
    }
    
    static void fireSelectAction(ScriptTreePanel scriptTreePanel, MouseEvent event)
    {
    	scriptTreePanel.fireSelectAction(event);
    }
    
    static void reloadGeneralNode(ScriptTreePanel scriptTreePanel)
    {
    	scriptTreePanel.reloadGeneralNode();
    }
    
    static Action getSelectAction(ScriptTreePanel scriptTreePanel) 
    {
    	return scriptTreePanel._selectAction;
    }
    
    static Action getOpenAction(ScriptTreePanel scriptTreePanel) 
    {
    	return scriptTreePanel._openAction;
    }
    

/**
 * A folder node holds one folder path plus its own WatchService and watcher thread. The thread
 * reports back through panel to refill the node.
 */
static class FolderNode extends DefaultMutableTreeNode
  implements ToolTipNode
{
  final ScriptTreePanel panel;
  private String _folder;
  private boolean _requiresProject;
  private WatchService _watcher;
  private Path _folderDir;
  private WatcherThread _watcherThread;

  public FolderNode(ScriptTreePanel scriptTreePanel, String userObject)
  {
    super(userObject);
    panel = scriptTreePanel;
  }

  public void setFolder(String folder)
  {
    // Changing the folder stops the old watcher before starting one for the new path. A null
    // folder leaves the node unwatched.
    if (_folder != null) stopWatcher();
    _folder = folder;
    if (_folder != null) startWatcher();
  }

  private void stopWatcher() {
    // A thread that has already ended is left referenced; startWatcher treats a dead thread as
    // absent, so this causes no problem.
    if ((_watcherThread != null) && (_watcherThread.isAlive())){
    _watcherThread.stopWatching();
    // Dropped so that a startWatcher right after (setFolder) does not see the dying thread alive.
    _watcherThread = null;
    }
  }

  private void startWatcher() {
    if (_folder == null){
    	return;
    }
    if ((_watcherThread != null) && (_watcherThread.isAlive())) {
      return;
    }
    try {
      // A new WatchService is made on each start. Only creations and deletions are registered, so
      // editing an existing script does not trigger a reload.
      _watcher = FileSystems.getDefault().newWatchService();
      File file = new File(_folder);
      // A missing folder is created. If it cannot be created, the method returns with no thread
      // running.
      if ((!file.exists()) && (!file.mkdirs())) {
        return;
      }
      _folderDir = Paths.get(file.toURI());
      WatchKey watchKey = _folderDir.register(_watcher, new WatchEvent.Kind[] { StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE });

      _watcherThread = new WatcherThread(this, watchKey);
      _watcherThread.start();
    }
    catch (IOException e) {
      // An IOException from the watch service or from registration is only printed, and the node
      // stays unwatched.
      e.printStackTrace();
    }
  }

  public String getFolder() {
    return _folder;
  }

  public boolean isLeaf()
  {
    // Always false so that an empty script folder still draws as a folder rather than a leaf.
    return false;
  }

  public boolean requiresProject() {
    return _requiresProject;
  }

  public void setRequiresProject(boolean flag) {
    _requiresProject = flag;
  }

  /**
   * The folder path doubles as the tooltip, and for the project node after close it is the empty
   * string.
   */
  public String getToolTipText(MouseEvent event) {
    return _folder;
  }
  
  static WatchService getWatcher(FolderNode folderNode) 
  {
	  return folderNode._watcher;
  }
  
  static String getFolderPath(FolderNode folderNode)
  {
	  return folderNode._folder; 
  }
  
  static boolean requiresProjectOf(FolderNode folderNode) 
  {
	  return folderNode._requiresProject;
  }
  
  static WatcherThread setWatcherThread(FolderNode folderNode, WatcherThread watcherThread)
  {
	  return folderNode._watcherThread = watcherThread;
  }
  
  static void stopWatcher(FolderNode folderNode)
  {
	  folderNode.stopWatcher();
  }
  
  static void startWatcher(FolderNode folderNode)
  {
	  folderNode.startWatcher();
  }
  

/**
 * Priority 3 is below Thread.NORM_PRIORITY (5), so this thread yields to normal UI and work
 * threads.
 */
static class WatcherThread extends Thread
{
	  final FolderNode node;
	  private WatchKey watchKey;
	  private boolean stopped;

	  public WatcherThread(FolderNode folderNode, WatchKey key)
	  {
	    super("ForecastRun Reports Watcher Thread");
	    node = folderNode;
	    setPriority(3);
	    watchKey = key;
	  }
	  public void stopWatching() {
	    try {
	      // Closing the service wakes a thread blocked in take(), which then throws
	      // ClosedWatchServiceException out of run. The stopped flag ends the loop at its next
	      // check.
	      FolderNode.getWatcher(node).close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    stopped = true;
	  }

	  public void run()
	  {
	    System.out.println("run:watching for new scripts in " + FolderNode.getFolderPath(node));
	    while (!stopped)
	    {
	      WatchKey key;
	      try {
	        // take() blocks until the folder reports events. An interrupt only restarts the loop,
	        // which first checks stopped.
	        key = FolderNode.getWatcher(node).take();
	      }
	      catch (InterruptedException e) {
	        continue;
	      }

	      // Each qualifying event posts its own full reload, so three .py files created in one
	      // batch trigger three reloads.
	      List<WatchEvent<?>> watchEvents = key.pollEvents();
	      for (WatchEvent<?> watchEvent : watchEvents)
	      {
	        WatchEvent.Kind kind = watchEvent.kind();

	        if (kind == StandardWatchEventKinds.OVERFLOW) {
	          // Events lost to overflow are skipped without a reload, so the tree can miss a
	          // change until the next reload.
	          continue;
	        }

	        Path path = (Path)watchEvent.context();
	        // The context is the file name relative to the watched folder, so only the name's
	        // suffix is tested.
	        if (!path.toString().endsWith(".py")){
	          continue;
	        }

	        EventQueue.invokeLater(new Runnable()
	        {
	          public void run()
	          {
	            System.out.println("run:new script found");
	            // Project folders reload through the no-argument loadProjectNode, which reads the
	            // current project. General folders reload through the static helper.
	            if (FolderNode.requiresProjectOf(node)){
	            	 WatcherThread.this.node.panel.loadProjectNode();
	            } else {
	            	 ScriptTreePanel.reloadGeneralNode(WatcherThread.this.node.panel);
	            }
	          }
	        });
	      }

	      // reset re-arms the key for further events. It returns false once the key is no longer
	      // valid, for example after the directory becomes inaccessible or the service is closed.
	      boolean valid = key.reset();
	      if (valid){
	    	  continue;
	      }
	      System.out.println("run:invalid key...exiting watcher");
	      // Clearing the node's reference lets a later startWatcher create a fresh thread instead
	      // of finding this one.
	      FolderNode.setWatcherThread(node, null);
	      break;
	    }
	  }
	}
}

/**
 * This is the default open action, installed by the constructor and by setScriptOpenAction(null).
 */
static class RunScriptAction extends AbstractAction
{
    final ScriptTreePanel panel;

    public RunScriptAction(ScriptTreePanel scriptTreePanel)
    {
        panel = scriptTreePanel;
    }

    public void actionPerformed(ActionEvent event)
    {
    	// the event id carries the tree row
    	panel.getScript(event.getID());
    }
}
}

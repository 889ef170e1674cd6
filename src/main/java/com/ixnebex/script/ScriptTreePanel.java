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

/**
 * Panel showing a tree of Jython scripts under two folder nodes, general and project. Each node is
 * filled from its folder's *.py files and refreshed by that node's own file watcher.
 */
public class ScriptTreePanel extends EnabledJPanel
{
    private JTree _scriptTree;
    private Action _openAction;
    private DefaultMutableTreeNode _root;
    private DefaultTreeModel _model;
    private ScriptTreePanel$FolderNode _userScriptNode;
    private ScriptTreePanel$FolderNode _projectScriptNode;
    private Action _selectAction;

    public ScriptTreePanel()
    {
        super(new GridBagLayout());
        // initTree must run first, because the listeners, the open action and the node loads below
        // all use the tree and model it builds.
        initTree();
        this.addListeners();
        this.setScriptOpenAction(new ScriptTreePanel$RunScriptAction(this));
        // General scripts load now. The project node fills here only if a project is already
        // current; otherwise it fills on the later projectLoaded event.
        this.reloadGeneralNode();
        this.loadProjectNode();
    }

    private void initTree()
    {
        this._root = new DefaultMutableTreeNode("root");
        this._model = new DefaultTreeModel(this._root);
        this._userScriptNode = new ScriptTreePanel$FolderNode(this, "General Scripts");
        String userFolder = ScriptLocations.getGeneralScriptFolder();
        this._userScriptNode.setFolder(userFolder);
        // Subclasses may return false to keep the general node off the root; it is still built and
        // filled, just not shown.
        if (this.shouldUseGeneralScriptFolder()) this._root.add(this._userScriptNode);
        Browser br = Browser.getBrowser();
        String projectPlural = br.getProjectLabel() + " Scripts";
        this._projectScriptNode = new ScriptTreePanel$FolderNode(this, projectPlural);
        this._projectScriptNode.setRequiresProject(true);
        this._root.add(this._projectScriptNode);
        // Tooltips come from whichever node is under the mouse through ToolTipNode; other nodes
        // and empty space show none.
        this._scriptTree = new JTree(this._model)
        {
            public String getToolTipText(MouseEvent event)
            {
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
        // The root is hidden, so the two folder nodes appear as top-level rows.
        this._scriptTree.setRootVisible(false);
        // A non-null tooltip registers the tree with the tooltip manager; without it the override
        // above is never asked.
        this._scriptTree.setToolTipText("");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        // 18 is NORTHWEST and fill 1 is BOTH, so the scroll pane fills the panel from the top-left
        // corner.
        constraints.anchor = 18;
        constraints.fill = 1;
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
                // A double click also delivers its first single click, so the select action always
                // runs before the open action.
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
                // The load is queued onto the event thread because it mutates the tree model.
                // Closing is not queued and runs on the listener's thread.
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

    /**
     * Clears the project node and resets its label to the plain project label, so no project name
     * remains.
     */
    protected void closeProjectNode()
    {
        this._projectScriptNode.removeAllChildren();
        Browser br = Browser.getBrowser();
        String projectPlural = br.getProjectLabel() + " Scripts";
        this._projectScriptNode.setUserObject(projectPlural);
        this._projectScriptNode.setFolder("");
        this._model.nodeStructureChanged(this._projectScriptNode);
    }

    public void loadTree()
    {
        reloadGeneralNode();
        loadProjectNode();
    }

    private void reloadGeneralNode()
    {
        // Children are removed and announced before refilling, so the view never shows rows for
        // nodes that have left the model.
        this._userScriptNode.removeAllChildren();
        this._model.nodeStructureChanged(this._userScriptNode);
        fillFolderNode(this._userScriptNode.getFolder(), this._userScriptNode);
    }

    protected void loadProjectNode()
    {
        Project project = Project.getCurrentProject();
        // Returns without clearing when there is no usable project, so existing rows stay as they
        // are.
        if ((project == null) || (project.isNoProject())) return;
        loadProjectNode(project);
    }

    protected void loadProjectNode(Project project)
    {
        // Clears first, so a null or isNoProject project leaves an empty node, unlike the
        // no-argument overload.
        this._projectScriptNode.removeAllChildren();
        this._model.nodeStructureChanged(this._projectScriptNode);
        if ((project == null) || (project.isNoProject())) return;
        String userFolder = ScriptLocations.getProjectScriptFolder();
        // For example, a project named "Dam Study" gives "Dam Study Scripts". setFolder restarts
        // the watcher on the new path before filling.
        this._projectScriptNode.setUserObject(project.getName() + " Scripts");
        this._projectScriptNode.setFolder(userFolder);
        this._model.nodeChanged(this._projectScriptNode);
        fillFolderNode(userFolder, this._projectScriptNode);
    }

    /**
     * Appends one sorted node per *.py file in the folder, with directories excluded. Callers must
     * clear parent first or duplicates appear. The cast expects createScript to return a
     * JythonScript.
     */
    protected void fillFolderNode(String folder, ScriptTreePanel$FolderNode parentNode)
    {
        WildCardFileFilter filter = new WildCardFileFilter("*.py");
        filter.setAcceptDirectories(false);
        List files = FileManagerImpl.getFileManager().list(folder, filter);
        List nodes = new ArrayList(files.size());
        for (int i = 0; i < files.size(); i++)
        {
            JythonScript script = (JythonScript)createScript((String)files.get(i));
            nodes.add(createScriptNode(script));
        }
        // Nodes are sorted before adding, so the child order follows RMASort's ordering of
        // ScriptNode.
        RMASort.quickSort(nodes);
        for (int i = 0; i < nodes.size(); i++)
        {
            parentNode.add((MutableTreeNode)nodes.get(i));
        }
        this._model.nodeStructureChanged(parentNode);
        TreeNode[] nodePath = this._model.getPathToRoot(parentNode);
        // Expanding after the refill keeps the freshly loaded scripts visible.
        if (nodePath != null) this._scriptTree.expandPath(new TreePath(nodePath));
    }

    private ScriptNode createScriptNode(JythonScript script)
    {
        return new ScriptNode(script);
    }

    /**
     * Appends at the end without sorting and ignores null arguments and non-Jython scripts. The
     * index has to be read after the add for nodesWereInserted.
     */
    public void addScript(Script script, ScriptTreePanel$FolderNode parent)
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

    /**
     * A null action falls back to the default run action, so _openAction is never null. The select
     * action has no such fallback.
     */
    public void setScriptOpenAction(Action openAction)
    {
        if (openAction == null)
        {
            this._openAction = new ScriptTreePanel$RunScriptAction(this);
            return;
        }
        this._openAction = openAction;
    }

    public void setScriptSelectAction(Action selectAction)
    {
        this._selectAction = selectAction;
    }

    /**
     * row is a visible-row index; a negative row or a folder row gives null.
     */
    public Script getScript(int row)
    {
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
        int row = this._scriptTree.getRowForLocation(event.getX(), event.getY());
        // The tree row travels as the event id and is -1 when the click hits no row; the select
        // action still receives it.
        ActionEvent actionEvent = new ActionEvent(event.getSource(), row, "", event.getModifiers());
        this._selectAction.actionPerformed(actionEvent);
    }

    protected void runOpenAction(MouseEvent event)
    {
        int row = this._scriptTree.getRowForLocation(event.getX(), event.getY());
        // Clicks outside any row open nothing.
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

    /**
     * Returns the folder holding the selection: the parent of a selected script, or the selected
     * folder itself.
     */
    public ScriptTreePanel$FolderNode getFolderNode()
    {
        TreePath path = this._scriptTree.getSelectionPath();
        if (path == null) return null;
        Object comp = path.getLastPathComponent();
        if ((comp instanceof ScriptNode)){
        	 ScriptTreePanel$FolderNode parent = (ScriptTreePanel$FolderNode)((ScriptNode)comp).getParent();
             return parent;
        } else if ((comp instanceof ScriptTreePanel$FolderNode)) {
            return (ScriptTreePanel$FolderNode)comp;
        }
        return null;
    }

    /**
     * With a script selected, only that node is a candidate, matched by equals; any other selected
     * script returns false without a search. With no script selected, the whole tree is searched
     * by identity.
     */
    public boolean deleteScript(JythonScript script)
    {
        if (script == null) return false;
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

    /**
     * The index must be read before removal, because nodesWereRemoved needs the old position.
     */
    private boolean removeScriptNode(ScriptNode node)
    {
        ScriptTreePanel$FolderNode parent = (ScriptTreePanel$FolderNode)node.getParent();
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

    public List<String> getScriptNames(ScriptTreePanel$FolderNode node)
    {
        if (node == null) return new ArrayList<String>(0);
        int count = node.getChildCount();
        List<String> scripts = new ArrayList<String>(count);
        for (int i = 0; i < count; i++)
        {
            // Names are each child's toString.
            scripts.add(node.getChildAt(i).toString());
        }
        return scripts;
    }

    /**
     * Breadth-first order lists the general scripts before the project scripts, since the general
     * node is added to the root first.
     */
    @SuppressWarnings("unchecked")
	public List<Script> getScripts()
    {
        List<Script> scripts = new ArrayList<Script>();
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

    public ScriptTreePanel$FolderNode getProjectNode()
    {
        return this._projectScriptNode;
    }

    public ScriptTreePanel$FolderNode getGeneralNode()
    {
        return this._userScriptNode;
    }

    /**
     * Searches the project folder first, then general, matching by identity. A null script clears
     * the selection and returns false.
     */
    public boolean setSelectedScript(JythonScript script)
    {
        if (script == null)
        {
            this._scriptTree.clearSelection();
            return false;
        }
        boolean selected = setSelectedScript(this._projectScriptNode, script);
        if (!selected) selected = setSelectedScript(this._userScriptNode, script);
        return selected;
    }

    protected boolean setSelectedScript(ScriptTreePanel$FolderNode parent, Script script)
    {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++)
        {
            // Every child is cast, so the folder must hold only script nodes.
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
     * Matches by file path through each node's tooltip text, searching nested folders depth-first.
     * The first match is selected, and then, on the event thread, the select and open actions run
     * with its row as the event id.
     */
    public boolean setSelectedScript(String scriptPath)
    {
        int count = this._root.getChildCount();
        for (int i = 0; i < count; i++)
        {
            TreeNode node = this._root.getChildAt(i);
            if ((node instanceof ScriptTreePanel$FolderNode))
            {
                boolean selected = selectScriptInFolder((ScriptTreePanel$FolderNode)node, scriptPath);
                if (selected) return true;
            }
        }
        return false;
    }

    private boolean selectScriptInFolder(ScriptTreePanel$FolderNode parent, String scriptPath)
    {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++)
        {
            TreeNode child = parent.getChildAt(i);
            if ((child instanceof ScriptTreePanel$FolderNode))
            {
                ScriptTreePanel$FolderNode folder = (ScriptTreePanel$FolderNode)child;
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
                    int row = this._scriptTree.getRowForPath(treePath);
                    final ActionEvent event = new ActionEvent(this._scriptTree, row, "");
                    // Queued so the actions run after the selection change has been processed.
                    EventQueue.invokeLater(new Runnable()
                    {
                        public void run()
                        {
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

    /**
     * Paired with windowOpening; stops the watchers of both folders.
     */
    public void windowClosing()
    {
        ScriptTreePanel$FolderNode.stopWatcher(this._projectScriptNode);
        ScriptTreePanel$FolderNode.stopWatcher(this._userScriptNode);
    }

    public void windowOpening()
    {
        ScriptTreePanel$FolderNode.startWatcher(this._projectScriptNode);
        ScriptTreePanel$FolderNode.startWatcher(this._userScriptNode);
    }

    public void selectDefaultFolder()
    {
        // Row 0 is the first visible folder, because the root is hidden.
        if (this._scriptTree.getPathForRow(0) != null)
        {
            this._scriptTree.setSelectionPath(this._scriptTree.getPathForRow(0));
        }
    }

    /**
     * Static accessors let the nested classes reach private members.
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
    
}

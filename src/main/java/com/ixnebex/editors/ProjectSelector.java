/*
 * Builds a dialog with two views of the same projects. In the constructor, fillProjects reads the
 * library file, loads each listed project, and adds it to both a tree (project, then class, then
 * manager) and a table. Choosing an entry leads to openProject. For a manager, openProject
 * registers a static project listener before asking the browser frame to open the file, so the
 * listener is in place when the project loads. The node classes hold the file, path and
 * description used for tool tips and for opening. The dialog is not modal and is not shown by its
 * constructor.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.swing.table.TableRowFilterPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
 * Lists the projects of the project library (the file "<library folder>/<frame title>.lib", one
 * project file a line, that saving a project adds to) in a tree tab and a table tab, and opens the
 * one that is chosen, then displays the chosen manager.
 */
public class ProjectSelector extends RmaJDialog
{
  private TreeTab _treeTab;
  private TableTab _tableTab;
  /**
   * Set by openProject only when a manager name is given; listener classes read it through
   * getProjectLoadListener.
   */
  private ProjectLoadListener _projectLoadListener;

  public ProjectSelector(Frame parent)
  {
    super(parent, BrowserI18n.getI18n("ProjectSelector.Title").getText(), false);
    JTabbedPane tabs = new JTabbedPane();
    _treeTab = new TreeTab(this);
    _tableTab = new TableTab(this);
    tabs.addTab(BrowserI18n.getI18n("ProjectSelector.Tab.Tree").getText(), _treeTab);
    tabs.addTab(BrowserI18n.getI18n("ProjectSelector.Tab.Table").getText(), _tableTab);
    getContentPane().add(tabs, BorderLayout.CENTER);
    ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.CLOSE_BUTTON);
    buttons.addCmdPanelListener(new ProjectSelectorButtonListener(this));
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // The tabs must already exist, because fillProjects fills both of them.
    fillProjects();
    setSize(700, 450);
    setLocationRelativeTo(parent);
  }

  /**
   * Reads the library file and adds a tree node and table rows for each project in it that loads.
   */
  private void fillProjects()
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Projects");
    // With no folder preference the file is not read. Both views still get an empty root and are
    // finished.
    String folder = Browser.getBrowserFrame().getPreferences().getNode("library").get("folder", null);
    if (folder != null)
    {
      // For example, folder "C:/lib" with frame title "Browser" gives "C:/lib/Browser.lib".
      String lib = RMAIO.concatPath(folder, Browser.getBrowserFrame().getDefaultTitle() + ".lib");
      BufferedReader br = FileManagerImpl.getFileManager().getFile(lib).getBufferedReader();
      try
      {
        String line;
        // A null reader skips the loop. Each line is trimmed, and blank lines are ignored.
        while (br != null && (line = br.readLine()) != null)
        {
          if (line.trim().length() > 0)
          {
            addProject(root, FileManagerImpl.getFileManager().getFile(line.trim()));
          }
        }
      }
      catch (IOException e)
      {
        // Projects added before the failure stay listed.
        System.out.println("ProjectSelector: failed to read " + lib + " " + e);
      }
      finally
      {
        try
        {
          if (br != null) br.close();
        }
        catch (IOException e)
        {
        }
      }
    }
    // The model is set only after every node is in place.
    _treeTab.setModel(new DefaultTreeModel(root));
    // Called once, after all rows have been appended.
    _tableTab.finishedFillingTable();
  }

  private void addProject(DefaultMutableTreeNode root, RmaFile file)
  {
    Project project = new ProjectOpeningFactory().createProject(null, null, file);
    // A missing file is not loaded at all, because the check short-circuits. A project that fails
    // to load appears in neither view.
    if (!file.exists() || !project.loadProjectFile())
    {
      return;
    }
    ProjNode pn = new ProjNode(this, file);
    pn.setName(project.getName());
    pn.setDescription(project.getDescription());
    root.add(pn);
    // One item is shared by every row of this project, in the project column.
    ProjectNodeItem item = new ProjectNodeItem(this, pn);
    List<ManagerProxy> proxies = project.getManagerProxyList();
    // A project with no managers still gets one row, with type, name and manager creator left
    // blank.
    if (proxies.isEmpty())
    {
      _tableTab.addRow(row(item, "", "", project.getDescription(), file.getAbsolutePath(), project.getCreator(), ""));
    }
    for (ManagerProxy proxy : proxies)
    {
      // Children of a project node are only ever ClassNodes, so the cast holds. Matching on the
      // full class name makes two managers of class "a.b.Foo" share one "Foo" node.
      ClassNode cn = null;
      for (int i = 0; i < pn.getChildCount(); i++)
      {
        ClassNode c = (ClassNode) pn.getChildAt(i);
        if (c.getClassName().equals(proxy.getClassName()))
        {
          cn = c;
        }
      }
      if (cn == null)
      {
        cn = new ClassNode(this, proxy.getClassName());
        pn.add(cn);
      }
      MgrNode mn = new MgrNode(this, proxy, file);
      cn.add(mn);
      // Values follow the header order: project, type, name, description, location, project
      // creator, manager creator.
      _tableTab.addRow(row(item, new ClassNameItem(this, proxy.getClassName()), proxy.getName(),
          mn.getDescription(), mn.getMgrPath(), project.getCreator(), mn.getCreator()));
    }
  }

  private static Vector<Object> row(Object... values)
  {
    Vector<Object> row = new Vector<Object>();
    for (Object v : values)
    {
      row.add(v);
    }
    return row;
  }

  /**
   * Opens the project file; with a manager name, the manager is displayed once the project has
   * loaded.
   */
  public void openProject(RmaFile file, String mgrName, String clsName)
  {
    // Project and class selections pass a null name, so no listener is registered for them.
    if (mgrName != null)
    {
      _projectLoadListener = new ProjectLoadListener(this, mgrName, clsName);
      Project.addStaticProjectListener(_projectLoadListener);
    }
    Browser.getBrowserFrame().projectOpen(file.getAbsolutePath());
  }

  static ProjectLoadListener getProjectLoadListener(ProjectSelector selector)
  {
    return selector._projectLoadListener;
  }


  public static class TreeTab 
    extends JPanel
  {
    private JTree             _tree;
    private RmaJTextField     _filterText;
    private JButton      	  _openButton;
    final ProjectSelector     _selector;
  
    public TreeTab( ProjectSelector selector)
    {
      super( new GridBagLayout());
      _selector = selector;
      buildControls();
      addListeners();
    }
  
    public void setModel( DefaultTreeModel model)
    {
      _tree.setModel(model);
    }
  
    protected void buildControls()
    {
      _filterText = new RmaJTextField(); 
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
  
      // Setting any tool tip text registers the tree with the tool tip manager, so the
      // getToolTipText override below is consulted.
      _tree = new NodeToolTipTree();
      _tree.setToolTipText("");
      c.gridx = 0; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( new JScrollPane(_tree), c);
  
      _openButton = BrowserI18n.getI18n( "ProjectSelector.Button.Open").createJButton();
      _openButton.setEnabled( false); // Handled through the tree selection listener
      c.gridx = 0; c.gridy = 2;
      c.weightx = 0.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.SOUTH;
      c.fill = GridBagConstraints.NONE;
      c.insets = RmaInsets.INSETS5505;
      this.add( _openButton, c);
    }
  
    protected void addListeners()
    {
      _tree.addTreeSelectionListener( new ProjectTreeSelectionListener( this));
      _openButton.addActionListener( new TreeTabOpenListener( this));
    }
  
    /**
     * Relies on the tree shape root, then project, then class, then manager, for its parent casts.
     * Selecting the root matches no branch and opens nothing.
     */
    protected void findAndOpenProject()
    {
      RmaFile f = null;
      Object last = _tree.getSelectionPath().getLastPathComponent();
      if (last instanceof ProjNode)
      {
        f = ((ProjNode)last).getFile();
        _selector.openProject( f, null, null);
      }
      else if (last instanceof ClassNode)
      {
        f = ((ProjNode)
                    ((ClassNode)last).getParent()).getFile();
        _selector.openProject( f, null, null);
      }
      else if (last instanceof MgrNode)
      {
        MgrNode proxyNode = (MgrNode)last;
        ProjNode projNode =
                (ProjNode)
                  ((ClassNode)proxyNode.getParent()).getParent();
        f = projNode.getFile();
        // A node's toString gives its user object, which here is the manager name passed to super.
        String mgrName = proxyNode.toString();
        String clsName = proxyNode.getClassName();
        _selector.openProject( f, mgrName, clsName);
      } 
    }
  
    // Give the listener classes access to the tree and the open button.
    static JTree getTree( TreeTab tab)
    {
      return tab._tree;
    }
  
    static JButton getOpenButton( TreeTab tab)
    {
      return tab._openButton;
    }

    class NodeToolTipTree
        extends JTree
    {
      NodeToolTipTree()
      {
        super();
      }

      @Override
      public String getToolTipText(MouseEvent event)
      {
        // Returns null when the pointer is not over a node, so no tool tip shows.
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
  }


  public static class TableTab 
    extends JPanel
  {
    private RmaJTable            _table;
    private TableRowFilterPanel  _filterPanel;
    private String[]             _headers;
    final ProjectSelector        _selector;
  
    public TableTab( ProjectSelector selector)
    {
      super( new GridBagLayout());
      _selector = selector;
      buildControls();
      addListeners();
    }
  
    protected void buildControls()
    {
      _headers = new String[] 
        {BrowserI18n.getI18n("ProjectSelector.TableHeader.Project").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Type").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Name").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Description").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Location").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Creator").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.CreatedBy").getText()};
      // Columns follow _headers: project, type, name, description, location, creator, created by.
      _table = new RmaJTable( this, _headers);
      _table.deleteCells();
      TableModel model = _table.getModel();
      TableRowSorter tsorter = new TableRowSorter( model);
      _table.setRowSorter(tsorter);
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( _table.getScrollPane(), c);
  
      _filterPanel = new TableRowFilterPanel( _table);
      c.gridx = 0; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 0.0;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( _filterPanel, c);
    }
  
    protected void addListeners()
    {
      _table.addMouseListener( new ProjectTableMouseListener( this));
    }
  
    public void addRow( Vector row)
    {
      _table.appendRow( row);
    }
  
    /**
     * If the model is a sorter, the model it wraps is used. A new sorter is then built on that
     * model and given the sort listener.
     */
    public void finishedFillingTable()
    {  
    	TableModel mod = _table.getModel();
    	if (mod instanceof TableRowSorter)
    		mod = (TableModel)((TableRowSorter)mod).getModel();
      TableRowSorter tsorter = new TableRowSorter( mod);
      _table.setRowSorter( tsorter);    
      _table.getRowSorter().addRowSorterListener( new ProjectTableSorterListener( this));
      _table.setEditable( false);
      // Passes the header of the type column, _headers[1].
      _filterPanel.setFilter( "Project", _headers[1]);
    }
  
    // Gives the listener classes access to the table.
    static RmaJTable getTable( TableTab tab)
    {
      return tab._table;
    }
  }


  /**
   * The display text starts empty and becomes the project name through setName.
   */
  public static class ProjNode
    extends DefaultMutableTreeNode
  {
    private RmaFile  		_file;
    private String   		_desc = "";
    final ProjectSelector   _selector;
  
    public ProjNode( ProjectSelector selector, RmaFile file)
    {
      super("");
      _selector = selector;
      _file = file;
    }
  
    public String getToolTip()
    {
      return "<html><b>Description:</b>" + _desc + "</html>";
    }
  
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


  public static class MgrNode
   extends DefaultMutableTreeNode
  {
    private String    _description;
    private String    _createdBy;
    private String    _type;
    private long      _createdOn;
    private String    _path;
    final ProjectSelector _selector;
  
    /**
     * Copies the proxy's values when the node is made, so later changes to the proxy are not
     * shown.
     */
    public MgrNode( ProjectSelector selector, ManagerProxy mgr, RmaFile f)
    {
      super( mgr.getName());
      _selector = selector;
      _description = mgr.getDescription();
      _createdBy = mgr.getCreatedBy();
      _type = mgr.getClassName();
      _createdOn = mgr.getCreatedDate();
      _path = mgr.getPath();
      // A relative manager path is resolved using the project file's absolute path.
      if (!RMAIO.isFullPath( _path))
        _path = RMAIO.makeAbsolutePath( 
                              _path, f.getAbsolutePath());
    }
  
    public String getMgrPath() {return _path;}
    public String getCreator() { return _createdBy;}
    public String getDescription() { return _description;}
    public String getToolTip()
    {
      return "<html><b>Description:</b>" + _description + "</html>";
    }
    public String getClassName() { return _type;}
  }


  public static class ClassNode
    extends DefaultMutableTreeNode
  {
    private String          _clsName;
    final ProjectSelector   _selector;
  
    /**
     * The node shows only the part after the last dot; the full name stays in _clsName. For
     * example, "com.x.Foo" shows "Foo". A name with no dot gives pos -1, so the whole name is
     * shown.
     */
    public ClassNode( ProjectSelector selector, String clsName)
    {
      super("");
      _selector = selector;
      int pos = clsName.lastIndexOf( ".");
      _clsName = clsName;
      this.setUserObject( clsName.substring( pos + 1));
    }
  
    public String getToolTip()
    {
      return "<html><b>Class:</b>" + _clsName + "</html>";
    }
    public String getClassName() { return _clsName;}
  }
}

package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;

  public class ProjectSelector$TreeTab 
    extends JPanel
  {
    private JTree             _tree;
    private RmaJTextField     _filterText;
    private JButton      	  _openButton;
    final ProjectSelector     _selector;
  
    public ProjectSelector$TreeTab( ProjectSelector selector)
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
      // The filter field is built and given constraints but never added to the panel.
      _filterText = new RmaJTextField(); 
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
  
      _tree = new ProjectSelector$TreeTab$1( this);
      // A non-null tooltip text registers the tree with the tooltip manager; without it
      // getToolTipText is never called.
      _tree.setToolTipText("");
      c.gridx = 0; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( new JScrollPane(_tree), c);
  
      _openButton = BrowserI18n.getI18n( "ProjectSelector.Button.Open").createJButton();
      // The tree selection listener turns the button on for a valid selection.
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
     * Opens the project that owns the selected node. Project nodes open plainly, class nodes open
     * their parent project, and manager nodes also pass the manager name and class.
     */
    protected void findAndOpenProject()
    {
      RmaFile f = null;
      // Throws NullPointerException when nothing is selected; callers should act only with a
      // selection.
      Object last = _tree.getSelectionPath().getLastPathComponent();
      if (last instanceof ProjectSelector$ProjNode)
      {
        f = ((ProjectSelector$ProjNode)last).getFile();
        _selector.openProject( f, null, null);
      }
      else if (last instanceof ProjectSelector$ClassNode)
      {
        // Assumes a class node's parent is always a project node; any other parent throws
        // ClassCastException.
        f = ((ProjectSelector$ProjNode)
                    ((ProjectSelector$ClassNode)last).getParent()).getFile();
        _selector.openProject( f, null, null);
      }
      else if (last instanceof ProjectSelector$MgrNode)
      {
        ProjectSelector$MgrNode proxyNode = (ProjectSelector$MgrNode)last;
        // Assumes the tree goes project, then class, then manager.
        ProjectSelector$ProjNode projNode =
                (ProjectSelector$ProjNode)
                  ((ProjectSelector$ClassNode)proxyNode.getParent()).getParent();
        f = projNode.getFile();
        String mgrName = proxyNode.toString();
        String clsName = proxyNode.getClassName();
        _selector.openProject( f, mgrName, clsName);
      } 
    }
  
    // Give the listener classes access to the tree and the open button.
    static JTree getTree( ProjectSelector$TreeTab tab)
    {
      return tab._tree;
    }
  
    static JButton getOpenButton( ProjectSelector$TreeTab tab)
    {
      return tab._openButton;
    }
  }

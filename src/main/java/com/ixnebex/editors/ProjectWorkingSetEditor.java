/*
 * Dialog that creates or edits a project working set, showing one WorkingSetPanel per working-set
 * container in the current project so a working set can be chosen for each. fillForm preselects
 * the choices from an existing set. saveForm checks the name, then either creates the set through
 * the manager or updates the loaded one, and adds each panel's selection. The panels are built in
 * the constructor, so fillForm and saveForm rely on them matching the project's containers at that
 * moment.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.model.ProjectWorkingSet;
import com.ixnebex.model.ProjectWorkingSetManager;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.ui.WorkingSetContainerNode;
import com.ixnebex.ui.WorkingSetPanel;

import hec.client.NameDescriptionPanel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

  public class ProjectWorkingSetEditor
    extends RmaJDialog
  {
    private NameDescriptionPanel    _nameDescPanel;
    private JPanel                  _workingSetPanel;
    private ButtonCmdPanel          _cmdPanel;
    private List<WorkingSetPanel>   _panels;
    /**
     * Stays true unless saveForm succeeds, so isCanceled reports true for any other way out of the
     * dialog.
     */
    private boolean                 _canceled = true;
    /**
     * Null while a new set is being created. fillForm sets it when editing, and saveForm sets it
     * on creation.
     */
    private ProjectWorkingSet       _pws;
    private ProjectWorkingSetManager  _pwsMgr;
    
    public ProjectWorkingSetEditor( Frame parent, boolean modal, 
                                    ProjectWorkingSetManager pwsMgr)
    {
      super( parent, modal);
      _panels = new ArrayList<WorkingSetPanel>();
      _pwsMgr = pwsMgr;
      this.buildLayout();
      this.addListeners();
      this.pack();
      this.setLocationRelativeTo( this.getParent());
    }
    
    private void buildLayout()
    {
      // fillForm replaces this title when an existing set is loaded.
      this.setTitle( "New Project WorkingSet Editor");
      this.getContentPane().setLayout( new GridBagLayout());
      _nameDescPanel = new NameDescriptionPanel();
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _nameDescPanel, c);
      
      _workingSetPanel = new JPanel( new GridBagLayout());
      c.gridx = 0; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _workingSetPanel, c);
      this.buildWorkingSetPanel();
      
      _cmdPanel = new ButtonCmdPanel( 12);
      // Row 10 only needs to be below rows 0 and 1, because GridBagLayout gives empty rows no
      // height.
      c.gridx = 0; c.gridy = 10;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _cmdPanel, c);
    }
    
    protected void buildWorkingSetPanel()
    {
      // The list is untyped, and entries that are not WorkingSetContainerNode get no row or panel.
      List containers = 
        Browser.getBrowserFrame().getCurrentProject().getContainerList();
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      for (int i = 0; i < containers.size(); ++i)
      {
        Object mc = containers.get( i);
        if (!(mc instanceof WorkingSetContainerNode))
          continue;
        WorkingSetContainerNode cont = (WorkingSetContainerNode)mc;
        JLabel label = new JLabel( cont.toStringNoWorkingSet() + " Working Set:");
        // Rows use the index in the full list, so skipped entries leave row numbers unused:
        // containers [node, other, node] fill rows 0 and 2. _panels holds only the nodes, in list
        // order.
        c.gridx = 0; c.gridy = i;
        c.weightx = 0.0;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.insets( 15, 5, 0, 5);
        _workingSetPanel.add( label, c);
        
        WorkingSetPanel wsPanel = new WorkingSetPanel( cont, true);
        _panels.add( wsPanel);
        c.gridx = 1; c.gridy = i;
        c.weightx = 1.0;
        c.insets = RmaInsets.insets( 10, 0, 0, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        _workingSetPanel.add( wsPanel, c);
      }
    }
    
    private void addListeners()
    {
      _cmdPanel.addCmdPanelListener( new WorkingSetButtonListener( this));
    }
    
    protected boolean saveForm()
    {
      // An empty name fails silently, with no message shown.
      if (_nameDescPanel.getName().length() == 0)
        return false;
      String name = _nameDescPanel.getName();
      String desc = _nameDescPanel.getDescription();
      ProjectWorkingSet projWs = _pwsMgr.getProjectWorkingSet( name);
      // A name conflicts unless the set found is the one being edited. Editing "A" and keeping the
      // name "A" passes, but renaming it to an existing "B" shows the message.
      if (projWs != null && (_pws != projWs || _pws == null))
      {
        JOptionPane.showMessageDialog( this, "Please enter a unique name");
        return false;
      }
      boolean addToList = false;
      if (_pws == null)
      {
        _pws = _pwsMgr.createProjectWorkingSet( name, desc);
        addToList = true;
      }
      else
      {
        _pws.setName( name);
        _pws.setDescription( desc);
      }
      for (int i = 0; i < _panels.size(); ++i)
      {
        WorkingSetPanel panel = _panels.get( i);
        WorkingSet ws = panel.getSelectedWorkingSet();
        // Each panel's current selection is added, both when creating and when editing.
        _pws.addWorkingSet( ws);
      }
      // A new set is registered with the manager only after its working sets have been added.
      if (addToList)
        _pwsMgr.addProjectWorkingSet( _pws);
      _canceled = false;
      return true;
    }

    public boolean isCanceled()
    {
      return _canceled;
    }
    public ProjectWorkingSet getProjectWorkingSet()
    {
      return _pws;
    }
    public void fillForm( ProjectWorkingSet pws)
    {
      _pws = pws;
      this.setTitle( "Project WorkingSet Editor");
      _nameDescPanel.setName( pws.getName());
      _nameDescPanel.setDescription( pws.getDescription());
      fillForm( pws.getWorkingSets());
    }
    /**
     * Each working set is matched to panels by comparing its parent's name with each panel's node
     * name, and every matching panel is set. A later set with the same parent replaces an earlier
     * one, and panels with no match are left unchanged.
     */
    public void fillForm( List<WorkingSet> wsList)
    {
      for (int i = 0; i < wsList.size(); ++i)
      {
        WorkingSet ws = wsList.get( i);
        String type = ws.getParent().getName();
        for (int j = 0; j < _panels.size(); ++j)
        {
          WorkingSetPanel wsPanel = _panels.get( j);
          if (type.equals( wsPanel.getNodeName()))
            wsPanel.setSelectedWorkingSet( ws);
        }
      }
    }
  }

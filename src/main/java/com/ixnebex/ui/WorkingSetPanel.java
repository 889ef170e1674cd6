/*
 * Lets the user pick, create, edit and delete the working sets held by a container node's working
 * set manager, through a combo box and three buttons. The constructor builds the controls,
 * attaches listeners and then fills the combo, in that order, since the later steps use the
 * components made first. New and deleted sets are only staged in two lists and reach the manager
 * when savePanel runs. Edits change the chosen set in place and save its manager at once. An
 * optional leading text entry in the combo stands for no working set.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.WorkingSetSelector;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.model.WorkingSetManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.EnabledJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

/**
 * A panel to select Working Sets
 */
public class WorkingSetPanel extends EnabledJPanel
{
   /**
    * Supplies the manager, the full node list and the remembered selection; savePanel writes the
    * final selection back to it.
    */
   private WorkingSetContainerNode _node;
   private RmaJComboBox _workingSetCombo;
   private JButton _newButton;

   private JButton _editButton;

   private JButton _deleteButton;
   /**
    * Sets created in this panel that savePanel will add to the manager.
    */
   private List<WorkingSet> _newWorkingSets = new ArrayList<WorkingSet>();
   /**
    * Sets already removed from the combo but still in the manager until savePanel deletes them.
    */
   private List<WorkingSet> _deletedWorkingSets = new ArrayList<WorkingSet>();

   /**
    * When true, the combo holds a plain text entry at index 0 besides WorkingSet items, which is
    * why selections are checked with instanceof.
    */
   private boolean _addLabel;

   public WorkingSetPanel(WorkingSetContainerNode node, boolean addLabel)
   {
      super(new GridBagLayout());
      _node = node;
      _addLabel = addLabel;
      buildControls(addLabel);
      addListeners();
      fillForm();
   }

   protected void buildControls(boolean addLabel)
   {
      _node.getWorkingSetManager();

      GridBagConstraints gbc = new GridBagConstraints();

      _workingSetCombo = new RmaJComboBox();
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.INSETS5505;
      this.add(_workingSetCombo, gbc);

      // Buttons go in a nested grid panel on row 1, below the combo. Zero insets here mean only
      // the buttons' own insets add space.
      JPanel buttonPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.INSETS0000;
      this.add(buttonPanel, gbc);

      _newButton = BrowserI18n.getI18n(
         "NewObject.Menu").createJButton();
      // One constraints object is reused, and each button resets every field, placing New, Edit
      // and Delete at columns 0, 1 and 2 of the button row.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.INSETS5505;
      buttonPanel.add(_newButton, gbc);

      _editButton = BrowserI18n.getI18n(
         "SelectWorkingSetDialog.Button.Edit").createJButton();
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.INSETS5505;
      buttonPanel.add(_editButton, gbc);

      _deleteButton = BrowserI18n.getI18n(
         "SelectWorkingSetDialog.Button.Delete").createJButton();
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.INSETS5505;
      buttonPanel.add(_deleteButton, gbc);

   }

   protected void addListeners()
   {
      _workingSetCombo.addItemListener(new WorkingSetComboListener(this));
      _newButton.addActionListener(new WorkingSetNewListener(this));
      _editButton.addActionListener(new WorkingSetEditListener(this));
      _deleteButton.addActionListener(new WorkingSetDeleteListener(this));

   }

   /**
    * Edit and Delete are enabled only for a real WorkingSet; the text entry or an empty selection
    * disables both.
    */
   public void workingSetComboChangedAction()
   {
      if(_workingSetCombo.getSelectedItem() instanceof WorkingSet)
      {
         _editButton.setEnabled(true);
         _deleteButton.setEnabled(true);
      }
      else
      {
         _editButton.setEnabled(false);
         _deleteButton.setEnabled(false);
      }
   }

   protected void fillForm()
   {
      WorkingSetManager m = _node.getWorkingSetManager();
      RmaListModel model = new RmaListModel(true, m.getWorkingSets());
      if(_addLabel)
      {
         // Index 0 is the entry that setSelectedIndex(0) chooses to mean no working set, both here
         // and in setSelectedWorkingSet.
         model.add(0, "No Working Set");
      }
      _workingSetCombo.setModel(model);

      // The node's remembered set wins. Otherwise the text entry is picked when present, and
      // without it no selection is made here.
      WorkingSet wsToSelect = _node.getSelectedWorkingSet();
      if(wsToSelect != null )
      {
         _workingSetCombo.setSelectedItem(wsToSelect);
      }
      else
      {
         if(model.size() > 0 && _addLabel)
         {
            _workingSetCombo.setSelectedIndex(0);
         }
      }
      // Called explicitly so the button states match the selection fillForm ended with.
      workingSetComboChangedAction();
   }

   protected void deleteWorkingSetAction()
   {
      // The Delete button is enabled only while a WorkingSet is selected, which the cast relies
      // on.
      WorkingSet workingSet = (WorkingSet)_workingSetCombo.getSelectedItem();

      if(workingSet == null)
      {
         //this should not ever happen, but just in case
         workingSetComboChangedAction();
         return;
      }


      int n = JOptionPane.showConfirmDialog(this,
         BrowserI18n.getI18n("WorkingSet.Msg.DeleteConfirm").format(workingSet.getName()),
         BrowserI18n.getI18n("WorkingSet.Msg.DeleteConfirm.Title").getText(),
         JOptionPane.YES_NO_OPTION);

      // Any answer other than yes, including closing the dialog, keeps the set.
      if(n == JOptionPane.YES_OPTION)
      {
         // The deletion is only staged: the set leaves the combo now but stays in the manager
         // until savePanel.
         _deletedWorkingSets.add(workingSet);
         _workingSetCombo.removeItem(workingSet);
      }

   }

   protected void editWorkingSetAction()
   {
      WorkingSet workingSet = (WorkingSet)_workingSetCombo.getSelectedItem();
      if(workingSet == null)
      {
         //this should not ever happen, but just in case
         workingSetComboChangedAction();
         return;
      }

      WorkingSetSelector dialog;

      // The editor dialog is owned by this panel's window; any window that is not a JFrame is cast
      // to JDialog, so the panel is expected to sit in one of the two.
      Window fr = SwingUtilities.windowForComponent(this);
      if(fr instanceof JFrame)
      {
         dialog = new WorkingSetSelector((JFrame)fr, true,
                                          "Edit Working Set");
      }
      else
      {
         dialog = new WorkingSetSelector((JDialog)fr, true,
                                          "Edit Working Set");
      }

      // The dialog gets every node, the nodes already in this set and the set's regex mode,
      // pattern, name and description. setModified(false) marks these prefilled values as
      // unchanged.
      dialog.setData(_node.getAllNodes(), _node.getNodesFor(workingSet));
      dialog.setIsRegEx(workingSet.isRegularExpression());
      dialog.setRegEx(workingSet.getRegEx());
      dialog.setName(workingSet.getName());
      dialog.setDescription(workingSet.getDescription());
      dialog.setLocationRelativeTo(this);
      dialog.setModified(false);
      dialog.setVisible(true);
      // A cancel leaves the working set untouched.
      if(dialog.isCanceled())
      {
         return;
      }

      // Selected objects are stored by their toString text; for example, two selected nodes become
      // a two-element list of their strings.
      List selected = dialog.getSelectedObjectsVector();
      List<String> newList = new ArrayList<String>(selected.size());
      for(int i=0; i<selected.size(); i++)
      {
         newList.add(selected.get(i).toString());
      }

      // Unlike new or deleted sets, an edit is written into the set itself and saved through its
      // own manager right away, not in savePanel.
      workingSet.setName(dialog.getName());
      workingSet.setDescription(dialog.getDescription());
      workingSet.setNames(newList);
      workingSet.setIsRegularExpression(dialog.isRegEx());
      workingSet.setRegEx(dialog.getRegEx());
      workingSet.setModified(true);

      // A set without a parent manager is changed in memory only.
      WorkingSetManager m = workingSet.getParent();
      if(m != null)
      {
         m.saveData();
      }
      // The combo holds this same object, so a repaint is enough to show a changed name.
      _workingSetCombo.repaint(); //update name in case it changed
   }

   protected void newWorkingSetAction()
   {
      WorkingSetSelector dialog;
      Window fr = SwingUtilities.windowForComponent(this);
      if(fr instanceof JFrame)
      {
         dialog = new WorkingSetSelector((JFrame)fr, true, "New Working Set");
      }
      else
      {
         dialog = new WorkingSetSelector((JDialog)fr, true, "New Working Set");
      }
      // A new set starts with no nodes selected.
      dialog.setData(_node.getAllNodes(), new ArrayList<String>(0));
      dialog.setLocationRelativeTo(this);
      dialog.setVisible(true);
      if(dialog.isCanceled())
      {
         return;
      }

      // copy the names of the selected objects into a plain list
      List selected = dialog.getSelectedObjectsVector();
      List<String> newList = new ArrayList<String>(selected.size());
      for(int i=0; i<selected.size(); i++)
      {
         newList.add(selected.get(i).toString());
      }

      // The set is made for the node's manager but is not added to it until savePanel.
      WorkingSet workingSet = new WorkingSet(_node.getWorkingSetManager());

      workingSet.setName(dialog.getName());
      workingSet.setDescription(dialog.getDescription());
      workingSet.setNames(newList);
      workingSet.setIsRegularExpression(dialog.isRegEx());
      workingSet.setRegEx(dialog.getRegEx());

      // Staged for savePanel, then added to the combo and selected at once.
      _newWorkingSets.add(workingSet);
      _workingSetCombo.addItem(workingSet);
      _workingSetCombo.setSelectedItem(workingSet);
   }

   public void savePanel()
   {
      WorkingSetManager m = _node.getWorkingSetManager();

      // Deletions are applied before additions.
      for(int i=0; i<_deletedWorkingSets.size(); i++)
      {
         m.deleteWorkingSet(_deletedWorkingSets.get(i));
      }

      for(int i=0; i<_newWorkingSets.size(); i++)
      {
         m.addWorkingSet(_newWorkingSets.get(i));
      }

      // The node records null when the text entry or nothing is selected.
      _node.setSelectedWorkingSet(getSelectedWorkingSet());
      // saveData runs only when the manager reports itself modified.
      if(m.isModified())
         m.saveData();
   }

   /**
    * Returns null both for the text entry and for an empty selection.
    */
   public WorkingSet getSelectedWorkingSet()
   {
      Object obj = _workingSetCombo.getSelectedItem();
      if(obj instanceof WorkingSet)
      {
         return (WorkingSet)obj;
      }
      return null;
   }


   public void setSelectedWorkingSet(WorkingSet ws)
   {
      // With null, index 0 (the text entry) is chosen when present; otherwise -1 clears the
      // selection.
      if(ws == null)
      {
         if(_addLabel)
         {
            _workingSetCombo.setSelectedIndex(0);
         }
         else
         {
            _workingSetCombo.setSelectedIndex(-1);
         }
      }
      else
      {
         _workingSetCombo.setSelectedItem(ws);
      }
   }



   /**
    * The name comes from the node's working set manager, not from any selected set.
    */
   public String getNodeName()
   {
     return  _node.getWorkingSetManager().getName();
   }

}

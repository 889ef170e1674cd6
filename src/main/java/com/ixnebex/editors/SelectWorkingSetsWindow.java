/*
 * Edits which working set is active for every working set container of a project, and lets named
 * project working sets capture and replay those choices. buildFolderWorkingSetPanel adds one
 * WorkingSetPanel per WorkingSetContainerNode in the project's container list, above a combo of
 * saved project working sets headed by an "<Ad Hoc>" string entry. Listener objects built in
 * addListeners receive this window and call the protected action methods.
 * fillForm(ProjectWorkingSet) pushes a saved set into the matching panels, and
 * setWorkingSetsInProjectWorkingSetAction copies the panels' choices back into it. saveForm
 * commits each panel and records the combo's choice as the manager's active project working set,
 * or null for the ad hoc entry.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.command.ProjectWorkingSetCommand;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectWorkingSet;
import com.ixnebex.model.ProjectWorkingSetManager;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.ui.WorkingSetContainerNode;
import com.ixnebex.ui.WorkingSetPanel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;

/**
 * Dialog that lets the user select a working set for each working set container of a project
 * and manage the project working sets.
 */
public class SelectWorkingSetsWindow extends RmaJDialog {

    private Project _project;
    private ButtonCmdPanel _cmdPanel;
    /**
     * Holds one panel per WorkingSetContainerNode, in container-list order; selection gathering,
     * reset, save and name matching all walk this list.
     */
    private java.util.List<WorkingSetPanel> _panels = new ArrayList<WorkingSetPanel>();
    private JPanel _bottomPanel;
    private JButton _clearAllButton;
    private JPanel _workingSetPanel;
    /**
     * Index 0 holds the "<Ad Hoc>" String and later entries hold ProjectWorkingSet objects, so
     * instanceof checks tell "no saved set" apart from a real one.
     */
    private RmaJComboBox _projectWorkingSetsCombo;
    private JButton _newButton;
    private JButton _deleteButton;
    private ProjectWorkingSetManager _projectWorkingSetMgr;
    private JButton _setButton;

    public SelectWorkingSetsWindow(Frame frame, Project project) {
        super(frame, false);
        _project = project;
        this.getContentPane().setLayout(new GridBagLayout());
        this.setTitle("Select WorkingSets");

        // The manager is resolved before the form is filled, because fillForm reads its project
        // working sets and its active one.
        _projectWorkingSetMgr = getProjectWorkingSetManager(_project);
        buildControls(project);
        // addListeners needs _clearAllButton, the combo, the new, delete and set buttons, and
        // _cmdPanel, all of which buildControls creates.
        addListeners();
        fillForm();
        pack();
        setLocationRelativeTo(frame);
        onInit();
    }

    public void buildControls(Project project) {
        // Clears the content pane so the layout can be rebuilt from scratch.
        this.getContentPane().removeAll();

        JTabbedPane tabbedPane = new JTabbedPane();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; // start at column 0
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0; // can grow if needed
        // The working set area takes all extra height, while the bottom panel below it gets a
        // small weighty.
        gridBagConstraints.weighty = 1.0; // can grow vertically 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = RmaInsets.INSETS0000;

        // folder
        _workingSetPanel = new JPanel(new GridBagLayout());
        this.buildFolderWorkingSetPanel(project, _workingSetPanel);
        this.getContentPane().add(_workingSetPanel, gridBagConstraints);
        // The bottom panel, and with it _cmdPanel, is created only once and reused if the controls
        // are rebuilt.
        if (_bottomPanel == null) {
            _bottomPanel = this.createBottomPanel();
        }
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 0.01;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        this.getContentPane().add(_bottomPanel, gridBagConstraints);
    }

    protected void buildFolderWorkingSetPanel(Project project, JPanel jpanel) {
        JPanel comboPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS0000;
        jpanel.add(comboPanel, gridBagConstraints);

        JLabel label = new JLabel("Working Set:");
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        comboPanel.add(label, gridBagConstraints);

        // Overriding getToolTipText makes the tooltip follow the current selection: a
        // ProjectWorkingSet shows its description, and the "<Ad Hoc>" entry shows none.
        _projectWorkingSetsCombo = new RmaJComboBox(new RmaListModel(true)) {
            public String getToolTipText(MouseEvent mouseEvent) {
                Object selItem = getProjectWorkingSetsCombo(SelectWorkingSetsWindow.this).getSelectedItem();
                if (selItem instanceof ProjectWorkingSet) {
                    return ((ProjectWorkingSet) selItem).getDescription();
                }
                return null;
            }
        };
        // Setting any non-null tooltip registers the combo with Swing's ToolTipManager; without
        // it, the overridden getToolTipText would never be asked.
        _projectWorkingSetsCombo.setToolTipText("");
        label.setLabelFor(_projectWorkingSetsCombo);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        comboPanel.add(_projectWorkingSetsCombo, gridBagConstraints);

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        comboPanel.add(buttonPanel, gridBagConstraints);

        // new button
        _newButton = BrowserI18n.getI18n("NewObject.Menu").createJButton();
        // The buttons use columns 0, 2 and 3; column 1 holds nothing, so GridBagLayout gives it no
        // width.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        buttonPanel.add(_newButton, gridBagConstraints);

        // delete button
        _deleteButton = BrowserI18n.getI18n("SelectWorkingSetDialog.Button.Delete").createJButton();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        buttonPanel.add(_deleteButton, gridBagConstraints);

        // set button
        _setButton = new JButton("Set");
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        buttonPanel.add(_setButton, gridBagConstraints);


        JSeparator separator = new JSeparator();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        comboPanel.add(separator, gridBagConstraints);

        List list = project.getContainerList();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        // The panel rows start at 1 because row 0 holds comboPanel. A container at list index i
        // goes to row i + 1.
        int y = 1;
        int i = 0;
        for (i = 0; i < list.size(); i++) {
            ManagerContainer mgr = (ManagerContainer) list.get(i);
            // Containers that are not WorkingSetContainerNodes get no row; their unused row
            // numbers collapse to nothing in the layout.
            if (mgr instanceof WorkingSetContainerNode == false) {
                continue;
            }
            WorkingSetContainerNode mgrNode = (WorkingSetContainerNode) mgr;
            // The label uses toStringNoWorkingSet, so the container's current working set does not
            // appear in its caption.
            JLabel nodeName = new JLabel(mgrNode.toStringNoWorkingSet() + " Working Set:");
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i + y;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = RmaInsets.insets(15,5,0,5);
            jpanel.add(nodeName, gridBagConstraints);
            WorkingSetPanel wsp = new WorkingSetPanel(mgrNode, true);
            _panels.add(wsp);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i + y;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.insets = RmaInsets.insets(10,0,0,0);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            jpanel.add(wsp, gridBagConstraints);
        }
        // add the button that clears all selections
        _clearAllButton = BrowserI18n.getI18n("SelectWorkingSetDialog.Button.ClearAll").createJButton();
        gridBagConstraints.gridx = 0; // start at column 0
        // After the loop, i equals the list size, so ++i + y puts the button two rows past the
        // last index. For example, with 3 containers the panels take rows 1 to 3, row 4 is empty
        // and the button goes in row 5.
        gridBagConstraints.gridy = ++i + y;
        // The tiny weight lets this column widen only slightly when the window grows.
        gridBagConstraints.weightx = 0.001; // can grow if needed - should be smallest dimension
        gridBagConstraints.weighty = 0.0; // can't grow vertically 
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        jpanel.add(_clearAllButton, gridBagConstraints);
    }


    private JPanel createBottomPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        // _cmdPanel is created here, so this method must run before addListeners registers on it.
        _cmdPanel = new ButtonCmdPanel(12);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        panel.add(_cmdPanel, gridBagConstraints);
        return panel;
    }

    public void fillForm() {
        // A fresh model replaces the combo's old one each time. The ad hoc entry is inserted at
        // index 0, ahead of all saved sets.
        List list = _projectWorkingSetMgr.getProjectWorkingSets();
        RmaListModel listModel = new RmaListModel(true, list);
        listModel.add(0, "<Ad Hoc>");
        _projectWorkingSetsCombo.setModel(listModel);

        ProjectWorkingSet projectWorkingSet = _projectWorkingSetMgr.getActiveProjectWorkingSet();
        // With no active project working set, the ad hoc entry is selected; otherwise the active
        // set is selected by object identity or equality.
        if (projectWorkingSet == null) {
            _projectWorkingSetsCombo.setSelectedIndex(0);
        } else {
            _projectWorkingSetsCombo.setSelectedItem(projectWorkingSet);
        }
    }

    private void addListeners() {
        _clearAllButton.addActionListener(new ResetPanelsListener(this));
        _cmdPanel.addCmdPanelListener(new SelectWorkingSetsButtonListener(this));
        _newButton.addActionListener(new NewProjectWorkingSetListener(this));
        _deleteButton.addActionListener(new DeleteWorkingSetListener(this));
        _setButton.addActionListener(new SetWorkingSetsListener(this));
        _projectWorkingSetsCombo.addItemListener(new WorkingSetSelectionListener(this));
    }

    protected void setWorkingSetsInProjectWorkingSetAction() {
        Object selItem = _projectWorkingSetsCombo.getSelectedItem();
        // The ad hoc entry, or an empty combo, disables delete and set, because neither has a
        // ProjectWorkingSet to act on.
        if (selItem instanceof ProjectWorkingSet == false) {
            // empty working set select
            _deleteButton.setEnabled(false);
            _setButton.setEnabled(false);
        } else {
            ProjectWorkingSet projectWorkingSet = (ProjectWorkingSet) selItem;
            // Overwrites the saved set's contents with the working sets now chosen in the panels;
            // panels with nothing chosen contribute nothing.
            List list = this.getSelectedWorkingSets();
            projectWorkingSet.setWorkingSets(list);
        }
    }

    protected void fillForm(ProjectWorkingSet projectWorkingSet) {
        // A non-null set enables delete and set; null disables them.
        if (projectWorkingSet != null) {
            _deleteButton.setEnabled(true);
            _setButton.setEnabled(true);
            List<WorkingSet> sets = projectWorkingSet.getWorkingSets();
            for (int i = 0; i < sets.size(); i++) {
                WorkingSet workingSet = sets.get(i);
                // A working set is matched to a panel by its parent container's name. The first
                // panel with that node name wins, and sets with no matching panel are ignored.
                String nodeName = workingSet.getParent().getName();
                for (int j = 0; j < _panels.size(); j++) {
                    WorkingSetPanel panel = _panels.get(j);
                    // Panels whose container has no entry in the set keep their current selection,
                    // since nothing here clears them.
                    if (nodeName.equals(panel.getNodeName())) {
                        panel.setSelectedWorkingSet(workingSet);
                        break;
                    }
                }
            }
        } else {
            _deleteButton.setEnabled(false);
            _setButton.setEnabled(false);
        }
    }

    protected ProjectWorkingSetManager getProjectWorkingSetManager(Project project) {
        // The manager is looked up under the "ProjectWorkingSet" key and created on demand the
        // first time.
        ProjectWorkingSetManager projectWorkingSetMgr = (ProjectWorkingSetManager) project.getManager("ProjectWorkingSet", ProjectWorkingSetManager.class);
        if (projectWorkingSetMgr == null) {
            projectWorkingSetMgr = this.createProjectWorkingSetManager();

        }
        return projectWorkingSetMgr;
    }

    private ProjectWorkingSetManager createProjectWorkingSetManager() {
        Project project = Browser.getBrowserFrame().getCurrentProject();
        // The storage folder is the workingSets directory under the directory of the browser's
        // current project, with a trailing separator.
        String workingSetsDir = project.getProjectDirectory() + RmaFile.separator + "workingSets" + RmaFile.separator;
        RmaFile file = FileManagerImpl.getFileManager().getFile(workingSetsDir);
        ProjectWorkingSetCommand command = new ProjectWorkingSetCommand(project, "ProjectWorkingSet",
                "ProjectWorkingSet", file);
        // The command must run before getManager can return the manager it built.
        command.doCommand();
        return (ProjectWorkingSetManager) command.getManager();
    }

    protected void newProjectWorkingSetAction() {
        ProjectWorkingSetEditor workingSetEditor = new ProjectWorkingSetEditor(Browser.getBrowserFrame(), true, _projectWorkingSetMgr);
        // The editor is pre-filled with the working sets currently chosen in the panels, so a new
        // project working set starts from the on-screen state.
        workingSetEditor.fillForm(getSelectedWorkingSets());
        workingSetEditor.setVisible(true);
        // A cancelled editor or a null result leaves the combo unchanged; otherwise the new set is
        // appended but not selected.
        if (workingSetEditor.isCanceled()) {
            return;
        }
        ProjectWorkingSet projectWorkingSet = workingSetEditor.getProjectWorkingSet();
        if (projectWorkingSet == null) {
            return;
        }
        _projectWorkingSetsCombo.addItem(projectWorkingSet);
    }

    private List<WorkingSet> getSelectedWorkingSets() {
        // Only non-null panel choices are collected, so the list size ranges from zero to the
        // number of panels.
        List selectedWorkingSets = new ArrayList();
        for (int i = 0; i < _panels.size(); i ++) {
            WorkingSetPanel panel = _panels.get(i);
            WorkingSet ws = panel.getSelectedWorkingSet();
            if (ws != null) {
                selectedWorkingSets.add(ws);
            }
        }
        return selectedWorkingSets;
    }

    protected void editProjectWorkingSetAction() {
        // Unlike the new action, the editor opens without a pre-fill. A result is appended to the
        // combo's model and then selected.
        ProjectWorkingSetEditor workingSetEditor = new ProjectWorkingSetEditor(Browser.getBrowserFrame(), true, _projectWorkingSetMgr);
        workingSetEditor.setVisible(true);
        if (workingSetEditor.isCanceled()) {
            return;
        }
        ProjectWorkingSet projectWorkingSet = workingSetEditor.getProjectWorkingSet();
        if (projectWorkingSet == null) {
            return;
        }
        RmaListModel listModel = (RmaListModel) _projectWorkingSetsCombo.getModel();
        listModel.addElement(projectWorkingSet);
        _projectWorkingSetsCombo.setSelectedItem(projectWorkingSet);
    }

    protected void resetAllPanelsAction() {
        for (int i = 0; i < _panels.size(); i++) {
            WorkingSetPanel panel = _panels.get(i);
            // Clears every panel's choice, then falls back to the ad hoc entry.
            panel.setSelectedWorkingSet(null);
        }
        _projectWorkingSetsCombo.setSelectedIndex(0);
    }

    protected void saveForm() {
        // Panels are saved before the active project working set is recorded, so each container's
        // choice is committed even when the ad hoc entry is selected.
        for (int i = 0; i < _panels.size(); i++) {
            WorkingSetPanel workingSetPanel = _panels.get(i);
            workingSetPanel.savePanel();
        }
        Object selItem = _projectWorkingSetsCombo.getSelectedItem();
        if (selItem instanceof ProjectWorkingSet) {
            _projectWorkingSetMgr.setActiveProjectWorkingSet((ProjectWorkingSet) selItem);
        } else {
            // Any non-ProjectWorkingSet selection, meaning the ad hoc entry, clears the active
            // project working set.
            _projectWorkingSetMgr.setActiveProjectWorkingSet(null);
        }
    }


    protected void deleteProjectWorkingSet() {
        ProjectWorkingSet projectWorkingSet = (ProjectWorkingSet) _projectWorkingSetsCombo.getSelectedItem();
        if (projectWorkingSet == null) {
            return;
        }
        // OK_OPTION has the same value as YES_OPTION, so only a Yes answer passes this check; No
        // or closing the prompt returns.
        if (JOptionPane.showConfirmDialog(this, "Delete Project WorkingSet " + projectWorkingSet.getName() + "?",
                "Confirm Delete", JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }

    }

    private void onInit() {
    }

    /**
     * Gives the anonymous combo subclass a way to reach its owning window's combo field when it
     * builds a tooltip.
     */
    static RmaJComboBox getProjectWorkingSetsCombo(SelectWorkingSetsWindow selectWorkingSetsWindow) {
        return selectWorkingSetsWindow._projectWorkingSetsCombo;
    }
}

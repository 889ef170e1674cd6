/*
 * Lets the user choose either no working set or one working set from a WorkingSetPanel built over
 * the given container node. The constructor builds the controls, attaches the command-panel and
 * radio listeners, sizes and centres the window, and then restores its stored size and location.
 * Hiding the window stores them again under the same preferences key. The radio pair drives
 * radioButtonSelectedAction, which enables the panel only for the second choice. Callers read the
 * outcome through isCanceled and getSelectedWorkingSet, which yields null while the first choice
 * is active.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.model.WorkingSetManager;
import com.ixnebex.ui.WorkingSetContainerNode;
import com.ixnebex.ui.WorkingSetPanel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.tree.MutableTreeNode;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class SelectWorkingSetDialog extends RmaJDialog {

    private JRadioButton _noWorkingSetRadio;
    private JRadioButton _selectWorkingSetRadio;
    private ButtonCmdPanel _cmdPanel;
    /**
     * Read only through isCanceled; this class never assigns it, so it keeps its default of false
     * unless a subclass or same-package code sets it.
     */
    protected boolean _canceled;
    private List<MutableTreeNode> _availableNodes;
    private WorkingSetManager _workingSetMgr;
    private WorkingSetContainerNode _container;
    private WorkingSetPanel _workingSetPanel;

    public SelectWorkingSetDialog(Frame frame, WorkingSetContainerNode container) {
        super(frame, true);
        _container = container;
        _workingSetMgr = container.getWorkingSetManager();
        _availableNodes = container.getAllNodes();
        // The controls must exist before addListeners attaches to the radios and command panel.
        // pack then gives the window its preferred size, so it can be centred on the parent before
        // restoreWindowSizeLocation runs last.
        buildControls();
        addListeners();
        pack();
        setLocationRelativeTo(getParent());
        restoreWindowSizeLocation();
    }

    protected void buildControls() {
        this.getContentPane().setLayout(new GridBagLayout());
        this.setTitle(BrowserI18n.getI18n("SelectWorkingSetDialog.Title").getText());

        _noWorkingSetRadio = BrowserI18n.getI18n("SelectWorkingSetDialog.Radio.NoWorkingSet").createJRadioButton();
        // The first radio starts selected, so the dialog opens with no working set chosen and,
        // through the call at the end of this method, a disabled panel.
        _noWorkingSetRadio.setSelected(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        this.getContentPane().add(_noWorkingSetRadio, gridBagConstraints);

        _selectWorkingSetRadio = BrowserI18n.getI18n("SelectWorkingSetDialog.Radio.SelectWorkingSet").createJRadioButton();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        this.getContentPane().add(_selectWorkingSetRadio, gridBagConstraints);

        _workingSetPanel = new WorkingSetPanel(_container, false);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.01;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        this.getContentPane().add(_workingSetPanel, gridBagConstraints);

        // add the buttons for OK/Cancel
        _cmdPanel = new ButtonCmdPanel(12);
        gridBagConstraints.gridx = 0;      // start at column 0
        // Row 10 places the buttons below rows 0 and 1; GridBagLayout gives the empty rows in
        // between no space.
        gridBagConstraints.gridy = 10;
        gridBagConstraints.weightx = 1.0;  // can grow if needed
        gridBagConstraints.weighty = 0.0;  // can't grow vertically
        // Spans both the radio column and the panel column, so the buttons sit under both.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        this.getContentPane().add(_cmdPanel, gridBagConstraints);
        // Grouping makes the two radios mutually exclusive, so after the default above exactly one
        // of them is selected.
        ButtonGroup group = new ButtonGroup();
        group.add(_noWorkingSetRadio);
        group.add(_selectWorkingSetRadio);
        // Brings the panel's enabled state in line with the default radio before any listener is
        // attached.
        radioButtonSelectedAction();
    }

    protected void addListeners() {
        _cmdPanel.addCmdPanelListener(new SelectWorkingSetButtonListener(this));
        WorkingSetRadioListener radioListener = new WorkingSetRadioListener(this);
        _noWorkingSetRadio.addActionListener(radioListener);
        _selectWorkingSetRadio.addActionListener(radioListener);
    }

    protected void radioButtonSelectedAction() {
        if (_noWorkingSetRadio.isSelected()) {
            _workingSetPanel.setEnabled(false);
        } else {
            _workingSetPanel.setEnabled(true);
        }
        // Runs after either branch, so the panel's combo-change handling runs again each time the
        // radio choice changes.
        _workingSetPanel.workingSetComboChangedAction();
    }

    protected void saveForm() {
        // Only the panel's state is saved; the radio choice is not stored here.
        _workingSetPanel.savePanel();
    }

    private void restoreWindowSizeLocation() {
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "SelectWorkingSetEditor");
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Bounds are saved only on hide, after super.setVisible returns; showing the window saves
        // nothing.
        if (visible == false) {
            Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "SelectWorkingSetEditor");
        }
    }

    public WorkingSet getSelectedWorkingSet() {
        // The panel's choice counts only while the second radio is selected. With the first radio
        // selected, null is returned even if the panel still shows a working set.
        if (_selectWorkingSetRadio.isSelected()) {
            return _workingSetPanel.getSelectedWorkingSet();
        }
        return null;
    }

    public boolean isCanceled() {
        return _canceled;
    }
}

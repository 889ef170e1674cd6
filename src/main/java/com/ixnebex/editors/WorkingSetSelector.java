/*
 * Extends the mover dialog with a name/description panel and a choice between two ways of defining
 * a working set: by regular expression, or by moving items between the available and selected
 * lists. Clicking either radio button runs selectionRadioAction. It makes the regex field editable
 * and disables the lists, or the reverse, so only one input mode is active at a time. saveForm
 * refuses to save until a name is entered and otherwise hands off to the mover dialog.
 */
package com.ixnebex.editors;

import hec.gui.MoverDialog;
import hec.gui.NameDescriptionPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import rma.swing.RmaInsets;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;

public class WorkingSetSelector extends MoverDialog {

    private NameDescriptionPanel _descPanel;
    private JPanel _topPanel;
    private RmaJRadioButton _regExRadio;
    private RmaJTextField _regExFld;
    private RmaJRadioButton _byNameRadio;

    public WorkingSetSelector(JDialog parent, boolean modal, String title) {
        super(parent, modal, title);
        buildControls();
    }

    public WorkingSetSelector(JFrame parent, boolean modal, String title) {
        super(parent, modal, title);
        buildControls();
    }

    /**
     * Builds the top panel as a single column: the name/description panel in row 0, a separator in
     * row 1, the regex radio in row 2, the regex field in row 3 and the by-name radio in row 4.
     */
    private void buildControls() {
        //
        // Since this panel is Used to 
        // input a Name and Description 
        // for a WorkingSet
        //
        // Disable description panel
        //
        setDescVisible(false);
        setAvailableListLabel("Available");
        setSelectedListLabel("Selected");
        setDialogType(0);

        //
        // Build TopPanel
        //
        _topPanel = new JPanel(new GridBagLayout());

        //
        // Add the Name Description Panel
        //
        _descPanel = new NameDescriptionPanel();

        GridBagConstraints gc = new GridBagConstraints();

        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 1.0f;
        gc.weighty = 0.0f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = RmaInsets.INSETS5505;

        _topPanel.add(_descPanel, gc);

        //
        // Add Separator
        //

        JSeparator tmpSep = new JSeparator();

        gc.gridx = 0;
        gc.gridy = 1;
        gc.weightx = 1.0f;
        gc.weighty = 0.0f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = RmaInsets.INSETS5505;

        _topPanel.add(tmpSep, gc);

        //
        // Regular Expression Radio Button
        //
        _regExRadio = new RmaJRadioButton("Use Regular Expression", true);

        gc.gridx = 0;
        gc.gridy = 2;
        gc.weightx = 1.0f;
        gc.weighty = 0.0f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = RmaInsets.INSETS5505;

        _topPanel.add(_regExRadio, gc);

        //
        // Regular Expression field
        //
        _regExFld = new RmaJTextField();

        gc.gridx = 0;
        gc.gridy = 3;
        gc.weightx = 1.0f;
        // This is the only nonzero vertical weight, so all extra panel height goes to this row.
        // The field is filled only horizontally and anchored north-west, so it keeps its own
        // height at the top of the row.
        gc.weighty = 0.0001f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        // The 20-pixel left inset indents the field under its radio button.
        gc.insets = RmaInsets.insets(5, 20, 5, 0);

        _topPanel.add(_regExFld, gc);

        //
        // By Name Radio button
        //
        _byNameRadio = new RmaJRadioButton("By Name");

        gc.gridx = 0;
        gc.gridy = 4;
        gc.weightx = 1.0f;
        gc.weighty = 0.0f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = RmaInsets.INSETS5505;

        _topPanel.add(_byNameRadio, gc);

        //
        // Add top panel to dialog
        //

        addTopPanel(_topPanel);

        //
        // Now Create the radio Button Group
        //

        ButtonGroup bg = new ButtonGroup();
        // Grouping makes the two radios exclusive. Regex starts selected because it was created
        // with true.
        bg.add(_byNameRadio);
        bg.add(_regExRadio);

        //
        // Enable or Disable Panels
        //

        selectionRadioAction();

        // The initial field and list states are set directly before the listeners are attached,
        // because no click has happened yet.
        addListeners();

    }

    protected void addListeners() {
        WorkingSetActionListener wsal = new WorkingSetActionListener(this);
        // One listener serves both radios, and each click re-reads which radio is selected.
        _byNameRadio.addActionListener(wsal);
        _regExRadio.addActionListener(wsal);
    }

    /**
     * Regex mode makes the field editable and disables the lists; by-name mode does the reverse.
     */
    protected void selectionRadioAction() {
        if (_regExRadio.isSelected()) {
            _regExFld.setEditable(true);
            setListsEnabled(false);
        } else {
            _regExFld.setEditable(false);
            setListsEnabled(true);
        }
    }

    public boolean saveForm() {
        String name = _descPanel.getName();
        // A null or empty name shows a warning and returns false before the mover dialog's own
        // save runs. A name made only of spaces passes this check.
        if (name == null || name.length() == 0) {
            JOptionPane.showMessageDialog(this,
                    "Please enter a name for the WorkingSet",
                    "No Name Specified",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return super.saveForm();
    }

    /**
     * Overrides the component name accessors, so getName and setName read and write the
     * working-set name held by the description panel.
     */
    public String getName() {
        return _descPanel.getName();
    }

    public String getDescription() {
        return _descPanel.getDescription();
    }

    public void setDescription(String val) {
        _descPanel.setDescription(val);
    }

    public void setName(String val) {
        _descPanel.setName(val);
    }

    public boolean isRegEx() {
        return _regExRadio.isSelected();
    }

    public void setIsRegEx(boolean val) {
        if (val) {
            // doClick fires the radio's action event, so selectionRadioAction updates the field
            // and lists as if the user had clicked. The 0 argument gives no visible press delay.
            _regExRadio.doClick(0);
        } else {
            _byNameRadio.doClick(0);
        }
    }

    public String getRegEx() {
        return _regExFld.getText();
    }

    public void setRegEx(String val) {
        // Null clears the field instead of being passed to setText.
        if (val != null) {
            _regExFld.setText(val);
        } else {
            _regExFld.setText("");
        }
    }
}

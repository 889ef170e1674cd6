package com.ixnebex.script;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Project;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
 * The Dialog that display a dialog to perform Save As functionality.
 */
public class SaveScriptAsDialog extends RmaJDialog {

  private RmaJTextField                  _scriptNameFld;
  private JPanel                         _locationPanel;
  private ButtonCmdPanel                 _cmdPanel;
  private RmaJRadioButton                _generalRadioButton;
  private RmaJRadioButton                _projectRadioButton;
  /**
   * Starts true so closing the window without pressing a button still reads as canceled; only a
   * valid OK clears it.
   */
  protected boolean                      _canceled  = true;

  /**
   * Contains a list of names that must be checked for global Scripts
   */
  private List                           _existingGeneralNames;
  /**
   * Contains a list of names that must be checked for project Scripts
   */
  private List                           _existingProjectNames;

  /**
   * Creates the Dialog.
   * 
   * @param win -
   *          The parent component.
   * @param modal -
   *          The modal state of the dialog.
   */
  public SaveScriptAsDialog(Dialog win, boolean modal, JythonScript script) {
    // The layout must exist before pack sizes the dialog, and the name is loaded last because it
    // writes into the text field built by initLayout.
    super(win, modal);
    initLayout();
    initListeners();
    pack();
    setLocationRelativeTo(getParent());
    loadScriptName(script);
  }

  /**
   * Initialize GUI Components
   */
  private void initLayout() {
    setTitle(BrowserI18n.getI18n("ScriptSaveAsDlg.Title").getText());
    GridBagConstraints constraints;
    getContentPane().setLayout(new GridBagLayout());

    // The Create Name Label
    JLabel label = BrowserI18n.getI18n("ScriptSaveAsDlg.Label.ScriptName").createJLabel();
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(label, constraints);

    // The script Name Field
    _scriptNameFld = new RmaJTextField();
    label.setLabelFor(_scriptNameFld);
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(_scriptNameFld, constraints);

    _locationPanel = new JPanel(new GridBagLayout());
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(_locationPanel, constraints);

    _generalRadioButton = new RmaJRadioButton("General Scripts", true); //TODO I18N
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    _locationPanel.add(_generalRadioButton, constraints);

    // With no current project, or the no-project placeholder, the second button keeps the general
    // label and stays disabled, so only the general location can be chosen.
    String projectLabel = "General Scripts";
    boolean projectEnableState = false;

    Project currentProject = Project.getCurrentProject();
    if (currentProject != null && !currentProject.isNoProject()) {
      projectLabel = currentProject.getName() + " Scripts";  //TODO I18N
      projectEnableState = true;
    }
    _projectRadioButton = new RmaJRadioButton(projectLabel);
    _projectRadioButton.setEnabled(projectEnableState);
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    _locationPanel.add(_projectRadioButton, constraints);

    // The Button Panel (OK and Cancel buttons)
    _cmdPanel = new ButtonCmdPanel(12);
    constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    constraints.weighty = 0.01;
    constraints.anchor = GridBagConstraints.SOUTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5555;
    getContentPane().add(_cmdPanel, constraints);

    //Add the radio buttons to the button group
    ButtonGroup group = new ButtonGroup();
    group.add(_generalRadioButton);
    group.add(_projectRadioButton);
  }

  private void initListeners() {
    //Configure the listener to manage button cmd panel events.
    _cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {

      public void buttonCmdActionPerformed(ActionEvent actionEvent) {
        // The event id identifies the pressed button: 4 is handled as Cancel and 8 as OK; any
        // other id is ignored.
        switch (actionEvent.getID()) {
        case 4: { // Cancel
          _canceled = true;
          setVisible(false);
          break;
        }
        case 8: { // OK
          // An invalid name leaves the dialog open and _canceled unchanged, so the user can edit
          // the name and try again.
          if (isValidName()) {
            _canceled = false;
            setVisible(false);
          }
          break;
        }
        }
      }
    });
  }

  /**
   * Check for valid name of the new Script
   * 
   * @return if the name is allowed (not a duplicate).
   */
  protected boolean isValidName() {
    String name = _scriptNameFld.getText();

    // A name is rejected if it exists in either location, whichever location is selected. Both
    // lists must be set through setExistingName before OK is pressed, or this throws a
    // NullPointerException. The comparison is exact and case-sensitive, and an empty name is
    // accepted when neither list contains it.
    if (_existingGeneralNames.contains(name)) {
      showDuplicateNameMessage(name);
      return false;
    }

    if (_existingProjectNames.contains(name)) {
      showDuplicateNameMessage(name);
      return false;
    }

    return true;
  }

  /**
   * Get the name set by the user.
   * 
   * @return The script name.
   */
  public String getSaveAsName() {
    return _scriptNameFld.getText();
  }

  /**
   * Gets the location where the script will be saved (general items or current project).
   * 
   * @return if we selected to save the script in global scripts.
   */
  public boolean isGeneralScriptLocation() {
    return _generalRadioButton.isSelected();
  }

  private void showDuplicateNameMessage(String name) {
    JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("ScriptSaveAsDlg.Msg.DuplicateScript").format(name),
                                  BrowserI18n.getI18n("ScriptSaveAsDlg.Msg.DuplicateScript.Title").getText(),
                                  JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Fills up the list of script names (one for each location) so we can verify multiples ones.
   * 
   * @param generalNames
   * @param projectNames
   */
  public void setExistingName(List generalNames, List projectNames) {
    // The lists are kept as given and read at validation time, so later changes by the caller
    // affect the check.
    _existingGeneralNames = generalNames;
    _existingProjectNames = projectNames;
  }

  /**
   * Was the dialog canceled? The button cancel was pushed or the windows was closed.
   * 
   * @return If the dialog was canceled.
   */
  public boolean isCanceled() {
    return _canceled;
  }

  /**
   * Loads the name of the given script.
   * 
   * @param script
   */
  private void loadScriptName(JythonScript script) {
    // A null script leaves the name field empty.
    if(script == null) return;

    // Initialize the name.
    String scriptName = RMAIO.getFileNameNoExtension(script.getFileName());
    _scriptNameFld.setText(scriptName);
  }

}

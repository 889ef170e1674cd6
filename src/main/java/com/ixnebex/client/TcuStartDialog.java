/*
 * Startup terms dialog built from help topic 1. If the browser returns no topic, the constructor
 * returns before building anything: the dialog is never shown and hasAcceptedTcu stays false.
 * Otherwise it builds controls, wires listeners, fixes the size at 440x436, centres on screen and
 * shows itself. The agree radio and OK button start disabled; changing that is left to the
 * listeners added in addListeners. Those listener classes reach the private fields through the
 * static accessors, and setAcceptedTcu is the only place the accepted flag is assigned.
 */
package com.ixnebex.client;

import com.ixnebex.util.HelpTopic;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class TcuStartDialog extends RmaJDialog
{
  private JEditorPane _tcuText;
  private JRadioButton _disagreeRadio;
  private JRadioButton _agreeRadio;
  private JButton _okButton;
  private JButton _cancelButton;
  private boolean _acceptedTcu;
  private JScrollPane _tcuScrollPane;

  public TcuStartDialog(Frame frame, String appName)
  {
    super(frame, true);
    HelpTopic topic = Browser.getBrowser().getTcuInfo(1);
    if (topic == null)
    {
        // Returning here leaves the dialog with no controls and never visible.
        return;
    }
    buildControls(topic, appName);
    addListeners();
    pack();
    // setSize after pack overrides the packed size, and setResizable(false) keeps it at 440x436.
    setSize(440, 436);
    setResizable(false);
    // A null reference makes Window.setLocationRelativeTo centre the dialog on the screen.
    setLocationRelativeTo(null);
    setVisible(true);
  }


  protected void buildControls(HelpTopic topic, String appName)
  {
    // Build the title
    this.setTitle(Localizer.getI18n("TCUStartup.Title").format(appName));

    // Build the main panel
    this.getContentPane().setLayout(new GridBagLayout());
    setSystemClosable(false);
    // DO_NOTHING_ON_CLOSE means the window's close control does not dispose the dialog; any close
    // handling falls to the window listener added later.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    JLabel titleLabel = Localizer.getI18n("TCUStartup.ReadCarefullyLabel").createJLabel();
    Font originalFont = titleLabel.getFont();
    // Keeps the label's style but forces a 14-point sans serif face; the same Font is reused for
    // both radios.
    Font font = new Font("sans serif", originalFont.getStyle(), 14);
    titleLabel.setFont(font);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(titleLabel, constraints);


    _tcuText = new JEditorPane(topic.getMimeType(), topic.getText());
    _tcuText.setEditable(false);
    _tcuScrollPane = new JScrollPane(_tcuText);
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(_tcuScrollPane, constraints);


    _agreeRadio = Localizer.getI18n("TCUStartup.IAgreeRadio").createJRadioButton();
    _agreeRadio.setFont(font);
    // The agree radio starts disabled while disagree is preselected, so the initial answer is
    // always "disagree".
    _agreeRadio.setEnabled(false);
    constraints.gridy = 2;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(_agreeRadio, constraints);

    _disagreeRadio = Localizer.getI18n("TCUStartup.IDisagreeRadio").createJRadioButton();
    _disagreeRadio.setFont(font);
    _disagreeRadio.setSelected(true);
    constraints.gridy = 3;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // The zero top inset pulls the disagree radio up close to the agree radio.
    constraints.insets = RmaInsets.INSETS0505;
    getContentPane().add(_disagreeRadio, constraints);


    JPanel panel = new JPanel(new GridBagLayout());
    constraints.gridx = 0;
    // Rows 4 to 9 are empty and take no height, so the button panel sits right under the radios.
    constraints.gridy = 10;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(panel, constraints);

    // Build the panel
    _okButton = Localizer.getI18n("Button.OK").createJButton();
    _okButton.setEnabled(false);
    constraints.gridx = 0;
    constraints.gridy = 0;
    // OK's column has weight 0.001 and Cancel's has 0, so all spare width goes to OK's column.
    // With SOUTHEAST anchoring, OK is pushed right against Cancel, and both sit at the panel's
    // right edge.
    constraints.weightx = 0.001;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    panel.add(_okButton, constraints);

    _cancelButton = Localizer.getI18n("Button.Cancel").createJButton();
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    panel.add(_cancelButton, constraints);

    // The group makes the radios mutually exclusive; it starts with disagree selected.
    ButtonGroup bgroup = new ButtonGroup();
    bgroup.add(_agreeRadio);
    bgroup.add(_disagreeRadio);

    _tcuText.requestDefaultFocus();
  }

  protected void addListeners()
  {
    CheckBoxEnabler radioListener = new CheckBoxEnabler(this);
    _agreeRadio.addActionListener(radioListener);
    _disagreeRadio.addActionListener(radioListener);

    CloseDialogListener buttonListener = new CloseDialogListener(this);
    _okButton.addActionListener(buttonListener);
    _cancelButton.addActionListener(buttonListener);

    addWindowListener(new TcuStartDialogListener(this));
    // Every adjustment of the vertical scroll bar reaches ScrollToEndListener, whichever way the
    // text is scrolled.
    _tcuScrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollToEndListener(this));
    // Queued so the caret task runs on the event thread after addListeners returns.
    EventQueue.invokeLater(new ClearCaretTask(this));
  }

  public boolean hasAcceptedTcu()
  {
    return _acceptedTcu;
  }

  // Accessors used by the dialog's listener classes
  static JRadioButton getAgreeRadio(TcuStartDialog dialog)
  {
    return dialog._agreeRadio;
  }

  static JButton getOkButton(TcuStartDialog dialog)
  {
    return dialog._okButton;
  }

  /**
   * Returns the value it stored, so a listener can assign the flag and use the result in one
   * expression.
   */
  static boolean setAcceptedTcu(TcuStartDialog dialog, boolean accepted)
  {
    dialog._acceptedTcu = accepted;
    return accepted;
  }

  static JEditorPane getTcuText(TcuStartDialog dialog)
  {
    return dialog._tcuText;
  }

  static JScrollPane getTcuScrollPane(TcuStartDialog dialog)
  {
    return dialog._tcuScrollPane;
  }

}

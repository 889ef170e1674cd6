/*
 * Dialog that shows help topic 0 in a read-only editor pane, with a print button and a command
 * button panel below. The two constructors differ only in owner type. Each builds the controls,
 * packs, sets 600x400, positions against the owner, passes the dialog to the preferences'
 * setWindowSizeLocation under the key "TCUDialog", then shows it. Hiding calls
 * saveWindowSizeLocation with the same key, and printing hands the editor pane to a
 * DocumentRenderer.
 */
package com.ixnebex.client;

import com.ixnebex.util.HelpTopic;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.print.DocumentRenderer;

public class TcuDialog extends RmaJDialog
{
  private JEditorPane _tcuText;
  private ButtonCmdPanel _cmdPanel;
  public TcuDialog(Dialog dialog)
  {
    super(dialog, true);
    HelpTopic topic = Browser.getBrowser().getTcuInfo(0);
    buildControls(topic);
    pack();
    // The fixed 600x400 is set before the preferences call, so that call sees this size and may
    // replace it.
    setSize(600, 400);
    setLocationRelativeTo(this.getParent());
    Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "TCUDialog");
    setVisible(true);
  }
  public TcuDialog(Frame frame)
  {
    super(frame, true);
    HelpTopic topic = Browser.getBrowser().getTcuInfo(0);
    buildControls(topic);
    pack();
    setSize(600, 400);
    setLocationRelativeTo(this.getParent());
    Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "TCUDialog");
    setVisible(true);
  }


  protected void buildControls(HelpTopic topic)
  {
    this.getContentPane().setLayout(new GridBagLayout());
    setTitle(topic.getTitle());

    // The topic's MIME type decides how the editor pane parses and renders the text.
    _tcuText = new JEditorPane(topic.getMimeType(), topic.getText());
    _tcuText.setEditable(false);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(new JScrollPane(_tcuText), constraints);


    JPanel panel = new JPanel(new GridBagLayout());
    constraints.gridx = 0;
    // Rows 1 and 2 are empty and take no height, so the button panel sits directly under the text.
    constraints.gridy = 3;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.SOUTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(panel, constraints);


    // Build the panel
    JButton printButton = Localizer.getI18n("BrowserFrame.PrintMenu").createJButton();
    // Clears whatever icon the localized action gave the button, so only its text shows.
    printButton.setIcon(null);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    panel.add(printButton, constraints);

    _cmdPanel = new ButtonCmdPanel(256);
    // Column 1 of the button panel is empty and takes no width, so the print button and command
    // panel are adjacent columns that each get half the spare width.
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHEAST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = RmaInsets.INSETS5505;
    panel.add(_cmdPanel, constraints);


    _cmdPanel.addCmdPanelListener(new TcuDialogButtonListener(this));
    printButton.addActionListener(new TcuDialogPrintListener(this));

    // Queued on the event thread, so the init task runs after the current event finishes rather
    // than inside buildControls.
    EventQueue.invokeLater(new TcuDialogInitTask(this));

  }
  public void printTcuAction()
  {
    DocumentRenderer render = new DocumentRenderer();
    render.print(_tcuText);
  }

  @Override
  public void setVisible(boolean visible)
  {
    // Size and location are saved only when hiding; showing never writes preferences.
    super.setVisible(visible);
    if (visible == false)
    {
      Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "TCUDialog");
    }

  }

  // Gives the dialog's listener classes access to the text pane
  static JEditorPane getTcuText(TcuDialog dialog)
  {
    return dialog._tcuText;
  }

}

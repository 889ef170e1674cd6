/*
 * Shows compute progress in a modeless dialog that wraps a ComputeProgressPanel above a single
 * close/cancel button. Each constructor builds the controls, fills the form, centres the dialog
 * over its parent and shows it, in that order. Nearly every progress, message and count call is
 * forwarded unchanged to the panel, so the panel holds the compute state. The button's action
 * command decides whether a press closes the dialog or cancels the compute, and closing reports
 * the outcome to the parent when the parent is a ComputeProgressParent.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ComputeProgressPanelParent;
import com.ixnebex.client.ComputeProgressParent;
import com.ixnebex.model.Computable;
import com.ixnebex.model.ComputeCompleteListener;
import com.ixnebex.model.ComputeProgress;
import com.ixnebex.ui.ComputeProgressPanel;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class ComputeProgressDialog extends RmaJDialog implements
    ComputeProgress, ComputeProgressPanelParent
{
  /**
   * Sets whether compute messages go to the compute window.
   */
  public static void setComputeMessagesToComputeWindow(
      boolean computeMessagesToComputeWindow)
  {
    // Goes through ComputeProgressPanel's static setter, so it is not tied to any one dialog
    // instance.
    ComputeProgressPanel
        .setComputeMessagesToComputeWindow(computeMessagesToComputeWindow);
  }

  /**
   * Sets whether computes run unattended.
   */
  public static void setRunUnattended(boolean runUnattended)
  {
    // Also a static setter on ComputeProgressPanel, independent of any dialog instance.
    ComputeProgressPanel.setRunUnattended(runUnattended);
  }

  /**
   * this JButton is shown the 'Close' or 'Cancel' options.
   */
  protected JButton _closeCancelButton;

  protected ComputeProgressPanel _computeProgressPanel;

  protected boolean _computeOnWindowOpening = true;

  /**
   * The single computable is wrapped in a one-element list so every constructor shares the
   * list-based buildControls; false makes the dialog modeless.
   */
  public ComputeProgressDialog(ComputeSelectorDialog computeSelectorDialog,
                               Computable computable)
  {
    super(computeSelectorDialog, false);
    List<Computable> computables = new ArrayList<Computable>(1);
    computables.add(computable);
    buildControls(computables);
    // fillForm must follow buildControls because it uses the panel created there; centring comes
    // after the pack in buildControls so the final size is known, and showing comes last.
    fillForm();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  public ComputeProgressDialog(Frame owner, Computable computable)
  {
    super(owner, false);
    List<Computable> computables = new ArrayList<Computable>(1);
    computables.add(computable);
    buildControls(computables);
    fillForm();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  public ComputeProgressDialog(Dialog parent, Computable computable)
  {
    super(parent, false);
    List<Computable> computables = new ArrayList<Computable>(1);
    computables.add(computable);
    buildControls(computables);
    fillForm();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  /**
   * The list goes to the panel as given; the single-computable constructors build a one-element
   * list instead.
   */
  public ComputeProgressDialog(Frame owner, List<Computable> computables)
  {
    super(owner, false);
    buildControls(computables);
    fillForm();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  public ComputeProgressDialog(Dialog parent, List<Computable> computables)
  {
    super(parent, false);
    buildControls(computables);
    fillForm();
    setLocationRelativeTo(getParent());
    setVisible(true);
  }

  protected void buildControls(List<Computable> computables)
  {
    setSystemClosable(false);
    getContentPane().setLayout(new GridBagLayout());

    // this is distinctly not the default close operation -- we need to be
    // able to do things like stop the compute before closing.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    GridBagConstraints gbc = new GridBagConstraints();

    // build the panel
    _computeProgressPanel = createComputeProgressPanel(computables);
    _computeProgressPanel.setName("ComputeProgress");
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.;
    gbc.weighty = 1.;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = RmaInsets.INSETS5505;
    getContentPane().add(_computeProgressPanel, gbc);

    // the close/cancel button
    _closeCancelButton = BrowserI18n.getI18n("ComputeProgressDialog.CloseButon")
        .createJButton();
    gbc.gridy++;
    // A zero vertical weight with no fill keeps the button at its natural size, so the panel in
    // row 0 takes all extra height.
    gbc.weighty = 0.;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.insets = RmaInsets.INSETS5555;
    getContentPane().add(_closeCancelButton, gbc);

    // Widens the packed size by 50 pixels, so a packed 400x300 dialog ends up 450x300.
    pack();
    Dimension size = getSize();
    // add a little width
    size.width += 50;
    setSize(size);

    // handle the window's close button
    addWindowListener(new ComputeProgressWindowListener(this));

    // Cancel action
    _closeCancelButton.addActionListener(new ComputeProgressCancelListener(
        this));

  }

  /**
   * Creates the progress panel for the given computables.
   */
  private ComputeProgressPanel createComputeProgressPanel(List<Computable> computables)
  {
    return new ComputeProgressPanel(this, computables);
  }

  @Override
  public void setComputable(Computable computable)
  {
    // Replacing the computable refreshes the form and then starts a compute at once, so callers
    // need not call compute() themselves.
    _computeProgressPanel.setComputable(computable);
    fillForm();
    _computeProgressPanel.compute();
  }

  protected void fillForm()
  {
    _computeProgressPanel.fillForm();
  }

  protected void setupLogFile()
  {
    _computeProgressPanel.setupLogFile();
  }

  /**
   * A user-generated close/cancel, depending on the button's action command.
   * Returns true if the dialog was closed or the compute was cancelled.
   */
  public boolean closeCancelAction()
  {
    // Any command other than "close" or "cancel" does nothing and returns false.
    String actionCommand = _closeCancelButton.getActionCommand();

    if ("close".equals(actionCommand))
    {
      // simply close
      closeDialog(true);
      return true;
    }

    if ("cancel".equals(actionCommand))
    {
      // initiate the interruption then let the calling panel do the rest.
      _closeCancelButton.setEnabled(false);
      System.out.println("closeCancelAction:setbutton disabled");

      try
      {
        // A false result from the panel is passed straight back, so the caller learns that the
        // cancel did not go through.
        if (!_computeProgressPanel.cancelCompute()) return false;
      }
      finally
      {
        _closeCancelButton.setEnabled(true);
        System.out.println("closeCancelAction:setbutton enabled");
      }

      return true;
    }
    return false;
  }

  @Override
  public void closeDialog(boolean cancelCompute)
  {
    // With cancelCompute false the dialog stays visible and keeps its computable, but the parent
    // is still notified.
    if (cancelCompute) this.setVisible(false);

    notifyParent();

    // release the 'computable'
    if (cancelCompute) _computeProgressPanel.setComputable(null);
  }

  /**
   * Notifies the parent that the model has computed or has been cancelled.
   */
  protected void notifyParent()
  {
    Container parent = getParent();
    // If the parent is not a ComputeProgressParent, for example a plain Frame owner, no one is
    // notified.
    if (parent instanceof ComputeProgressParent)
    {
      ((ComputeProgressParent) parent)
          .computeComplete(_computeProgressPanel.wasComputeSuccessful());
    }
  }

  public Computable getComputable()
  {
    return _computeProgressPanel.getComputable();
  }

  /**
   * This method and the accessors below keep no state in the dialog; each one reads or writes the
   * panel.
   */
  protected void setModelCount(int count)
  {
    _computeProgressPanel.setModelCount(count);
  }

  public int getModelCount()
  {
    return _computeProgressPanel.getModelCount();
  }

  public void setRealizationCount(int count)
  {
    _computeProgressPanel.setRealizationCount(count);
  }

  protected void setInitialRealization(int position)
  {
    _computeProgressPanel.setInitialRealization(position);
  }

  @Override
  public void setModelPosition(int position)
  {
    _computeProgressPanel.setModelPosition(position);
  }

  @Override
  public void setStatusMessage(String message)
  {
    _computeProgressPanel.setStatusMessage(message);
  }

  @Override
  public void setComputePosition(int position)
  {
    _computeProgressPanel.setComputePosition(position);
  }

  @Override
  public void addMessage(String message)
  {
    _computeProgressPanel.addMessage(message);
  }

  @Override
  public void addLogMessage(String message)
  {
    _computeProgressPanel.addLogMessage(message);
  }

  @Override
  public void addWarningMessage(String message)
  {
    _computeProgressPanel.addWarningMessage(message);
  }

  @Override
  public void addErrorMessage(String message)
  {
    _computeProgressPanel.addErrorMessage(message);
  }

  @Override
  public void clearMessageText()
  {
    _computeProgressPanel.clearMessageText();
  }

  @Override
  public void addImage(String caption)
  {
    _computeProgressPanel.addImage(caption);
  }

  @Override
  public void computeComplete(boolean successful)
  {
    // This only updates the panel; the parent is told of the outcome through closeDialog, not
    // here.
    _computeProgressPanel.computeComplete(successful);
  }

  public void stopSubsequentComputes(boolean stopSubsequentComputes)
  {
    _computeProgressPanel.stopSubsequentComputes(stopSubsequentComputes);
  }

  public void setStopOnError(boolean stopOnError)
  {
    _computeProgressPanel.setStopOnError(stopOnError);
  }

  public boolean shouldStopOnError()
  {
    return _computeProgressPanel.shouldStopOnError();
  }

  public void compute()
  {
    // Starts computing whatever computable the panel currently holds.
    _computeProgressPanel.compute();
  }

  @Override
  public void addComputeCompleteListener(ComputeCompleteListener listener)
  {
    _computeProgressPanel.addComputeCompleteListener(listener);
  }

  public void removeComputeCompleteListener(ComputeCompleteListener listener)
  {
    // Removal is forwarded to the panel, which holds the listeners added through
    // addComputeCompleteListener.
    _computeProgressPanel.removeComputeCompleteListener(listener);
  }

  @Override
  public void setRealizationPosition(int position)
  {
    _computeProgressPanel.setRealizationPosition(position);
  }

  @Override
  public void newLogFile()
  {
    _computeProgressPanel.newLogFile();
  }

  @Override
  public JButton getCloseCancelButton()
  {
    // This returns the same button instance that closeCancelAction reads and toggles.
    return _closeCancelButton;
  }

}

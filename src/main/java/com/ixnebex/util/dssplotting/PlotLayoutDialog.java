/*
 * Modal dialog that asks for a plot grid size with two spinners, across and down, each starting at
 * 1 and stepping by 1 between 1 and 10. The constructor lays out the controls, then sizes the
 * dialog and places it relative to the parent. Because the dialog is modal, a caller's
 * setVisible(true) returns only once accept or cancel hides it; the caller then reads isCanceled,
 * getAcross and getDown. The static acceptDialog and cancelDialog give other classes in the
 * package a way to reach the private accept and cancel.
 */
package com.ixnebex.util.dssplotting;

import hec.gfx2d.G2dDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class PlotLayoutDialog extends RmaJDialog
{
  private ButtonCmdPanel _panelOKCancel;
  private JLabel jlabel;
  private JSpinner _across, _down;
  private G2dDialog _parent;
  int _acrossNumber = 0;
  int _downNumber = 0;
  /**
   * False until cancel runs, and accept clears it again, so a reused dialog reports only the last
   * button choice.
   */
  boolean _isCanceled = false;

  public PlotLayoutDialog(G2dDialog parent)
  {
    setModal(true);
    _parent = parent;
    initLayout();
  }

  private void initLayout()
  {
    setTitle("Plot Layout");
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints constraints;

    //  Across #
    jlabel = new JLabel("Number Across:");
    // Labels take column 0 of rows 0 and 1, with their spinners beside them in column 1, anchored
    // to the top left without stretching.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.insets(5,5,5,5);
    getContentPane().add(jlabel, constraints);

    //  Down #
    jlabel = new JLabel("Number Down:");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.insets(0,5,5,5);
    getContentPane().add(jlabel, constraints);

    //  Across number.
    SpinnerNumberModel model = new SpinnerNumberModel(1, // (value)
                                                      1, // minimum,
                                                      10, // maximum,
                                                      1); // step

    _across = new JSpinner(model);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.insets(5,0,5,5);
    getContentPane().add(_across, constraints);

    //  Down number.
    model = new SpinnerNumberModel(1, // (value)
                                   1, // minimum,
                                   10, // maximum,
                                   1); // step

    _down = new JSpinner(model);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.insets(0,0,5,5);
    getContentPane().add(_down, constraints);

    // OK, Cancel button panel.
    _panelOKCancel = new ButtonCmdPanel(12);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 2;
    // The button panel spans both columns of row 2 and fills its cell in both directions.
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = RmaInsets.insets(0,0,0,0);
    getContentPane().add(_panelOKCancel, constraints);

    _panelOKCancel.addCmdPanelListener(new PlotLayoutButtonListener(this));

    // pack gives the dialog its final size first, because setLocationRelativeTo places the window
    // using that size.
    pack();
    setLocationRelativeTo(_parent);
  }

  public void setAcross(int across)
  {
    // The value is boxed as an Integer to match the spinner model's Integer values, which
    // getAcross and getDown cast back to int.
    Integer a = new Integer(across);
    _across.setValue(a);
  }

  public int getAcross()
  {
    SpinnerModel m = _across.getModel();
    // The cast holds as long as values are set as Integer, as setAcross does.
    Integer addd = (Integer)m.getValue();
    return(addd.intValue());
  }

  public void setDown(int down)
  {
    Integer a = new Integer(down);
    _down.setValue(a);
  }

  public int getDown()
  {
    // Reads the same model value as getAcross, through JSpinner.getValue.
    return(((Integer)_down.getValue()).intValue());
  }

  private void accept()
  {
    _isCanceled = false;
    setVisible(false);
  }

  private void cancel()
  {
    _isCanceled = true;
    setVisible(false);
  }

  /**
   * Reports false until cancel has run, including before any button is pressed.
   */
  public boolean isCanceled()
  {
    return(_isCanceled);
  }

  /**
   * Static package-level access to the private accept, for classes that hold only a dialog
   * reference.
   */
  static void acceptDialog(PlotLayoutDialog dialog)
  {
    dialog.accept();
  }

  static void cancelDialog(PlotLayoutDialog dialog)
  {
    dialog.cancel();
  }

}

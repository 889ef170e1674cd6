/*
 * Dialog owned by a SliderDialog that lets the user edit two integers, the play delay and the
 * fast-forward step size, starting from the parent's current values. The constructor builds a grid
 * of labels, fields and a button panel, fills the fields and then shows the dialog. Its button
 * listener sets _canceled and hides the dialog, after which callers read isCanceled, getPlayDelay
 * and getFastForwardStepSize straight from the fields. save is empty here, so storing the values
 * is left to subclasses or callers.
 */
package com.ixnebex.animation.dialogs;

import com.ixnebex.client.BrowserI18n;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJIntegerField;

public class DelayStepSizeDialog extends RmaJDialog {

    public DelayStepSizeDialog(SliderDialog parent) {
        // Casting the parent to Dialog selects the dialog-owner constructor; a SliderDialog that
        // is not a Dialog fails here with ClassCastException.
        super((Dialog) parent, true);
        _parent = parent;
        // The fields must exist before fillForm writes to them, and they hold the parent's values
        // before the dialog is shown.
        buildControls();
        fillForm();
        setVisible(true);
    }

    protected void buildControls() {
        // Rows 0 and 1 each put a label in column 0 and its field in column 1; row 2 holds the
        // button panel spanning both columns.
        getContentPane().setLayout(new GridBagLayout());
        setTitle(BrowserI18n.getI18n("DelayDialog.Title").getText());

        GridBagConstraints gbc;

        //Play Label
        JLabel playLbl = BrowserI18n.getI18n("DelayDialog.PlayLabel").createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(playLbl, gbc);

        //playDelay field
        _playDelayFld = new RmaJIntegerField();
        _playDelayFld.setColumns(10);
        playLbl.setLabelFor(_playDelayFld);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // Only the field column has horizontal weight, so extra width widens the fields while the
        // labels keep their size.
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_playDelayFld, gbc);

        //Step Fast Forward Label
        JLabel stepLbl = BrowserI18n.getI18n("DelayDialog.FfStepSizeLabel").createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(stepLbl, gbc);

        //fast forward step size field
        _ffStepSizeFld = new RmaJIntegerField();
        _ffStepSizeFld.setColumns(10);
        stepLbl.setLabelFor(_ffStepSizeFld);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_ffStepSizeFld, gbc);

        //Buttons
        _cmdPanel = new ButtonCmdPanel(12);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        // The button row is the only row with vertical weight, so extra height collects there, and
        // SOUTHWEST keeps the panel at its bottom left.
        gbc.weighty = .1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, gbc);

        addListeners();
        // pack sets the final size first, because centering on the parent depends on that size.
        pack();
        setLocationRelativeTo(getParent());
    }

    protected void addListeners() {
        _cmdPanel.addCmdPanelListener(new DelayStepSizeButtonListener(this));
    }

    protected void fillForm() {
        int delay = _parent.getPlayDelay();
        _playDelayFld.setValue(delay);

        int ffStep = _parent.getFastForwardStepSize();
        _ffStepSizeFld.setValue(ffStep);
    }

    protected void save() {
// for subclasses
    }

    public boolean isCanceled() {
        return _canceled;
    }

    /**
     * Returned exactly as typed, with no lower bound, unlike the step size.
     */
    public int getPlayDelay() {
        return _playDelayFld.getValue();
    }

    public int getFastForwardStepSize() {
        int stepSize = _ffStepSizeFld.getValue();
        // Values below 1 are raised to 1, so an entry of 0 or -5 is returned as 1.
        if (stepSize < 1) {
            stepSize = 1;
        }
        return stepSize;
    }

// member data
    protected RmaJIntegerField _playDelayFld;
    protected RmaJIntegerField _ffStepSizeFld;
    private ButtonCmdPanel _cmdPanel;
    protected SliderDialog _parent;
    protected boolean _canceled;

}

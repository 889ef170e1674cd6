/*
 * Modal dialog that edits two integer delays, one for play and one for fast-forward, on behalf of
 * a SliderDialog. The constructor builds the form, fills both fields from the "DelayDialog"
 * preferences node, then shows itself and blocks until closed. Because it blocks, callers read
 * getPlayDelay, getFastForwardDelay and isCanceled only after construction returns. Storing the
 * fields back into preferences goes through the static saveDelayPrefs, since savePreferences is
 * private.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.dialogs.SliderDialog;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJIntegerField;

public class DelayDialog extends RmaJDialog
{
	private RmaJIntegerField _playDelayFld;
	private RmaJIntegerField _ffDelayFld;
	private ButtonCmdPanel _cmdPanel;
	private SliderDialog _parent;

	protected boolean	_canceled;


	public DelayDialog(SliderDialog parent)
	{
		// The cast relies on SliderDialog being a Dialog, and the true modal flag is what makes
		// the later setVisible call block.
		super((Dialog) parent, true);
		_parent = parent;
		buildControls();
		// Must run after buildControls, because it writes into the fields that method creates.
		loadPreferences();

		setVisible(true);		// show modal
	}

	protected void buildControls()
	{
		GridBagConstraints gbc = null;

		// Two-column grid: labels sit in column 0 with no stretch, fields sit in column 1 with
		// weightx 1 so they take extra width, and the button panel on row 2 spans both columns.
		getContentPane().setLayout(new GridBagLayout());

		setTitle(BrowserI18n.getI18n("DelayDialog.Title").getText());

		JLabel fldLabel = BrowserI18n.getI18n("DelayDialog.PlayLabel").createJLabel();

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(fldLabel, gbc);

		_playDelayFld = new RmaJIntegerField();
		_playDelayFld.setColumns(10);
		fldLabel.setLabelFor(_playDelayFld);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_playDelayFld, gbc);

		fldLabel = BrowserI18n.getI18n("DelayDialog.FastForwardLabel").createJLabel();

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(fldLabel, gbc);

		_ffDelayFld = new RmaJIntegerField();
		_ffDelayFld.setColumns(10);
		fldLabel.setLabelFor(_ffDelayFld);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_ffDelayFld, gbc);

		_cmdPanel = new ButtonCmdPanel(12);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 0.1;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel, gbc);

		addListeners();

		// pack sizes the dialog from the 10-column fields, and the centering over the parent uses
		// that size.
		pack();

		setLocationRelativeTo(getParent());
	}

	protected void addListeners()
	{
		_cmdPanel.addCmdPanelListener(new DelayDialogButtonListener(this));
	}

	private void loadPreferences()
	{
		Preferences prefs =Browser.getBrowserFrame().getPreferences().getNode("DelayDialog");

		// Each key falls back to the parent's current delay when nothing is stored yet, so on a
		// first run the play field shows the slider dialog's play delay.
		int delay = prefs.getInt("playDelay",_parent.getPlayDelay());
		_playDelayFld.setValue(delay);

		delay = prefs.getInt("ffDelay",_parent.getFastForwardDelay());
		_ffDelayFld.setValue(delay);
	}

	private void savePreferences()
	{
		Preferences prefs =Browser.getBrowserFrame().getPreferences().getNode("DelayDialog");

		// Stores whatever integers the fields hold at call time, with no range check here.
		prefs.putInt("playDelay",_playDelayFld.getValue());
		prefs.putInt("ffDelay",_ffDelayFld.getValue());
	}

	/**
	 * Meaningful only after the modal constructor has returned.
	 */
	public boolean isCanceled()
	{
		return _canceled;
	}

	public int getPlayDelay()
	{
		return _playDelayFld.getValue();
	}

	public int getFastForwardDelay()
	{
		return _ffDelayFld.getValue();
	}

	/**
	 * Lets other classes in this package persist the field values, since savePreferences itself is
	 * private.
	 */
	static void saveDelayPrefs(DelayDialog delayDialog) {
		delayDialog.savePreferences();
	}
}

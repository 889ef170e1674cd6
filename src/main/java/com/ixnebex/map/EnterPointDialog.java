/*
 * Shows a modal dialog in which the user types an easting and a northing, filled in beforehand
 * from a given WorldPt. getPoint builds a new WorldPt from the two fields. Both constructors share
 * initDialog, and the button panel reports to an EnterPointButtonListener that receives this
 * dialog. Callers read isCanceled and getPoint once the dialog closes.
 */
package com.ixnebex.map;

import com.ixnebex.client.BrowserI18n;

import hec.map.WorldPt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;

public class EnterPointDialog extends RmaJDialog
{
	private RmaJDecimalField _eastingFld;
	
	private RmaJDecimalField _northingFld;
	
	private ButtonCmdPanel _cmdPanel;
	
	/**
	 * Starts false and is returned by isCanceled; because it is protected, classes in this package
	 * can set it.
	 */
	protected boolean _canceled;

	public EnterPointDialog(
		JFrame owner,
		WorldPt point)
	{
		super(owner, true);
		initDialog(point);
	}
	
	public EnterPointDialog(
		JDialog parent,
		WorldPt point)
	{
		super(parent, true);
		initDialog(point);
	}	
	
	private void initDialog(WorldPt point)
	{
		// Order matters: buildLayout creates the fields and button panel that the listener and
		// setPointValues use. pack must come after them so the dialog is sized to its content
		// before it is centred on its parent.
		buildLayout();
		attachCmdPanelListener();
		setPointValues(point);
		pack();
		setLocationRelativeTo(getParent());
	}

	private void buildLayout()
	{
		setTitle(BrowserI18n.getI18n("PointDlg.Title").getText());
		
		getContentPane().setLayout(new GridBagLayout());
		
		
		JLabel lbl = BrowserI18n.getI18n("PointDlg.Label.Easting").createJLabel();
		
		GridBagConstraints c = new GridBagConstraints();
		// Labels sit in column 0 at their natural size; fields in column 1 take all extra width
		// through weightx 1 and horizontal fill.
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0.0D;
		c.weighty = 0.0D;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add(lbl,c);
		
		_eastingFld = new RmaJDecimalField();
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1.0D;
		c.weighty = 0.0D;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add(_eastingFld,c);
		
		lbl = BrowserI18n.getI18n("PointDlg.Label.Northing").createJLabel();
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0.0D;
		c.weighty = 0.0D;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add(lbl,c);
		
		_northingFld = new RmaJDecimalField();
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 1.0D;
		c.weighty = 0.0D;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add(_northingFld,c);
		
		_cmdPanel = new ButtonCmdPanel(12);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		// Row 10 only places the buttons below the two field rows, since empty grid rows take no
		// space; gridwidth 2 spans both columns.
		c.gridy = 10;
		c.weightx = 1.0D;
		c.weighty = 0.0D;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel,c);
	}
	
	private void attachCmdPanelListener()
	{
		_cmdPanel.addCmdPanelListener(new EnterPointButtonListener(this));
	}
	
	private void setPointValues(WorldPt pt)
	{
		// A null point leaves both fields at their initial values.
		if(pt == null)
		{
			return;
		}
		_eastingFld.setValue(pt.e);
		_northingFld.setValue(pt.n);		
	}
	
	public boolean isCanceled()
	{
		return _canceled;
	}
	
	public WorldPt getPoint()
	{
		double e = _eastingFld.getValueUndefined();
		double n = _northingFld.getValueUndefined();
		return new WorldPt(e,n);
	}


}

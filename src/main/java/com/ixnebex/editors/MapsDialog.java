/*
 * Opens a free-standing frame around a MapTab that shows the map layer list, with a command-button
 * row and a menu bar for adding, importing, removing and editing layers and for keeping the frame
 * on top. The constructor builds the panel first because the menu bar takes its edit menu from the
 * panel's layer panel. It then wires the listeners, fills the panel and sizes the frame. Size and
 * position are restored from and saved to preferences under "MapsDialog", and closeDialog detaches
 * the panel's listeners before hiding.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.map.MapLayerPanel;
import com.ixnebex.ui.MapContainerNode;
import com.ixnebex.ui.MapTab;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;

public class MapsDialog extends RmaJFrame
	{
	private MapTab _mapPanel;
	private ButtonCmdPanel _cmdPanel;
	private JMenuItem _menuClose;
	private JCheckBoxMenuItem _alwaysOnTopMenu;


	public MapsDialog()
		{
		// buildControls must run first: buildMenuBar reads the map panel's layer panel, and
		// addListeners needs the menu item and the button panel.
		buildControls();
		buildMenuBar();
		addListeners();

		_mapPanel.fillPanel();
		pack();
		// Centred on the browser frame as a fallback; setSizeAndLocation may then replace this
		// with the stored size and position.
		setLocationRelativeTo(Browser.getBrowserFrame());
		setSizeAndLocation ();
		toFront ();
		}

	protected void buildControls()
		{
		getContentPane().setLayout(new GridBagLayout());

		setTitle(BrowserI18n.getI18n("MapsDialog.Title").getText());

		// the map panel
		_mapPanel = new MapTab();
		_mapPanel.setShowLayerScrollPane (true);

		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=GridBagConstraints.RELATIVE;
		gbc.gridy=GridBagConstraints.RELATIVE;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.weightx=1.0;
		gbc.weighty=1.0;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.BOTH;
		gbc.insets=RmaInsets.INSETS5505;

		getContentPane().add (_mapPanel,gbc);
		_mapPanel.setParentForDialogs (this);

		// command buttons
		_cmdPanel=new ButtonCmdPanel(12);

		gbc.gridx=GridBagConstraints.RELATIVE;
		gbc.gridy=GridBagConstraints.RELATIVE;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.anchor=GridBagConstraints.SOUTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS5555;

		getContentPane().add (_cmdPanel,gbc);
		}

	private void buildMenuBar()
		{
		// get strings from i18n...
		JMenuBar bar=new JMenuBar();

		JMenu fileMenu=BrowserI18n.getI18n("MapDialog.Menu.Layers").createMenu ();
		bar.add(fileMenu);

		// Each action is added only when the browser frame or the container node supplies one, so
		// the Layers menu may lack any of them.
		Action importMap = Browser.getBrowserFrame().getAction("addMapAction");
		if(importMap!=null)
			fileMenu.add(importMap);

		Action createImageMap=MapContainerNode.createImageImportAction();
		
		if(createImageMap!=null)
			fileMenu.add(createImageMap);
		
		
		Action removeMaps=Browser.getBrowserFrame().getAction("removeMapsFromProjectAction");
		if (removeMaps != null) {
			fileMenu.add(removeMaps);
		}

		fileMenu.addSeparator();
		_menuClose=BrowserI18n.getI18n("MapDialog.Menu.Close").createMenuItem();
		_menuClose.addActionListener (new MapsDialogCloseListener(this));
		fileMenu.add(_menuClose);

		// the edit menu
		MapLayerPanel layerPanel=(MapLayerPanel) _mapPanel.getLayerPanel ();
		// Casts the map panel's layer panel to MapLayerPanel, whose edit menu becomes the second
		// menu on the bar.
		bar.add(layerPanel.getEditMenu ());

		//View Menu
		JMenu viewMenu=BrowserI18n.getI18n("MapDialog.Menu.View").createMenu ();
		bar.add(viewMenu);

		_alwaysOnTopMenu=BrowserI18n.getI18n("MapDialog.Menu.AlwaysOnTop").createCheckBoxMenuItem ();
		viewMenu.add(_alwaysOnTopMenu);

		setJMenuBar(bar);
		}

	protected void closeDialog()
		{
		// Clears the panel's listeners before hiding; setVisible(false) then records the size and
		// position.
		_mapPanel.clearListeners ();
		setVisible(false);

		}

	protected void addListeners()
		{
		_alwaysOnTopMenu.addActionListener (new MapsAlwaysOnTopListener(this));
		_cmdPanel.addCmdPanelListener (new MapsButtonListener(this));
		}

	protected void alwaysOnTopAction()
		{
		this.setAlwaysOnTop (_alwaysOnTopMenu.isSelected());
		}


	protected void setSizeAndLocation()
		{
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation (this,
			"MapsDialog");
		}

	@Override
	public void setVisible(boolean visible)
		{
		super.setVisible (visible);
		// Saved after the frame is hidden, under the same key that setSizeAndLocation reads.
		if (!visible)
			Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation (this,
			"MapsDialog");
		}

	public MapTab getMapTab()
		{
		return _mapPanel;
		}
	
	/**
	 * Package-level accessor for helper listeners, which are given only the dialog.
	 */
	static MapTab getMapPanel(MapsDialog dialog)
		{
		return dialog._mapPanel;
		}
	}

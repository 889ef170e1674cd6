/*
 * Edits a map glyph's drawing properties for each map scale. An outer tab pane holds one TabPanel
 * per scale, and each TabPanel holds one property panel per entry of the glyph's
 * drawing-properties list. buildPanels reads that list and the scale set from the glyph, and it
 * must run before any TabPanel is built, because TabPanel.buildControls reads the dialog's
 * _drawingPropertiesList. Apply and OK save every tab, repaint the active map and rebuild the tabs
 * when a scale was renamed, while the Scale menu adds, deletes or resets scales through the glyph.
 * While the dialog is shown it observes the map panel, so zoom events refresh the current-scale
 * line.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.factories.DrawPropPanelFactory;
import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.DrawPropMapGlyph;
import com.ixnebex.ui.AbstractDrawPropPanel;

import hec.gui.NameDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJTabbedPane;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectMultiListener;
import rma.swing.text.IntegerDocument;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * A dialog to format Drawing Properties.
 *
 */
public class DrawPropDialog extends RmaJDialog implements Observer, ChangeListener
{
	/**
	 * Set only by okButtonAction and cleared each time the dialog is shown; setVisible(false)
	 * repaints the map when it is true.
	 */
	boolean _isOK = false; 
	private DrawPropMapGlyph _glyph = null; 
	private RmaJTextField _currentScaleTxt; 
	private RmaJTabbedPane _scaleTabbedPanel; 
	private JMenuItem _deleteMenuItem; 
	private ButtonCmdPanel _buttonPanel; 

	/**
	 * Binds the Scale menu items to this dialog's methods by the names passed in buildMenus.
	 */
	private ReflectMultiListener _listener; 
	/**
	 * Raised by TabPanel.commitMapScale during an apply, so applyButtonAction knows to rebuild the
	 * scale tabs afterwards.
	 */
	private boolean _needToRebuildPanels = false; 
	/**
	 * The glyph's list of AbstractDrawPropData, shared by every TabPanel and re-read from the
	 * glyph on each buildPanels call.
	 */
	private List _drawingPropertiesList; 


	/**
	 * Delegates to the other constructor, then replaces its localized default title with the given
	 * one.
	 */
	public DrawPropDialog( Frame parent, String title, boolean modal,
		DrawPropMapGlyph glyph)
	{
		this( parent, modal, glyph); 
		setTitle( title); 
	}

	public DrawPropDialog( Frame parent, boolean modal, DrawPropMapGlyph glyph)
	{
		super( parent, modal); 
		setTitle( BrowserI18n.getI18n("DrawingPropDialog.Title").getText()); 
		_glyph = glyph; 
		buildControls(); 
		setLocationRelativeTo( parent); 
		pack(); 
		// Restores window geometry stored under the "DrawPropDialog" key, which setVisible(false)
		// writes back.
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"DrawPropDialog");
	}

	protected void buildControls()
	{
		// One column of three rows: the current-scale text in row 0, the scale tabs in row 1
		// taking all spare space through weights of 1, and the button panel in row 2 growing only
		// in width.
		getContentPane().setLayout( new GridBagLayout()); 
		setSize( 430, 400); 

		// Current Scale Label. 
		_currentScaleTxt = new RmaJTextField( BrowserI18n.getI18n("DrawingPropDialog.CurrentScaleLabel").getText()); 
		_currentScaleTxt.setEditable( false); 
		_currentScaleTxt.setBorder( null); 
		GridBagConstraints c = new GridBagConstraints(); 
		c.gridx = 0; 
		c.gridy = 0; 
		c.gridheight = 1; 
		c.gridwidth = 1; 
		c.anchor = GridBagConstraints.NORTHWEST; 
		c.fill = GridBagConstraints.HORIZONTAL; 
		c.insets = RmaInsets.insets( 5, 5, 0, 5); 
		getContentPane().add( _currentScaleTxt, c); 

		_scaleTabbedPanel = new RmaJTabbedPane(); 
		c.gridx = 0; 
		c.gridy = 1; 
		c.gridheight = 1; 
		c.gridwidth = 1; 
		c.anchor = GridBagConstraints.NORTHWEST; 
		c.fill = GridBagConstraints.BOTH; 
		c.weightx = 1.0; 
		c.weighty = 1.0; 
		c.insets = RmaInsets.insets( 5, 5, 0, 5); 
		getContentPane().add( _scaleTabbedPanel, c); 

		_buttonPanel = new ButtonCmdPanel( 14); 
		_buttonPanel.setApplyAlwaysOn( true); 
		c.gridx = 0; 
		c.gridy = 2; 
		c.gridheight = 1; 
		c.gridwidth = 1; 
		c.anchor = GridBagConstraints.NORTHWEST; 
		c.fill = GridBagConstraints.HORIZONTAL; 
		c.weightx = 1.0; 
		c.weighty = 0.0; 
		c.insets = RmaInsets.insets( 5, 5, 0, 5); 
		getContentPane().add( _buttonPanel, c); 

		buildMenus(); 

		addWindowListener( new DrawPropDialogCloseListener( this)); 

		registerEnterKey( true); 
		registerEscapeKey( true); 

		// Listeners are attached before buildPanels fills the tabs, so the selection change caused
		// by adding the first tab already reaches stateChanged and sets the Delete item.
		_scaleTabbedPanel.addChangeListener( this); 
		_buttonPanel.addCmdPanelListener( new DrawPropButtonListener( this)); 
		updateCurrentScaleLabel(); 
		buildPanels(); 
	}

	protected void buildMenus()
	{
		_listener = new ReflectMultiListener(); 

		JMenuBar menuBar = new JMenuBar(); 
		JMenu menu = new JMenu( "Scale"); 
		menu.setMnemonic('S'); 
		menuBar.add( menu); 

		// Each item is bound by method name, so renaming addTabAction, deleteTabAction or
		// setToDefaultsAction also needs the matching string here changed.
		JMenuItem item = new JMenuItem( "New", KeyEvent.VK_N); 
		item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N, ActionEvent.CTRL_MASK)); 
		item.addActionListener( _listener.add( this,item, "addTabAction")); 
		menu.add( item); 

		_deleteMenuItem = new JMenuItem( "Delete", KeyEvent.VK_D); 
		// Starts disabled; stateChanged enables it whenever a tab other than the first is
		// selected.
		_deleteMenuItem.setEnabled( false); 
		_deleteMenuItem.addActionListener( _listener.add( this,_deleteMenuItem, "deleteTabAction")); 
		menu.add( _deleteMenuItem); 

		menu.addSeparator(); 

		item = new JMenuItem( "Set to Defaults", KeyEvent.VK_S); 
		item.addActionListener( _listener.add( this,item, "setToDefaultsAction")); 
		menu.add( item); 

		setJMenuBar( menuBar); 
	}

	protected void buildPanels()
	{
		// Nothing is rebuilt when the list is null or empty or its first entry is not
		// AbstractDrawPropData, and the existing tabs then stay as they are, since removeAll comes
		// after these checks.
		_drawingPropertiesList = _glyph.getDrawingProperties(); 
		if( _drawingPropertiesList == null || _drawingPropertiesList.size() == 0) return; 
		Object obj = _drawingPropertiesList.get( 0); 
		if( !( obj instanceof AbstractDrawPropData)) return; 

		AbstractDrawPropData drawProps = ( AbstractDrawPropData)obj; 
		// The tab set comes from the first entry's scales alone. Scale 0 becomes the localized
		// default tab at index 0 wherever it sits in the array, and other scales are appended in
		// array order, so {10000, 0, 5000} gives tabs Default, 10000, 5000.
		int[] scales = drawProps.getScales(); 
		_scaleTabbedPanel.removeAll(); 
		for( int i = 0; i < scales.length; i++)
		{
			int scale = scales[i]; 
			if( scale == 0)
			{
				String name = BrowserI18n.getI18n("DrawingPropDialog.DefaultScaleName").getText(); 
				TabPanel panel = createTabPanel( scale); 
				_scaleTabbedPanel.insertTab( name, null, panel,
					null, 0); 
			}
			else
			{
				String title = String.valueOf( scale);  
				_scaleTabbedPanel.addTab( title, createTabPanel( scale)); 
			}
		}
	}

	public TabPanel createTabPanel( int scale)
	{
		return new TabPanel( scale); 
	}

	/**
	 * Acts on the selected scale tab only; see TabPanel.setToDefaults.
	 */
	public void setToDefaultsAction()
	{
		TabPanel panel = ( TabPanel)_scaleTabbedPanel.getSelectedComponent(); 
		panel.setToDefaults(); 
	}

	public void addTabAction()
	{
		String title = BrowserI18n.getI18n("DrawPropDialog.CreateNewScaleTitle").getText(); 
		NameDialog nd = new NameDialog( this, title, true); 
		nd.setNameLabel( BrowserI18n.getI18n("DrawPropDialog.ScaleLabel").getText()); 
		IntegerDocument doc = new IntegerDocument(); 
		// The document enforces a minimum of 1, and an entry RMAIO cannot parse gives the
		// undefined value, which returns below without changes.
		doc.setMin( 1); 
		nd.setNameFieldDocument( doc); 
		nd.setDescriptionVisible( false); 
		nd.setVisible( true); 
		if( nd.isCanceled()) return; 
		int newScale = RMAIO.parseInt( nd.getName()); 
		if( RMAConst.isUndefinedValue( newScale)) return; 
		// Data for the new scale is created in the glyph before the TabPanel, whose constructor
		// fills each property panel from getDataForScale(newScale).
		_glyph.newDrawPropData( newScale); 
		TabPanel selectedPanel = ( TabPanel)_scaleTabbedPanel.getSelectedComponent(); 
		TabPanel panel = new TabPanel( newScale); 
		panel.fillFormFrom( selectedPanel); 

		// Keeps the tabs after the first in descending scale order: the new tab goes before the
		// first tab with a smaller scale, or at the end. With tabs Default, 50000, 10000, a new
		// scale of 20000 passes 50000 and is inserted at index 2, ahead of 10000.
		for( int i = 1; i < _scaleTabbedPanel.getTabCount(); i++)
		{
			TabPanel tabPanel = ( TabPanel)_scaleTabbedPanel.getComponentAt( i); 
			if( newScale > tabPanel.getMapScale())
			{
				_scaleTabbedPanel.insertTab( String.valueOf( newScale), null, panel, null, i); 
				return; 
			}
		}
		_scaleTabbedPanel.addTab( String.valueOf( newScale), panel); 
	}

	public void deleteTabAction()
	{
		TabPanel panel = ( TabPanel)_scaleTabbedPanel.getSelectedComponent(); 
		int scale = panel.getMapScale(); 
		int retval = JOptionPane.showConfirmDialog( this, 
			BrowserI18n.getI18n("DrawPropDialog.DeleteScaleMsg").format( String.valueOf( scale)),
			BrowserI18n.getI18n("DrawPropDialog.DeleteScaleMsg.Title").getText(), 
			JOptionPane.YES_NO_OPTION); 
		if( retval != JOptionPane.YES_OPTION) return; 
		// The scale's data is removed from the glyph and the map repainted; the tab itself
		// disappears only because buildPanels rebuilds every tab from the glyph.
		_glyph.deleteDrawPropertiesForScale( scale); 
		getMapSchematic().paintMap(); 
		buildPanels(); 
	}

	protected MapSchematic getMapSchematic()
	{
		return Browser.getBrowserFrame().getActiveMapWindow(); 
	}

	public DrawPropMapGlyph getMapGlyph()
	{
		return _glyph; 
	}

	/**
	 * Add listeners and put up a dialog. 
	 */
	public void setVisible( boolean show)
	{
		// An active map window is needed in both branches, because map is used here without the
		// null check that updateCurrentScaleLabel makes.
		MapSchematic map = getMapSchematic(); 
		if( show)
		{
			_isOK = false; 
			// Registered on show and removed on hide, so zoom notifications reach update only
			// while the dialog is visible.
			map.getMapPanel().addObserver( this); 
			updateCurrentScaleLabel(); 
		}
		else
		{
			// Repaints only after OK; a cancel or a window close leaves _isOK false and skips it.
			if( _isOK) map.paintMap(); 
			map.getMapPanel().deleteObserver( this); 
			Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this,"DrawPropDialog");
		}
		super.setVisible( show); 

	}

	private void closeWindow( WindowEvent e)
	{
		setVisible( false); 
	}

	/**
	 * Static package entry that routes a window event to the private closeWindow.
	 */
	static void handleWindowClosing( DrawPropDialog dialog, WindowEvent e)
	{
		dialog.closeWindow( e); 
	}

	/**
	 * _isOK is set before apply and hide, so the hide path in setVisible repaints the map once
	 * more.
	 */
	protected void okButtonAction( ActionEvent e)
	{
		_isOK = true; 
		applyButtonAction( e); 
		setVisible( false); 
	}

	protected void applyButtonAction( ActionEvent e)
	{
		int nTabs = _scaleTabbedPanel.getTabCount(); 
		// Cleared first so that only a scale change committed during this apply triggers the
		// rebuild below.
		_needToRebuildPanels = false; 
		for( int i = 0; i < nTabs; i++)
		{
			TabPanel panel = ( TabPanel)_scaleTabbedPanel.getComponentAt( i); 
			// Every scale tab is saved, not only the selected one.
			panel.saveForm(); 
		}
		getMapSchematic().paintMap(); 
		// Reloads the tabs from the glyph so that renamed scales get fresh pages.
		if( _needToRebuildPanels) buildPanels(); 
	}

	void cancelButtonAction( ActionEvent e)
	{
		// Hides first, so setVisible(false) sees the current _isOK, which showing the dialog
		// cleared and only OK sets.
		setVisible( false); 
		_isOK = false; 
	}

	public boolean isOK()
	{
		return _isOK; 
	}

	public void setGlyph( DrawPropMapGlyph glyph)
	{
		_glyph = glyph; 
	}

	public void update( Observable o, Object arg)
	{
		// Only these three notification strings refresh the label; any other argument is ignored.
		if( "zoomIn".equals( arg)
		 || "zoomByFactor".equals( arg)
		 || "showAll".equals( arg))
		{
			updateCurrentScaleLabel(); 
		}
	}

	private void updateCurrentScaleLabel()
	{
		MapSchematic map = getMapSchematic(); 
		String label = BrowserI18n.getI18n("DrawingPropDialog.CurrentScaleLabel").getText(); 
		// With no active map window only the bare label is shown.
		if( map == null)
		{
			_currentScaleTxt.setText( label); 
			return; 
		}
		double scale = map.getMapPanel().viewport().computeMapScale(); 
		// The computed scale is truncated toward zero, so 24999.9 shows as 24999.
		_currentScaleTxt.setText( label + (int) scale); 
	}

	public void stateChanged( ChangeEvent evt)
	{
		int ndx = _scaleTabbedPanel.getSelectedIndex(); 
		// Index 0 holds the scale-0 default tab whenever the scales include 0, and that tab cannot
		// be deleted from the menu.
		_deleteMenuItem.setEnabled( ndx != 0); 
	}

	/**
	 * One scale's page: an editable scale field plus an inner tab per drawing-property panel, all
	 * reading and writing the outer dialog's shared list and tab pane.
	 */
	public class TabPanel extends JPanel implements ChangeListener
	{
		private int _mapScale; 
		private JLabel _useScalelabel; 
		private RmaJIntegerField _mapScaleFld; 
		protected RmaJTabbedPane _tabbedPanel; 

		protected TabPanel( int mapScale)
		{
			super( new GridBagLayout()); 
			_mapScale = mapScale; 
			buildControls(); 
			// Scale 0 is the default page, so its scale field is hidden, and commitMapScale would
			// restore 0 anyway because it is below 1.
			if( _mapScale == 0)
			{
				_useScalelabel.setVisible( false); 
				_mapScaleFld.setVisible( false); 
			}
		}


		/**
		 * Saves the data of every property panel, then commits the edited map scale.
		 */
		public void saveForm()
		{
			// Only AbstractDrawPropPanel components are added to the inner tabs in buildControls,
			// so the cast holds.
			int n = _tabbedPanel.getTabCount(); 
			for( int i = 0; i < n; i++)
			{
				AbstractDrawPropPanel ppPanel = ( AbstractDrawPropPanel)_tabbedPanel.getComponent( i); 
				AbstractDrawPropData drawData = ppPanel.saveDrawPropData(); 
				drawData.save(); 
			}
			// The scale is committed only after all property panels are saved.
			commitMapScale(); 
		}


		protected void buildControls()
		{
			_useScalelabel = BrowserI18n.getI18n("DrawPropDialog.UseBelowScaleLabel").createJLabel(); 
			GridBagConstraints c = new GridBagConstraints(); 
			c.gridx = 0; 
			c.gridy = 1; 
			c.gridheight = 1; 
			c.gridwidth = 1; 
			c.anchor = GridBagConstraints.NORTHWEST; 
			c.fill = GridBagConstraints.NONE; 
			c.weightx = 0.0; 
			c.weighty = 0.0; 
			c.insets = RmaInsets.insets( 5, 5, 0, 5); 
			add( _useScalelabel, c); 

			_mapScaleFld = new RmaJIntegerField( _mapScale, 20); 
			_useScalelabel.setLabelFor( _mapScaleFld); 

			c.gridx = 1; 
			c.gridy = 1; 
			c.gridheight = 1; 
			c.gridwidth = 1; 
			c.anchor = GridBagConstraints.NORTHWEST; 
			c.fill = GridBagConstraints.HORIZONTAL; 
			c.weightx = 1.0; 
			c.weighty = 0.0; 
			c.insets = RmaInsets.insets( 5, 5, 0, 5); 
			add( _mapScaleFld, c); 

			_tabbedPanel = new RmaJTabbedPane(); 
			c.gridx = 0; 
			c.gridy = 10; 
			c.gridheight = 1; 
			c.gridwidth = 2; 
			c.anchor = GridBagConstraints.NORTHWEST; 
			c.fill = GridBagConstraints.BOTH; 
			c.weightx = 1.0; 
			c.weighty = 1.0; 
			c.insets = RmaInsets.insets( 5, 5, 0, 5); 
			add( _tabbedPanel, c); 

			// Null only before buildPanels has first set the list; the page then gets no property
			// tabs.
			if( _drawingPropertiesList == null) return; 
			for( int i = 0; i < _drawingPropertiesList.size(); i++)
			{
				AbstractDrawPropData obj = ( AbstractDrawPropData)_drawingPropertiesList.get( i); 
				// Entries the factory has no panel for are skipped, so the inner tab count can be
				// smaller than the list size.
				AbstractDrawPropPanel panel = DrawPropPanelFactory.getPanel( obj); 
				if( panel == null) continue; 
				// Each panel is filled with its entry's data for this page's scale, which is 0 for
				// the default page.
				panel.fillPanel( obj.getDataForScale( _mapScale)); 
				_tabbedPanel.addTab( panel.getTabName(), panel); 
			}
			_tabbedPanel.addChangeListener( this); 
		}

		/**
		 * Placeholder: copying form values from the given panel is not implemented.
		 */
		void fillFormFrom( TabPanel oldPanel)
		{
			System.out.println( "fillFormFrom:TODO implement me"); 
		}

		/**
		 * Resets every entry of the dialog-wide list, then lets each inner panel reload through
		 * resetPanel.
		 */
		public void setToDefaults()
		{
			for( int i = 0; i < _drawingPropertiesList.size(); i++)
			{
				( ( AbstractDrawPropData)_drawingPropertiesList.get( i)).setDefaults(); 
			}
			int n = _tabbedPanel.getTabCount(); 
			for( int i = 0; i < n; i++)
			{
				AbstractDrawPropPanel ppPanel = ( AbstractDrawPropPanel)_tabbedPanel.getComponent( i); 
				ppPanel.resetPanel(); 
			}
		}

		public void stateChanged( ChangeEvent evt)
		{
		}

		void commitMapScale()
		{
			// An empty or unreadable field, or a scale below 1, puts the old scale back and changes nothing.
			int newScale = _mapScaleFld.getValueUndefined(); 
			if( RMAConst.isUndefinedValue( newScale) || newScale < 1)
			{
				_mapScaleFld.setValue( _mapScale); 
				return; 
			}
			// An unchanged value does nothing and leaves the rebuild flag alone.
			if( newScale == _mapScale) return; 
			// Retitles this page's outer tab, passes the new scale to every entry of the list,
			// then flags a rebuild for applyButtonAction.
			int ndx = _scaleTabbedPanel.indexOfComponent( this); 
			_scaleTabbedPanel.setTitleAt( ndx, String.valueOf( newScale)); 
			_mapScale = newScale; 
			for( int i = 0; i < _drawingPropertiesList.size(); i++)
			{
				( ( AbstractDrawPropData)_drawingPropertiesList.get( i)).setMapScale( newScale); 
			}
			_needToRebuildPanels = true; 
		}

		/**
		 * 0 for the default page.
		 */
		public int getMapScale()
		{
			return _mapScale; 
		}
	}



}

/*
 * Shows the open map windows in a list above a layer selector, and keeps the two in step. Picking
 * a window in the list points the layer panel at that window's map panel, moves this tab's glyph
 * listener onto it and activates the window. When the browser activates a window instead,
 * followWindow selects it in the list with _followingWindow set, so the selection handler does not
 * activate it a second time. Open and close callbacks add and remove list entries, and fillPanel
 * rebuilds the list from the browser frame's windows.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.MapWindow;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.event.ProjectMapListener;
import com.ixnebex.map.MapLayerPanel;
import com.ixnebex.map.MapWindowActivatedListener;
import com.ixnebex.model.Project;

import hec.event.MapGlyphListener;
import hec.map.JLayerSelectorTreePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.help.CSH;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import rma.lang.Modifiable;
import rma.swing.RmaInsets;
import rma.swing.list.RmaListModel;

public class MapTab extends JPanel implements Modifiable, 
	MapGlyphListener, MapWindowActivatedListener
{
	/**
	 * Holds the map list above the layer pane; the split is JSplitPane.VERTICAL_SPLIT, so the
	 * divider runs across the panel.
	 */
	private JSplitPane _horizontalSplitter;
	private JList _mapList;
	protected JPanel _layerPane;
	/**
	 * Replaced rather than cleared by mapOpened and fillPanel, so code that holds this model must
	 * fetch it again through getMapListModel.
	 */
	private RmaListModel _mapListModel;
	private JLayerSelectorTreePanel _layerPanel;
	/**
	 * Window whose map panel carries this tab's glyph listener; null while nothing is selected.
	 */
	private MapWindow _currentMap;
	private JButton _applyButton;
	private ProjectMapListener _projectMapListener;
	private JScrollPane _layerSP;
	private ProjectListener _staticProjectListener;
	// true while the list follows a window that was activated: that following activates no window
	private boolean _followingWindow;


	public MapTab()
	{
		super( new GridBagLayout() );
		buildControls();
		addListeners();
	}

	protected void buildControls()
	{
		_layerPanel = new MapLayerPanel(Browser.getBrowserFrame(), this, 
			Browser.getBrowserFrame(), false, null, 
			false);
		
		String s = ConfigurationProperties.getString("mapTabHelp","map_layers_htm");
	    CSH.setHelpIDString(_layerPanel, s);
	    
	    JLabel jl = BrowserI18n.getI18n("MapTab.TopLabel").createJLabel();
	    GridBagConstraints constraints = new GridBagConstraints();
	    constraints.gridx = 0;
	    constraints.gridy = 0;
	    constraints.weightx = 1.0;
	    constraints.weighty = 0;
	    constraints.anchor = GridBagConstraints.NORTHWEST; 
	    constraints.fill = GridBagConstraints.NONE; 
	    constraints.insets = RmaInsets.INSETS5555;
	    add(jl, constraints);

		_mapListModel = new RmaListModel( false );
		// Reports the full preferred size as the viewport size, so the surrounding scroll pane
		// asks for room for every entry instead of JList's fixed visible row count.
		_mapList = new JList( _mapListModel )
			{
			    @Override
			    public Dimension getPreferredScrollableViewportSize()
			    {
					return getPreferredSize();
				}
			};

		CSH.setHelpIDString( _mapList, "map_pane_htm" );

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = .5;
		constraints.weighty = 1.0;
		constraints.insets = RmaInsets.insets(0, 0, 0, 0);
		_layerPane = new JPanel(new GridBagLayout());
		// One constraints object is reused for every add below, so each field set before an add
		// matters; the layer scroll pane gets weighty 0.7.
		constraints.weighty = .7;
		_layerSP = new JScrollPane(_layerPanel);
		_layerPane.add(_layerSP,constraints);
		
		_applyButton = BrowserI18n.getI18n("Button.Apply").createJButton();
		
		constraints.weighty = 0;
		constraints.gridy++;
		
		constraints.weightx = 0.0; 
		constraints.fill = GridBagConstraints.NONE; 
		constraints.anchor = GridBagConstraints.CENTER;
	    // The Apply button is placed only when the system property parses as "true" in any case; a
	    // missing property gives false. The button is still created and wired, so its enabled
	    // state is kept either way.
	    String hasApply = System.getProperty("MapTab.HasApplyButton");
	    if( Boolean.parseBoolean(hasApply) == true)
	    {
			_layerPane.add(_applyButton,constraints);
	    }
	    
	    // gridy was incremented to 2 above, so the split pane sits under the label at row 0 and
	    // row 1 of this panel stays empty.
	    _horizontalSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(_mapList), _layerPane);
	    _horizontalSplitter.setBorder(null);
	    // Gives the list 40 percent of any extra height when the split pane grows.
	    _horizontalSplitter.setResizeWeight(0.4);
		constraints.weightx = 1.0; 
		constraints.weighty = 1.0; 
		constraints.fill = GridBagConstraints.BOTH; 
		constraints.anchor = GridBagConstraints.NORTHWEST;
	    add(_horizontalSplitter, constraints);
	    
	}

	protected void addListeners()
	{
		addComponentListener(new ProjectTreeShownListener(this));
		_mapList.addListSelectionListener( new MapTabSelectionListener(this) );
		_applyButton.addActionListener( new MapTabApplyListener(this) );
		Browser.getBrowserFrame().addMapWindowActivatedListener( this );
		
		_projectMapListener = new MapTabProjectMapListener(this);
		// The registrations made here on the browser frame and the project are undone in
		// clearListeners; the other three listeners sit on this panel's own components.
		Project.getCurrentProject().addProjectMapListener( _projectMapListener );
		
		_staticProjectListener = new MapTabProjectListener(this);
		Project.getCurrentProject();
		Project.addStaticProjectListener(_staticProjectListener);

	}

	public void setShowLayerScrollPane(boolean showScrolls)
	{
		if( showScrolls )
		{
			_layerSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		else
		{
			_layerSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		}
	}
	
	public void mapListSelectedAction()
	{
		MapWindow mapWindow = (MapWindow)_mapList.getSelectedValue();

		// The glyph listener moves from the old window to the new one, so only one map panel
		// notifies this tab; reselecting the same window removes it and adds it back.
		if( _currentMap != null )
			_currentMap.getMapPanel().removeMapGlyphListener(this);

		if( mapWindow == null ) 
		{
			_layerPanel.setMapPanel(null);
			_applyButton.setEnabled( false );
		}
		else
		{
			_layerPanel.setMapPanel( mapWindow.getMapPanel() );
			_applyButton.setEnabled( true );
			// A selection made by followWindow comes from a window that is already active, so it
			// is not activated again.
			if( !_followingWindow )
				mapWindow.activate();
		}
		_currentMap = mapWindow;

		if( _currentMap != null )
			_currentMap.getMapPanel().addMapGlyphListener(this);
	}

	public void applyAction()
	{
		_layerPanel.apply();
	}
	
	public JSplitPane getSplitter()
	{
		return _horizontalSplitter;
	}

	public boolean isModified()
	{
		return( false );
	}

	@Override
	public void setModified(boolean m)
	{
	}

	public void mapOpened(MapSchematic mw)
	{
		// Adds to the old model, then wraps its backing list in a new model and installs it, so
		// the JList reloads from the whole list; the refresh runnable runs after pending events.
		_mapListModel.addElement( mw );
		_mapListModel = new RmaListModel( false, _mapListModel.getList() );
		_mapList.setModel( _mapListModel );

		SwingUtilities.invokeLater( new MapTabRefreshRunnable(this) );
	}

	public void mapClosed( MapSchematic mw )
	{
		_mapListModel.removeElement( mw );
		// The list then follows the window the browser reports as active; with none, clearing the
		// selection reaches mapListSelectedAction with null and disables Apply.
		mw = Browser.getBrowserFrame().getActiveMapWindow();
		if( mw != null )
			followWindow( mw );
		else 
			_mapList.setSelectedIndex( -1 );
	}

	public void mapActivated( MapWindow activatedMap )
	{
		followWindow( activatedMap );
		// Clearing between the two calls makes the second selection a change, so selection
		// listeners run again even when the activated window was already selected.
		_mapList.setSelectedIndex( -1 );
		followWindow( activatedMap );
	}

	/**
	 * Selects a window that was activated, without activating it again: only a pick that the user
	 * makes in the list activates a window.
	 */
	private void followWindow( MapWindow mapWindow )
	{
		// The flag is reset in finally, so an exception from a selection listener cannot leave the
		// list unable to activate windows.
		_followingWindow = true;
		try
		{
			_mapList.setSelectedValue( mapWindow, true );
		}
		finally
		{
			_followingWindow = false;
		}
	}
	
	public void mapGlyphsChanged()
	{
		mapGlyphsChanged( _currentMap );
	}

	protected void mapGlyphsChanged( MapWindow mapWindow )
	{
		if( mapWindow == null )
		{
			return;
		}
		if( mapWindow.isAddingMaps() )
		{
			return;
		}
		// The layer panel is pointed at the window again when it shows another map panel, or when
		// it already holds glyphs; an empty layer panel on the same map panel is left alone.
		if( _layerPanel.getMapPanel() != mapWindow.getMapPanel() ||
			_layerPanel.getNumberOfGlyphs() > 0)
		{
			_layerPanel.setMapPanel( mapWindow.getMapPanel() );
		}
	}
	
	@Override
	public void mapWindowActivated(MapWindow mapWindow)
	{
		followWindow( mapWindow );
		mapGlyphsChanged(mapWindow);
	}

	public JLayerSelectorTreePanel getLayerPanel()
	{
		return _layerPanel;
	}
	
	public void fillPanel()
	{
		List mapList = Browser.getBrowserFrame().getMapSchematicList();
		// start from an empty list, so a refill does not list the windows twice
		_mapListModel = new RmaListModel( false );
		_mapList.setModel( _mapListModel );
		for( int i = 0; i < mapList.size(); ++i )
			mapOpened( (MapSchematic)mapList.get(i) );
	
		MapSchematic activeMapWindow = Browser.getBrowserFrame().getActiveMapWindow();
	
		// A null active window makes JList.setSelectedValue clear the selection.
		followWindow( activeMapWindow );
	}


	public void setParentForDialogs( JFrame parent )
	{
		_layerPanel.setParentForDialogs( parent );
	}

	/**
	 * Must run before the tab is dropped, or the browser frame and the project keep listeners that
	 * refer to it.
	 */
	public void clearListeners() {
		Browser.getBrowserFrame().removeMapWindowActivatedListener( this );
		Project.getCurrentProject().removeProjectMapListener( _projectMapListener );
		Project.getCurrentProject();
		Project.removeStaticProjectListener(_staticProjectListener);
		
	}

	/**
	 * These static accessors give other classes in this package read access to private fields.
	 */
	static JSplitPane getHorizontalSplitter(MapTab tab)
	{
		return tab._horizontalSplitter;
	}

	static JList getMapList(MapTab tab)
	{
		return tab._mapList;
	}

	static RmaListModel getMapListModel(MapTab tab)
	{
		return tab._mapListModel;
	}

	static ProjectMapListener getProjectMapListener(MapTab tab)
	{
		return tab._projectMapListener;
	}
}

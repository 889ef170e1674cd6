/*
 * Hosts a MapSchematic's map panel in a separate frame, so the map can be shown in its own window
 * and later given back to the schematic with the reattach button. The constructor runs
 * buildControls, addListeners, fillGlyphs and init in that order; later steps rely on the
 * _mapPanel and _reattachButton that buildControls sets. Manager maps added here have their tool
 * glyph wired to this frame's mouse handling, and the frame observes each one so renames refresh
 * the title. Mouse events on map objects go to a MapMouseHandler looked up by the object's class,
 * falling back through superclasses. Most map queries and edits are delegated to the schematic.
 */
package com.ixnebex.client;

import com.ixnebex.map.MapContainer;
import com.ixnebex.map.MapContainerEvent;
import com.ixnebex.map.MapContainerListener;
import com.ixnebex.map.MapToolsGlyph;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.Manager;

import hec.appInterface.ToolBarButtonManager;
import hec.event.MapGlyphListener;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.appInterface.MapApplicationModule;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;

public class MapWindowImpl extends RmaJFrame
        implements MapWindow, PropertyChangeListener, MapContainerListener,
		MapApplicationModule, Observer, MapGlyphListener 
{


	private MapSchematic _mapSchematic = null;
	private MapPanel _mapPanel = null;
    private JButton _reattachButton = null;
	private MapDropTargetListener _dropListener = null; 
    private boolean _addingMaps;
    /**
     * Keys are Class objects and values are MapMouseHandler entries; filled by addMapMouseHandler
     * and emptied by reattachAction.
     */
    private Map _popupMenuMap = new HashMap();
    private ImageIcon _image;
    private MapCompatibilityChecker _mapCompatibilityChecker;
    /**
     * Set by the first init so that any later init call keeps the window's current size and
     * position.
     */
    private boolean _beenPositioned;
    /**
     * Full-cell constraints kept so addAccessoryPanel can place its split pane in the same
     * content-pane cell the map panel used.
     */
    private GridBagConstraints _gbc;
    private JComponent _acccessoryPanel;
	
	/**
	 * buildControls must run before addListeners, because addListeners registers a listener on
	 * _reattachButton and a drop target on _mapPanel, both of which buildControls creates.
	 */
	public MapWindowImpl(MapSchematic map) {
		super();
		_mapSchematic = map;
		buildControls();
		addListeners();
		fillGlyphs();
		init();
	}
	
	public void buildControls() {

		// The platform takes no action on close; the WindowCloseListener registered in
		// addListeners gets the event, and windowClosingAction only hides the frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        getContentPane().setLayout(new GridBagLayout());
		_mapPanel = _mapSchematic.getMapPanel();
		List l = _mapPanel.managerGlyphList();
		MapGlyph mg;
		// Connects each tool glyph already in the panel to this frame's mouse handling;
		// addManagerMap does the same for maps added later.
		for (int i = 0; i < l.size(); ++i) {
			mg = (MapGlyph) l.get(i);
			mg.getMap();
			if (mg instanceof MapToolsGlyph) {
				MapToolsGlyph mtg = (MapToolsGlyph) mg;
				mtg.addMapMouseHandlers(this);
			}
		}
        _gbc = new GridBagConstraints();
        _gbc.gridx = 0;
        _gbc.gridy = 0;
        _gbc.weightx = 1.0;
        _gbc.weighty = 1.0;
        _gbc.anchor = GridBagConstraints.NORTHWEST;
        _gbc.fill = GridBagConstraints.BOTH;
        _gbc.insets = RmaInsets.INSETS0000;
        // In AWT, adding the panel to this content pane removes it from its previous parent;
        // reattachAction hands it back through reAddMapPanel.
        getContentPane().add(_mapPanel, _gbc);
		setTitle(_mapSchematic.getTitle());
		// remove the first button found in the viewport panel;
		// this window adds its own reattach button below
		Component [] c = _mapPanel.getViewportPanel().getComponents();
		for (int i = 0; i < c.length; ++i) {
			if (c[i] instanceof JButton) {
				// The loop breaks right after remove(i), so the index is never used against the
				// shortened component array.
				_mapPanel.getViewportPanel().remove(i);
				break;
			}
		}
        _image = RmaImage.getImageIcon("Images/reattachWindow.gif");
        // The null check means a repeated buildControls call reuses the existing button rather
        // than making a second one.
        if (_reattachButton == null) {
            _reattachButton = new JButton(_image);
            _reattachButton.setMargin(RmaInsets.INSETS0000);
        }
        
        GridBagConstraints gbc = new GridBagConstraints();
        // Cell (2,2) of the viewport panel with zero weights keeps the button at its preferred
        // size, so it takes no extra space from the map.
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(1, 1, 1, 1);

        _mapPanel.getViewportPanel().add(_reattachButton, gbc);
		
	}

    /**
     * Overridable factory, so a subclass can supply its own compatibility checker.
     */
    protected MapCompatibilityChecker createMapCompatibilityChecker(MapWindow w) {
        return new MapCompatibilityChecker(w);
    }
    
    protected MapDropTargetListener createDropListener() {
        return new MapDropTargetListener(this);
    }
	
	protected void addListeners() {
        _dropListener = createDropListener();
		// The DropTarget constructor attaches itself to _mapPanel, so the new object needs no
		// field to keep it.
		new DropTarget(_mapPanel, _dropListener);
		
        _mapCompatibilityChecker = createMapCompatibilityChecker(this);
		_reattachButton.addActionListener(new ReattachButtonListener(this));
		addWindowListener(new WindowCloseListener(this));
	}
    
    public void windowClosingAction() {
        setVisible(false);
    }
	
	/**
	 * Order matters: this frame is hidden first, which also detaches its glyph listener (see
	 * setVisible), and then the panel is returned to the schematic and repainted. Handlers
	 * registered for this window are dropped afterward.
	 */
	public void reattachAction() {
		setVisible(false);
		_mapSchematic.reAddMapPanel();
		_mapSchematic.setVisible(true);
		_mapSchematic.paintMap();
		_popupMenuMap.clear();
	}
	
	protected void fillGlyphs() {
	}
	
	/**
	 * Each call shows the window, but only the first one sizes it: a square 80% of the smaller
	 * screen dimension. For example, on a 1920x1080 screen min(1920,1080)=1080, and 1080*0.8=864
	 * gives an 864x864 frame.
	 */
	protected void init() {
		if (!_beenPositioned) {
			pack();
			Dimension d = _mapSchematic.getSize();
			pack();
			d.height += 20;
			d.width += 20;
			GraphicsConfiguration gc = this.getGraphicsConfiguration();
			Rectangle r = gc.getBounds();
			// square window at 80% of the smaller screen dimension
			double goodSize = Math.min(r.width,r.height) * .8;
			setSize((int)(goodSize),(int)(goodSize));
			setLocationByPlatform(true);
			_beenPositioned = true;
		}
		setVisible(true);
		// ShowWindowTask is queued so it runs on the event thread after the events already
		// pending.
		EventQueue.invokeLater(new ShowWindowTask(this));
		// This is re-added on every init because hiding the frame removes it.
		_mapPanel.addMapGlyphListener(this);
	}
	
	public void addMaps(List l) {
		try {
			_mapPanel.addMaps(l);
		}
		catch(IOException e) {
			System.out.println("addMaps:IOException adding maps " + e);
		}
		Browser.getBrowserFrame().updateActiveNodes(this);
	}
	
	public boolean addManagerMap(MapObjectInterface map) {
        // Extra wiring happens only when the schematic accepts the map. A Manager's tool glyph is
        // linked to this frame, and the frame observes the manager so that update can react to
        // renames.
        if (_mapSchematic.addManagerMap(map)) {
            if (map instanceof Manager) {
                Manager manager = (Manager) map;
                MapGlyph glyph = getMapPanel().findGlyphForMapObject(map);
                if (glyph instanceof MapToolsGlyph) {
                    ((MapToolsGlyph) glyph).addMapMouseHandlers(this);
                }
                manager.addObserver(this);
            }
            return true;
        }
        return false;
	}
    
    public boolean addManagerMap(MapObjectInterface map, boolean update) {
        // Same as the one-argument form, except that the update flag is passed to the schematic.
        if (_mapSchematic.addManagerMap(map, update)) {
            if (map instanceof Manager) {
                Manager manager = (Manager) map;
                MapGlyph glyph = getMapPanel().findGlyphForMapObject(map);
                if (glyph instanceof MapToolsGlyph) {
                    ((MapToolsGlyph) glyph).addMapMouseHandlers(this);
                }
                manager.addObserver(this);
            }
            return true;
        }
        return false;
    }
	
    public boolean isAddingMaps() {
        return _addingMaps;
    }
	
	public boolean containsMapObject(MapObjectInterface map)
	{
		return _mapSchematic.containsMapObject(map);
	}
	
	public boolean addMap(MapObjectInterface map) {
		return _mapSchematic.addMap(map);
	}
	
	public MapPanel getMapPanel() {
		return _mapPanel;
	}
	
	public boolean isManagerCompatible(Manager manager, List browser) {
        return _mapSchematic.isManagerCompatible(manager, browser);
	}
	public boolean isManagerCompatible(MapObjectInterface map) {
        return _mapSchematic.isManagerCompatible(map);
	}

	public void paintMap() {
		_mapPanel.paintMap();
	}
	
	public AnalysisGroup getAnalysisGroup() {
		return _mapSchematic.getAnalysisGroup();
	}
	
	public void setAnalysisGroup(AnalysisGroup group) {
		_mapSchematic.setAnalysisGroup(group);
	}
	
	public void propertyChange(PropertyChangeEvent arg0) {
	}
	
	/**
	 * Acts only on events whose container is, by identity, the map of one of this panel's manager
	 * glyphs. Events from other containers are ignored.
	 */
	public void mapListChanged(MapContainerEvent evt) {
		if (evt == null) {
			return;
		}
		MapContainer mc = evt.getMapContainer();
		if (mc == null) {
            return;
        }
		
		MapObjectInterface hecMap = null;
		if (mc instanceof MapObjectInterface) {
            List l = getMapPanel().managerGlyphList();
            for (int i = 0; i < l.size(); ++i) {
                if (((MapGlyph) l.get(i)).getMap() == mc) {
                    hecMap = (MapObjectInterface) mc;
                    break;
                }
            }
		}
		if (hecMap == null) {
            return;
        }
		
		
		// The view rectangle is captured before the map list changes and handed to
		// SetViewRectRunnable, which is queued on the event thread.
		LocalRect lr = getMapPanel().scale().getViewRect();
		MapIdentifier id = evt.getMapIdentifier();
        // MAP_ADDED adds the map, any other type removes it
        if (evt.getType() == MapContainerEvent.MAP_ADDED) {
            MapObject mapObject = MapObjectFactory.newMapObject(
                    Browser.getBrowserFrame().getCurrentProject(),
                    id);
            // The factory may return null for the identifier, and in that case nothing is added.
            if (mapObject != null) {
                getMapPanel().addMap(mapObject);
            }
        }
        else {
            getMapPanel().removeMap(id);
        }
		EventQueue.invokeLater(new SetViewRectRunnable(this,lr));
		
	}
	/**
	 * Resolves the class by name. If the class is not found, the error is printed, nothing is
	 * registered, and false is returned.
	 */
	public boolean addMapMouseHandler(String className, MapMouseHandler handler) {
		Class c = null;
		try {
            c = Class.forName(className);
        }
		catch(ClassNotFoundException e) {
			System.out.println("addMapMouseHandler:failed to find class " + className + " Error:" + e);
			return false;
		}
		addMapMouseHandler(c, handler);
		return true;
	}
    
    /**
     * Only the exact class key is removed. Entries for subclasses stay in place and continue to
     * win the lookup.
     */
    public void removeMapMouseHandler(Class mapClass) {
        _popupMenuMap.remove(mapClass);
    }
    
    /**
     * Returns true whenever the class loads, even if no handler was registered for it.
     */
    public boolean removeMapMouseHandler(String className) {
		Class c = null;
		try {
            c = Class.forName(className);
        }
		catch(ClassNotFoundException e) {
			return false;
		}
		removeMapMouseHandler(c);
		return true;
    }

    /**
     * Walks up the class chain until a handler is found. For example, if B extends A and only A is
     * registered, the lookup for B misses, recurses to A, and returns A's handler. If no
     * superclass has an entry, getSuperclass eventually returns null and the result is null.
     * Interfaces are never consulted.
     */
    public MapMouseHandler getMapMouseHandler(Class mapObjectClass) {
        if (mapObjectClass == null) {
            return null;
        }
        Object obj = _popupMenuMap.get(mapObjectClass);
        if (!(obj instanceof MapMouseHandler)) {
            return getMapMouseHandler(mapObjectClass.getSuperclass());
        }
        return (MapMouseHandler) obj;
    }

	/**
	 * The handler is chosen from the first object's class alone, but that handler receives the
	 * whole array.
	 */
	public boolean objectPopupMenu(NamedType [] objs, LocalPt pt) {
        if (objs == null || pt == null || objs.length == 0) return false;
        Object obj = getMapMouseHandler(objs[0].getClass());
        if (!(obj instanceof MapMouseHandler)) {
            return false;
        }
		MapMouseHandler app = (MapMouseHandler) obj;
		return app.objectPopupMenu(objs, pt);
	}
    
    public boolean objectPopupMenu(NamedType obj, LocalPt pt) {
        if (obj == null || pt == null) return false;
        MapMouseHandler app = getMapMouseHandler(obj.getClass());
        if (app == null) {
            return false;
        }
        return app.objectPopupMenu(obj, pt);        
    }
	
	public boolean objectDoubleClick(NamedType obj, LocalPt pt) {
        if (obj == null || pt == null) return false;
        MapMouseHandler app = getMapMouseHandler(obj.getClass());
        if (app == null) {
            return false;
        }
        return app.objectDoubleClick(obj, pt);
	}

    public ToolBarButtonManager getToolBarButtonManager() {
        return null;
    }

    /**
     * Every glyph is reported as holding a write lock in this window.
     */
    public boolean hasWriteLock(MapGlyph glyph) {
        return true;
    }

    public void actionPerformed(ActionEvent ae) {
    }

    public void addMapMouseHandler(Class mapClass, MapMouseHandler handler) {
        // put replaces any handler already stored for that exact class.
        _popupMenuMap.put(mapClass, handler);
    }

    // if a map from this window is a manager and it is renamed
    public void update(Observable observable, Object notice) {
        if (observable == null || notice == null) return;
        // If the renamed manager is still in this panel, the title is refreshed. Otherwise the
        // frame stops observing it, so no further notices arrive from that manager.
        if ("NAME_CHANGED".equals(notice)) {
            List l = getMapPanel().managerGlyphList();
            for (int i = 0; i < l.size(); ++i) {
                if (((MapGlyph) l.get(i)).getMap() == observable) {
                    updateTitle();
                    return;
                }
            }
            observable.deleteObserver(this);
        }
    }

    protected void updateTitle()
    {
        setTitle(_mapSchematic.getTitle());
    }

    public void mapGlyphsChanged()
    {
        updateTitle();
    }
    
    /**
     * Hiding also detaches this frame as the panel's glyph listener, and init attaches it again.
     * Showing the frame leaves the listener untouched.
     */
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
        if (!isVisible) _mapPanel.removeMapGlyphListener(this);
    }

    public void activate() {
        // The bring-to-front work is queued on the event thread rather than run by the caller.
        EventQueue.invokeLater(new MapWindowToFrontRunnable(this));
    }

    public MapSchematic getMapSchematic()
    {
        return _mapSchematic;
    }

    public void addAccessoryPanel(JComponent c, int align)
    {
        if (c == null) return;
        _acccessoryPanel = c;
        JSplitPane newContentPane;
        
        // SwingConstants.LEFT puts the accessory on the left. Any other align value puts it on the
        // right of the map.
        if (align == SwingConstants.LEFT) {
            newContentPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, c, _mapPanel);
        }
        else {
            newContentPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _mapPanel, c);
        }
        newContentPane.setOneTouchExpandable(true);
        // Putting _mapPanel into the split pane removes it from the content pane, so the split
        // pane takes over the cell described by _gbc.
        getContentPane().add(newContentPane, _gbc);
    }
    
    public JComponent getAccessoryPanel() {
        return _acccessoryPanel;
    }
    
    /**
     * A package-level static accessor that reads the schematic field directly.
     */
    static MapSchematic schematicOf(MapWindowImpl m)
    {
        return m._mapSchematic;
    }
}

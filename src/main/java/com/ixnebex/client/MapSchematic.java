package com.ixnebex.client;

import com.ixnebex.editors.DataEditor;
import com.ixnebex.factories.MapPanelFactory;
import com.ixnebex.map.MapToolsGlyph;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;
import com.ixnebex.ui.RmaMapPanel;

import hec.map.MapGlyph;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;

import org.jdom.Element;

/**
 * A map window in the browser's desktop. It shows its maps and managers in an RmaMapPanel (made
 * by MapPanelFactory), answers clicks on map objects through the handlers registered per object
 * class, and can be detached into a frame of its own (MapWindowImpl) and reattached.
 * F5 draws the map again.
 */
public class MapSchematic extends DataEditor implements MapWindow
{
	private static final long serialVersionUID = 1L;

	/** Listeners added to every map window made from now on. */
	private static final List<InternalFrameAdapter> _staticListeners = new ArrayList<InternalFrameAdapter>();

	private RmaMapPanel _mapPanel;
	private MapCompatibilityChecker _compatibilityChecker;
	private MapWindowImpl _mapWindow;
	/** The saved geometry of the detached window, applied once by MapSchematicLayout. */
	private Element _stateElement;
	private AnalysisGroup _analysisGroup;
	/**
	 * On by default. Syncing also needs the project setting to be on.
	 */
	private boolean _syncMapWindows = true;
	/**
	 * True while several maps are added, so the browser is told once at the end instead of for
	 * each map.
	 */
	private boolean _addingMaps;
	/** The panel's corner button, put back when the panel comes back from a detached window. */
	private JButton _cornerButton;
	/**
	 * The button's cell in the viewport's GridBagLayout, read while the button is still laid out
	 * there.
	 */
	private GridBagConstraints _cornerConstraints;

	/**
	 * An empty map window, as made when a saved layout is loaded (see loadState).
	 */
	public MapSchematic()
	{
		// No default maps; loadState adds the saved ones.
		this("", false);
	}

	/**
	 * A map window with the project's default maps.
	 */
	public MapSchematic(String title)
	{
		this(title, true);
	}

	private MapSchematic(String title, boolean addDefaultMaps)
	{
		super();
		setTitle(title);
		setIconifiable(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		_mapPanel = MapPanelFactory.createMapPanel();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_mapPanel, BorderLayout.CENTER);
		_compatibilityChecker = new MapCompatibilityChecker(this);
		// The drop target registers itself on the panel, so the object need not be kept.
		new DropTarget(_mapPanel, new MapDropTargetListener(this));
		addComponentListener(new MapSchematicResizeListener(this));
		addInternalFrameListener(new MapSchematicFrameListener(this));
		addInternalFrameListener(new SchematicCloseListener(this));
		addInternalFrameListener(new MapTabFrameListener());
		// Read under the lock, so a listener added or removed on another thread cannot change the
		// list mid-loop.
		synchronized (_staticListeners)
		{
			for (int i = 0; i < _staticListeners.size(); i++)
				addInternalFrameListener(_staticListeners.get(i));
		}
		// With WHEN_IN_FOCUSED_WINDOW, F5 works wherever the focus is inside this frame.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "paintMap");
		getRootPane().getActionMap().put("paintMap", new PaintMapAction());

		Project prj = Project.getCurrentProject();
		if (prj != null)
		{
			_mapPanel.viewport().setDrawGrids(prj.shouldDrawMapGrids());
			Color c = prj.getMapBackgroundColor();
			if (c != null)
				_mapPanel.viewport().setBackgroundColor(c);
			if (addDefaultMaps && prj.shouldShowMaps())
			{
				// the browser hears of the maps when the window is first activated
				List maps = prj.getDefaultMaps();
				// Suppresses the browser update in addMap for each default map.
				_addingMaps = true;
				for (int i = 0; i < maps.size(); i++)
					addMap((MapObjectInterface) maps.get(i));
				_addingMaps = false;
			}
		}
		setSize(600, 450);
	}

	/**
	 * The listener hears the frame events of every map window, open or made later.
	 */
	public static void addStaticInternalFrameListener(InternalFrameAdapter l)
	{
		synchronized (_staticListeners)
		{
			// A null or already registered listener is ignored, so no window gets it twice.
			if (l == null || _staticListeners.contains(l))
				return;
			_staticListeners.add(l);
		}
		// Windows already open get the listener here; windows made later get it in the
		// constructor.
		List maps = openMapWindows();
		for (int i = 0; i < maps.size(); i++)
			((MapSchematic) maps.get(i)).addInternalFrameListener(l);
	}

	public static void removeStaticInternalFrameListener(InternalFrameAdapter l)
	{
		synchronized (_staticListeners)
		{
			_staticListeners.remove(l);
		}
		List maps = openMapWindows();
		for (int i = 0; i < maps.size(); i++)
			((MapSchematic) maps.get(i)).removeInternalFrameListener(l);
	}

	private static List openMapWindows()
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		// An empty list when there is no browser frame, so callers can loop without a null check.
		return frame == null ? new ArrayList() : frame.getMapSchematicList();
	}

	@Override
	public RmaMapPanel getMapPanel()
	{
		return _mapPanel;
	}

	@Override
	public void paintMap()
	{
		_mapPanel.paintMap();
	}

	@Override
	public String toString()
	{
		return getTitle();
	}

	// ------------------------------------------------------------------ maps

	/**
	 * Adds the map; a manager's layer goes with the manager layers.
	 * @return false if the map is shown already or cannot be drawn
	 */
	@Override
	public boolean addMap(MapObjectInterface map)
	{
		if (map == null)
			return false;
		// Managers go to the manager layers, and that path also paints and updates the browser.
		if (map instanceof Manager)
			return addManagerMap(map);
		// The panel returns false for a map it already shows, so handlers are registered once per
		// map.
		boolean added = _mapPanel.addMap(map);
		if (added)
		{
			addMouseHandlers(map);
			updateActiveNodes();
		}
		return added;
	}

	/**
	 * Adds the map under the other map layers.
	 */
	public boolean appendMap(MapObject map)
	{
		if (!addMap(map))
			return false;
		// Moved to index 0, which puts it under the other map layers. The list is set back and
		// drawn again because its order changed.
		MapGlyph glyph = _mapPanel.findGlyphForMapObject(map);
		List glyphs = _mapPanel.glyphList();
		// If the glyph is not in this list, remove returns false and the order is left alone.
		if (glyph != null && glyphs.remove(glyph))
		{
			glyphs.add(0, glyph);
			_mapPanel.setGlyphList(glyphs);
			_mapPanel.paintMap();
		}
		return true;
	}

	/**
	 * Adds the maps of the list (MapObjectInterface items); the browser hears of it once after.
	 */
	public void addMaps(List maps)
	{
		if (maps == null)
			return;
		// The flag is reset in finally, so a failing map cannot silence the browser updates of
		// later adds.
		_addingMaps = true;
		try
		{
			for (int i = 0; i < maps.size(); i++)
			{
				if (maps.get(i) instanceof MapObjectInterface)
					addMap((MapObjectInterface) maps.get(i));
			}
		}
		finally
		{
			_addingMaps = false;
		}
		// One browser update for the whole batch, even if no map was added.
		updateActiveNodes();
	}

	@Override
	public boolean addManagerMap(MapObjectInterface map)
	{
		return addManagerMap(map, true);
	}

	/**
	 * Adds the manager's layer; with update the map is drawn again and the browser marks the
	 * manager as shown.
	 */
	public boolean addManagerMap(MapObjectInterface map, boolean update)
	{
		if (map == null || !_mapPanel.addManagerMap(map))
			return false;
		addMouseHandlers(map);
		// With update false, a caller can add several managers and paint once.
		if (update)
		{
			paintMap();
			updateActiveNodes();
		}
		return true;
	}

	/**
	 * A layer with map tools registers its click handlers on this window and, while detached, on
	 * the detached window.
	 */
	private void addMouseHandlers(MapObjectInterface map)
	{
		MapGlyph glyph = _mapPanel.findGlyphForMapObject(map);
		if (glyph instanceof MapToolsGlyph)
		{
			((MapToolsGlyph) glyph).addMapMouseHandlers(this);
			// Only a detached window that is shown gets the handlers too.
			if (_mapWindow != null && _mapWindow.isVisible())
				((MapToolsGlyph) glyph).addMapMouseHandlers(_mapWindow);
		}
	}

	/**
	 * Takes the map (or manager) off this window.
	 */
	public void removeMap(MapObjectInterface map)
	{
		MapGlyph glyph = _mapPanel.findGlyphForMapObject(map);
		// A map that is not on this window is ignored.
		if (glyph == null)
			return;
		if (glyph instanceof MapToolsGlyph)
		{
			((MapToolsGlyph) glyph).removeMapMouseHandlers(this);
			// Removed from the detached window even when it is hidden, so handlers registered
			// while it was shown go too.
			if (_mapWindow != null)
				((MapToolsGlyph) glyph).removeMapMouseHandlers(_mapWindow);
		}
		// Manager layers and plain maps leave the panel by different calls; plain maps are removed
		// by their identifier.
		if (_mapPanel.managerGlyphList().contains(glyph))
			_mapPanel.removeManagerMap(map);
		else
			_mapPanel.removeMap(map.getMapIdentifier());
		paintMap();
		updateActiveNodes();
	}

	/**
	 * Takes the manager's layer off this window, if shown, before it is shown again.
	 */
	public void cleanGlyphs(Manager manager)
	{
		if (manager instanceof MapObjectInterface && containsMapObject((MapObjectInterface) manager))
			removeMap((MapObjectInterface) manager);
	}

	public boolean containsMapObject(MapObjectInterface map)
	{
		return _mapPanel.hasMap(map);
	}

	@Override
	public boolean isAddingMaps()
	{
		return _addingMaps;
	}

	@Override
	public boolean isManagerCompatible(Manager manager, List dependencies)
	{
		return _compatibilityChecker.isManagerCompatible(manager, dependencies);
	}

	@Override
	public boolean isManagerCompatible(MapObjectInterface map)
	{
		return _compatibilityChecker.isManagerCompatible(map);
	}

	@Override
	public AnalysisGroup getAnalysisGroup()
	{
		return _analysisGroup;
	}

	public void setAnalysisGroup(AnalysisGroup group)
	{
		_analysisGroup = group;
		updateActiveNodes();
	}

	private void updateActiveNodes()
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		// While maps are being added, the browser is not told; the batch caller updates it once.
		if (frame != null && !_addingMaps)
			frame.updateActiveNodes(this);
	}

	// ------------------------------------------------------------------ synchronised views

	public boolean shouldSyncMapWindows()
	{
		return _syncMapWindows;
	}

	public void setSyncMapWindows(boolean sync)
	{
		_syncMapWindows = sync;
	}

	/**
	 * When the project synchronises map windows and this window takes part, the other taking
	 * windows show the area this window shows.
	 */
	public void synchronizeMapWindows()
	{
		Project prj = Project.getCurrentProject();
		// Syncing needs both the project setting and this window's own setting to be on.
		if (prj == null || !prj.shouldSyncMapWindows() || !_syncMapWindows)
			return;
		BrowserFrame frame = Browser.getBrowserFrame();
		if (frame == null)
			return;
		WorldRect view = _mapPanel.scale().getWorldRect();
		List maps = frame.getMapSchematicList();
		for (int i = 0; i < maps.size(); i++)
		{
			MapSchematic other = (MapSchematic) maps.get(i);
			if (other == this || !other.shouldSyncMapWindows())
				continue;
			// wr2lr turns this window's world rectangle into the other panel's local coordinates,
			// which zoomIn takes.
			other.getMapPanel().scale().zoomIn(other.getMapPanel().scale().wr2lr(view));
			// The scroll bars are reset after the zoom so they match the new view.
			other.getMapPanel().resetScrollbars();
			other.paintMap();
		}
	}

	// ------------------------------------------------------------------ window

	/**
	 * Brings the window to the front: the detached window when detached.
	 */
	@Override
	public void activate()
	{
		// Detached means a map window exists and the panel is no longer in this content pane.
		if (_mapWindow != null && _mapPanel.getParent() != getContentPane())
		{
			if (_mapWindow.isVisible())
			{
				// Raised later on the event queue, after the current event has finished.
				EventQueue.invokeLater(new MapWindowRaiseTask(this, _mapWindow));
				return;
			}
			// the detached window was closed: the map comes back here
			_mapWindow.reattachAction();
		}
		super.activate();
	}

	static void activateMapWindow(MapSchematic schematic, MapWindowImpl mapWindow)
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		// An older detached window, since replaced, does not update the browser.
		if (frame != null && schematic._mapWindow == mapWindow)
			frame.updateActiveNodes(mapWindow);
	}

	/**
	 * The size the map canvas has in the window: the panel's viewport area less its scroll bars.
	 */
	public Dimension getViewportSize()
	{
		JPanel vp = _mapPanel.getViewportPanel();
		Dimension d = vp.getSize();
		Component[] c = vp.getComponents();
		for (int i = 0; i < c.length; i++)
		{
			// Only visible scroll bars take space; the corner button and other components are not
			// subtracted.
			if (!(c[i] instanceof JScrollBar) || !c[i].isVisible())
				continue;
			// For example, 600x450 with a visible 17-pixel vertical bar gives 583x450.
			if (((JScrollBar) c[i]).getOrientation() == JScrollBar.VERTICAL)
				d.width -= c[i].getWidth();
			else
				d.height -= c[i].getHeight();
		}
		// Never below 1x1, even before the panel is laid out at 0x0.
		d.width = Math.max(1, d.width);
		d.height = Math.max(1, d.height);
		return d;
	}

	/**
	 * Moves the map panel into a frame of its own (MapWindowImpl) and hides this window; the
	 * frame's reattach button brings it back.
	 */
	public void detachMapAction()
	{
		if (_mapWindow != null && _mapPanel.getParent() != getContentPane())
		{
			if (_mapWindow.isVisible())
			{
				// Already detached and shown, so it is only raised and no second window is made.
				_mapWindow.toFront();
				return;
			}
			// the detached window was closed: take the map back before detaching it again
			_mapWindow.reattachAction();
		}
		JPanel vp = _mapPanel.getViewportPanel();
		Component[] c = vp.getComponents();
		for (int i = 0; i < c.length; i++)
		{
			// Only the first button is kept as the corner button.
			if (c[i] instanceof JButton)
			{
				_cornerButton = (JButton) c[i];
				_cornerConstraints = ((GridBagLayout) vp.getLayout()).getConstraints(c[i]);
				break;
			}
		}
		if (_mapWindow != null)
			_mapWindow.dispose();
		_mapWindow = new MapWindowImpl(this);
		// The saved geometry is applied later on the event queue, after the new window has been
		// made.
		if (_stateElement != null)
			EventQueue.invokeLater(new MapSchematicLayout(this));
		// Only this internal frame hides; the detached window now shows the map.
		setVisible(false);
		_mapWindow.paintMap();
	}

	/**
	 * Takes the map panel back from the detached window.
	 */
	public void reAddMapPanel()
	{
		JPanel vp = _mapPanel.getViewportPanel();
		Component[] c = vp.getComponents();
		for (int i = 0; i < c.length; i++)
		{
			// Every button in the viewport is removed and the saved corner button goes back in its
			// old cell, so only one remains.
			if (c[i] instanceof JButton)
				vp.remove(c[i]);
		}
		if (_cornerButton != null)
			vp.add(_cornerButton, _cornerConstraints);
		getContentPane().add(_mapPanel, BorderLayout.CENTER);
		new DropTarget(_mapPanel, new MapDropTargetListener(this));
		// The content pane is laid out again with the panel back in it.
		revalidate();
	}

	/**
	 * The detached window, or null if the map was never detached.
	 */
	public MapWindowImpl getMapWindow()
	{
		return _mapWindow;
	}

	static MapWindowImpl getMapWindow(MapSchematic schematic)
	{
		return schematic._mapWindow;
	}

	static Element getStateElement(MapSchematic schematic)
	{
		return schematic._stateElement;
	}

	static void setStateElement(MapSchematic schematic, Element element)
	{
		schematic._stateElement = element;
	}

	/**
	 * Called when the window is closing: the detached window goes too.
	 */
	public void closeWindow()
	{
		if (_mapWindow != null)
		{
			// Cleared so that activate and detachMapAction find no detached window afterwards.
			_mapWindow.dispose();
			_mapWindow = null;
		}
	}

	// ------------------------------------------------------------------ layouts

	/**
	 * Adds the view (zoom, origin), the shown maps (paths relative to the project) and the
	 * detached window's place to the saved state.
	 */
	@Override
	public void saveState(Element state)
	{
		super.saveState(state);
		// loadState reads only the origin back; the view is restored from the whole state element.
		state.setAttribute("zoom", String.valueOf(_mapPanel.scale().getZoom()));
		state.setAttribute("origin", _mapPanel.scale().getOrigin().toString());
		Project prj = Project.getCurrentProject();
		// Background glyphs come first, then the others, so the maps are reloaded in the same
		// order.
		List glyphs = _mapPanel.backGroundGlyphList();
		glyphs.addAll(_mapPanel.glyphList());
		for (int i = 0; i < glyphs.size(); i++)
		{
			MapObjectInterface map = ((MapGlyph) glyphs.get(i)).getMap();
			MapIdentifier mi = map == null ? null : map.getMapIdentifier();
			// Layers without a file path cannot be reloaded and are left out.
			if (mi == null || mi.getPath() == null)
				continue;
			Element child = new Element("Map");
			// The path is stored relative to the project when there is one, and loadState resolves
			// it through the project.
			child.setAttribute("path", prj == null ? mi.getPath() : prj.getRelativePath(mi.getPath()));
			state.addContent(child);
		}
		// Geometry is saved only for a detached window that is shown; loadState detaches again
		// when it finds this element.
		if (_mapWindow != null && _mapWindow.isVisible())
		{
			Element w = new Element("MapWindow");
			w.setAttribute("width", String.valueOf(_mapWindow.getWidth()));
			w.setAttribute("height", String.valueOf(_mapWindow.getHeight()));
			w.setAttribute("positionX", String.valueOf(_mapWindow.getX()));
			w.setAttribute("positionY", String.valueOf(_mapWindow.getY()));
			state.addContent(w);
		}
	}

	@Override
	public void loadState(Element state)
	{
		super.loadState(state);
		if (state == null)
			return;
		Project prj = Project.getCurrentProject();
		List children = state.getChildren("Map");
		// Without a current project no maps are restored, since paths are resolved through it.
		for (int i = 0; prj != null && i < children.size(); i++)
		{
			String path = ((Element) children.get(i)).getAttributeValue("path");
			MapObjectInterface map = prj.getMap(path);
			// A saved map the project no longer has is skipped.
			if (map != null)
				addMap(map);
		}
		String origin = state.getAttributeValue("origin");
		if (origin != null)
		{
			WorldPt pt = new WorldPt();
			pt.init(origin);
			// The view is restored later on the event queue, after the maps above have been added.
			EventQueue.invokeLater(new MapSchematicViewRestorer(this, state, pt));
		}
		Element w = state.getChild("MapWindow");
		if (w != null)
		{
			// Set before detachMapAction, which schedules the layout only when this element is
			// set.
			_stateElement = w;
			detachMapAction();
		}
	}

	@Override
	public boolean load()
	{
		// Nothing to read: the maps come from the project and the saved layout.
		return true;
	}

	/** Map windows keep no undo history. */
	@Override
	public void undo()
	{
	}

	@Override
	public void redo()
	{
	}

	/**
	 * Action that repaints the schematic's map when it fires.
	 */
	class PaintMapAction extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent evt)
		{
			MapSchematic.this.paintMap();
		}
	}
}

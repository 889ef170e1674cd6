// Stand-in for the outside class hec.map.MapPanel: a map view. It holds three layer lists - the
// background layers, the map layers and the model (manager) layers, each drawn in list order
// (bottom first) - and draws them through its MapScale on its MapCanvas. It pans (scroll bars,
// the scroll methods, setOrigin), zooms (mouse wheel, the zoom tool, showAll) and runs the mouse
// tool picked on its tool panel. Listeners hear when the glyphs change and when a drawing is done.
package hec.map;

import hec.event.MapGlyphListener;
import hec.map.event.PaintCompleteEvent;
import hec.map.event.PaintCompleteListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;

public class MapPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private static final int SCROLL_RANGE = 1000;

	private final MapScale _scale = new MapScale();
	private final MapCanvas _canvas;
	private final JPanel _viewportPanel = new JPanel(new GridBagLayout());
	private final JScrollBar _hBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, SCROLL_RANGE, 0, SCROLL_RANGE);
	private final JScrollBar _vBar = new JScrollBar(JScrollBar.VERTICAL, 0, SCROLL_RANGE, 0, SCROLL_RANGE);
	private boolean _settingScrollbars;
	private MapToolPanel _toolPanel;
	private MapMouseAdapter _mapTool;

	private List<MapGlyph> _backgroundGlyphs = new ArrayList<MapGlyph>();
	private List<MapGlyph> _glyphs = new ArrayList<MapGlyph>();
	private List<MapGlyph> _managerGlyphs = new ArrayList<MapGlyph>();
	private List<MapPosition> _managerOrder = new ArrayList<MapPosition>();
	private boolean _shownAll;
	private boolean _showAllPending;

	private final List<MapGlyphListener> _glyphListeners = new CopyOnWriteArrayList<MapGlyphListener>();
	private final List<PaintCompleteListener> _paintListeners = new CopyOnWriteArrayList<PaintCompleteListener>();
	private final Object _paintLock = new Object();
	private long _paintsDone;

	public MapPanel()
	{
		super(new BorderLayout());
		_canvas = new MapCanvas(this);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		_viewportPanel.add(_canvas, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		_viewportPanel.add(_vBar, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		_viewportPanel.add(_hBar, gbc);
		JButton allButton = new JButton("*");
		allButton.setToolTipText("Zoom to All");
		allButton.setMargin(new Insets(0, 0, 0, 0));
		allButton.addActionListener(e -> showAll());
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		_viewportPanel.add(allButton, gbc);
		_hBar.addAdjustmentListener(e -> scrollbarMoved());
		_vBar.addAdjustmentListener(e -> scrollbarMoved());
		_canvas.addMouseWheelListener(this::wheelZoom);
		add(_viewportPanel, BorderLayout.CENTER);
		_toolPanel = createDefaultMapTools();
		if (_toolPanel != null)
			add(_toolPanel, BorderLayout.WEST);
	}

	/**
	 * The tool panel: the pointer tool (picked at start) and the zoom tool (click zooms in, Shift or
	 * right click zooms out, a dragged box zooms to the box).
	 */
	public MapToolPanel createDefaultMapTools()
	{
		MapToolPanel panel = new MapToolPanel(this);
		ButtonGifStrings pointer = new ButtonGifStrings();
		pointer.toolTipText = "Pointer";
		pointer.adapter = PointerMouseAdapter.class.getName();
		pointer.borderPainted = true;
		JToggleButton pointerButton = new JToggleButton("P");
		panel.addToolButton(pointerButton, pointer);
		ButtonGifStrings zoom = new ButtonGifStrings();
		zoom.toolTipText = "Zoom";
		zoom.adapter = ZoomMouseAdapter.class.getName();
		zoom.borderPainted = true;
		panel.addToolButton(new JToggleButton("Z"), zoom);
		EventQueue.invokeLater(() -> {
			if (_mapTool == null)
				pointerButton.setSelected(true);
		});
		return panel;
	}

	public MapScale scale()
	{
		return _scale;
	}

	public MapCanvas viewport()
	{
		return _canvas;
	}

	/** The panel holding the canvas, the scroll bars and the corner button. */
	public JPanel getViewportPanel()
	{
		return _viewportPanel;
	}

	/** Installs the mouse tool of the given class (made with (MapPanel, MapCanvas)) on the canvas. */
	void setMapTool(String adapterClassName)
	{
		MapMouseAdapter tool;
		try
		{
			Class<?> c = Class.forName(adapterClassName);
			Constructor<?> ctor = c.getConstructor(MapPanel.class, MapCanvas.class);
			tool = (MapMouseAdapter) ctor.newInstance(this, _canvas);
		}
		catch (ReflectiveOperationException | ClassCastException | LinkageError ex)
		{
			System.out.println("setMapTool:cannot make map tool " + adapterClassName + ": " + ex);
			return;
		}
		if (_mapTool != null)
		{
			_canvas.removeMouseListener(_mapTool);
			_canvas.removeMouseMotionListener(_mapTool);
		}
		_mapTool = tool;
		_canvas.addMouseListener(tool);
		_canvas.addMouseMotionListener(tool);
		Cursor cursor = tool.getCursor();
		_canvas.setCursor(cursor != null ? cursor : Cursor.getDefaultCursor());
	}

	public void selectNextMapTool()
	{
		if (_toolPanel != null)
			_toolPanel.selectTool(1);
	}

	public void selectPrevMapTool()
	{
		if (_toolPanel != null)
			_toolPanel.selectTool(-1);
	}

	// ---- layers

	public List<MapGlyph> backGroundGlyphList()
	{
		return new ArrayList<MapGlyph>(_backgroundGlyphs);
	}

	public List<MapGlyph> glyphList()
	{
		return new ArrayList<MapGlyph>(_glyphs);
	}

	public List<MapGlyph> managerGlyphList()
	{
		return new ArrayList<MapGlyph>(_managerGlyphs);
	}

	public void setBackgroundGlyphList(List glyphs)
	{
		_backgroundGlyphs = copyGlyphs(glyphs);
		fireGlyphsChanged();
	}

	public void setGlyphList(List glyphs)
	{
		_glyphs = copyGlyphs(glyphs);
		fireGlyphsChanged();
	}

	public void setManagerGlyphList(List glyphs)
	{
		_managerGlyphs = copyGlyphs(glyphs);
		fireGlyphsChanged();
	}

	/** The layer positions (MapPosition) by glyph class; a model layer added later goes there. */
	public void setManagerOrder(List positions)
	{
		_managerOrder = new ArrayList<MapPosition>();
		if (positions == null)
			return;
		for (Object o : positions)
		{
			if (o instanceof MapPosition)
				_managerOrder.add((MapPosition) o);
		}
	}

	private static List<MapGlyph> copyGlyphs(List glyphs)
	{
		List<MapGlyph> l = new ArrayList<MapGlyph>();
		if (glyphs != null)
		{
			for (Object o : glyphs)
			{
				if (o instanceof MapGlyph)
					l.add((MapGlyph) o);
			}
		}
		return l;
	}

	/**
	 * Adds the map as a model layer when its identifier says it is a manager, as a background layer
	 * when it says background, else as a map layer; a MapObject is loaded first. False when the map
	 * is already shown or null.
	 */
	public boolean addMap(MapObjectInterface map)
	{
		if (map == null)
			return false;
		MapIdentifier mi = map.getMapIdentifier();
		if (mi != null && mi.isManager())
			return addManagerMap(map);
		if (mi != null && mi.isBackground())
			return addBackgroundMap(map);
		return addToList(_glyphs, map);
	}

	public boolean addManagerMap(MapObjectInterface map)
	{
		return addToList(_managerGlyphs, map);
	}

	public boolean addBackgroundMap(MapObjectInterface map)
	{
		if (map == null)
			return false;
		if (map.getMapIdentifier() != null)
			map.getMapIdentifier().setIsBackground(true);
		return addToList(_backgroundGlyphs, map);
	}

	/** Adds each map of the list; a map that fails to load is skipped and its error thrown after. */
	public void addMaps(List maps) throws IOException
	{
		if (maps == null)
			return;
		IOException first = null;
		for (Object o : maps)
		{
			if (!(o instanceof MapObjectInterface))
				continue;
			try
			{
				MapObjectInterface map = (MapObjectInterface) o;
				if (map instanceof MapObject)
					map.load();
				addMapLoaded(map);
			}
			catch (IOException ex)
			{
				if (first == null)
					first = ex;
			}
		}
		if (first != null)
			throw first;
	}

	private void addMapLoaded(MapObjectInterface map)
	{
		MapIdentifier mi = map.getMapIdentifier();
		if (mi != null && mi.isManager())
			insertGlyph(_managerGlyphs, map);
		else if (mi != null && mi.isBackground())
			insertGlyph(_backgroundGlyphs, map);
		else
			insertGlyph(_glyphs, map);
	}

	private boolean addToList(List<MapGlyph> list, MapObjectInterface map)
	{
		if (map == null || hasMap(map))
			return false;
		if (map instanceof MapObject)
		{
			try
			{
				map.load();
			}
			catch (IOException ex)
			{
				System.out.println("addMap:cannot load map " + map.getName() + ": " + ex);
				return false;
			}
		}
		return insertGlyph(list, map);
	}

	private boolean insertGlyph(List<MapGlyph> list, MapObjectInterface map)
	{
		if (hasMap(map))
			return false;
		boolean first = layersExtent() == null;
		MapGlyph glyph = MapGlyphFactory.newMapGlyph(this, map);
		MapIdentifier mi = map.getMapIdentifier();
		if (mi != null && !mi.isMapShown())
			glyph.setShown(false);
		int at = list.size();
		if (list == _managerGlyphs || list == _backgroundGlyphs)
		{
			// the saved position counts from the bottom layer
			for (MapPosition mp : _managerOrder)
			{
				if (mp.getGlyphClassName().equals(glyph.getClass().getName()))
					at = Math.max(0, Math.min(list.size(), mp.getPosition()));
			}
		}
		list.add(at, glyph);
		if (map instanceof MapObjectInterface2)
		{
			MapToolSet tools = ((MapObjectInterface2) map).getMapTools();
			if (tools != null && _toolPanel != null)
			{
				for (ButtonGifStrings s : tools.getMapTools())
					_toolPanel.addToolButton(new JToggleButton(), s);
			}
		}
		fireGlyphsChanged();
		if (first && !_shownAll)
			showAll();
		else
			paintMap();
		return true;
	}

	/** Removes the layers of the identified map (same object or same path). */
	public void removeMap(MapIdentifier mi)
	{
		if (mi == null)
			return;
		boolean removed = false;
		for (List<MapGlyph> list : allLists())
		{
			for (int i = list.size() - 1; i >= 0; i--)
			{
				MapObjectInterface map = list.get(i).getMap();
				MapIdentifier other = map == null ? null : map.getMapIdentifier();
				if (other == mi || (other != null && other.getPath() != null
					&& other.getPath().equals(mi.getPath())))
				{
					list.remove(i);
					removed = true;
				}
			}
		}
		if (removed)
		{
			fireGlyphsChanged();
			paintMap();
		}
	}

	public void removeManagerMap(MapObjectInterface map)
	{
		MapGlyph g = findGlyphForMapObject(map);
		if (g == null)
			return;
		_managerGlyphs.remove(g);
		_glyphs.remove(g);
		_backgroundGlyphs.remove(g);
		fireGlyphsChanged();
		paintMap();
	}

	public boolean hasMap(MapObjectInterface map)
	{
		return findGlyphForMapObject(map) != null;
	}

	public MapGlyph findGlyphForMapObject(MapObjectInterface map)
	{
		if (map == null)
			return null;
		for (List<MapGlyph> list : allLists())
		{
			for (MapGlyph g : list)
			{
				if (g.getMap() == map)
					return g;
			}
		}
		return null;
	}

	/** The first layer whose map object is of the named class or a subclass of it. */
	public MapGlyph findGlyphForMapObjectClass(String className)
	{
		for (List<MapGlyph> list : allLists())
		{
			for (MapGlyph g : list)
			{
				if (g.getMap() != null && isOfClass(g.getMap().getClass(), className))
					return g;
			}
		}
		return null;
	}

	/** The first layer whose glyph is of the named class or a subclass of it. */
	public MapGlyph findGlyphOfClass(String className)
	{
		for (List<MapGlyph> list : allLists())
		{
			for (MapGlyph g : list)
			{
				if (isOfClass(g.getClass(), className))
					return g;
			}
		}
		return null;
	}

	private static boolean isOfClass(Class<?> c, String className)
	{
		for (; c != null; c = c.getSuperclass())
		{
			if (c.getName().equals(className))
				return true;
		}
		return false;
	}

	private List<List<MapGlyph>> allLists()
	{
		List<List<MapGlyph>> l = new ArrayList<List<MapGlyph>>();
		l.add(_managerGlyphs);
		l.add(_glyphs);
		l.add(_backgroundGlyphs);
		return l;
	}

	/** The shown layers, the topmost (last drawn) first. */
	List<MapGlyph> shownGlyphsTopFirst()
	{
		List<MapGlyph> l = new ArrayList<MapGlyph>();
		for (List<MapGlyph> list : allLists())
		{
			for (int i = list.size() - 1; i >= 0; i--)
			{
				if (list.get(i).isShown())
					l.add(list.get(i));
			}
		}
		return l;
	}

	void drawLayers(Graphics g)
	{
		if (_showAllPending)
		{
			_showAllPending = false;
			WorldRect r = layersExtent();
			if (r != null)
			{
				_shownAll = true;
				double mw = Math.max((r.e - r.w) * 0.05, 1e-6);
				double mh = Math.max((r.n - r.s) * 0.05, 1e-6);
				_scale.setWorldRect(new WorldRect(r.w - mw, r.s - mh, r.e + mw, r.n + mh));
				EventQueue.invokeLater(this::resetScrollbars);
			}
		}
		List<MapGlyph> order = new ArrayList<MapGlyph>(_backgroundGlyphs);
		order.addAll(_glyphs);
		order.addAll(_managerGlyphs);
		for (MapGlyph glyph : order)
		{
			if (!glyph.isShown())
				continue;
			try
			{
				glyph.draw(g, _scale);
			}
			catch (RuntimeException ex)
			{
				System.out.println("drawLayers:error drawing " + glyph.getClass().getName() + ": " + ex);
			}
		}
	}

	/** The world rectangle that the view shows now, after zoom and pan. */
	public WorldRect getCurrentExtents()
	{
		updateViewRect();
		return _scale.getWorldRect();
	}

	/** The extent of all the layers' maps; null when no map has a valid extent. */
	private WorldRect layersExtent()
	{
		WorldRect r = new WorldRect();
		for (List<MapGlyph> list : allLists())
		{
			for (MapGlyph g : list)
			{
				if (g.getMap() != null)
					r.grow(g.getMap().getExtent());
			}
		}
		return r.isValid() ? r : null;
	}

	// ---- view

	/** Zooms to the extent of all the layers. */
	public void showAll()
	{
		WorldRect r = layersExtent();
		if (r != null && (_canvas.getWidth() <= 0 || _canvas.getHeight() <= 0))
		{
			// not laid out yet: zoom when the canvas first draws at its size
			_showAllPending = true;
		}
		else if (r != null)
		{
			_shownAll = true;
			_showAllPending = false;
			updateViewRect();
			double mw = Math.max((r.e - r.w) * 0.05, 1e-6);
			double mh = Math.max((r.n - r.s) * 0.05, 1e-6);
			_scale.setWorldRect(new WorldRect(r.w - mw, r.s - mh, r.e + mw, r.n + mh));
		}
		resetScrollbars();
		paintMap();
	}

	/** Centres the view on the point; updateScrollbars also moves the scroll bars to match. */
	public void setOrigin(WorldPt origin, boolean updateScrollbars)
	{
		_scale.setOrigin(origin);
		if (updateScrollbars)
			resetScrollbars();
		paintMap();
	}

	public void scrollLeft()
	{
		scrollBy(-0.25, 0);
	}

	public void scrollRight()
	{
		scrollBy(0.25, 0);
	}

	public void scrollUp()
	{
		scrollBy(0, 0.25);
	}

	public void scrollDown()
	{
		scrollBy(0, -0.25);
	}

	private void scrollBy(double fe, double fn)
	{
		WorldRect v = _scale.getWorldRect();
		WorldPt o = _scale.getOrigin();
		setOrigin(new WorldPt(o.e + fe * (v.e - v.w), o.n + fn * (v.n - v.s)), true);
	}

	private void updateViewRect()
	{
		if (_canvas.getWidth() > 0 && _canvas.getHeight() > 0)
			_scale.setViewRect(new LocalRect(0, 0, _canvas.getWidth(), _canvas.getHeight()));
	}

	private void wheelZoom(MouseWheelEvent e)
	{
		updateViewRect();
		WorldPt at = _scale.lp2wp(new LocalPt(e.getX(), e.getY()));
		double factor = Math.pow(1.25, -e.getWheelRotation());
		_scale.zoom(factor);
		// keep the world point under the mouse in place
		WorldPt after = _scale.lp2wp(new LocalPt(e.getX(), e.getY()));
		WorldPt o = _scale.getOrigin();
		_scale.setOrigin(new WorldPt(o.e + at.e - after.e, o.n + at.n - after.n));
		resetScrollbars();
		paintMap();
	}

	/** Sets the scroll bars to show where the view lies within the layers' extent. */
	public void resetScrollbars()
	{
		updateViewRect();
		WorldRect v = _scale.getWorldRect();
		WorldRect total = layersExtent();
		total = total == null ? new WorldRect(v) : total;
		total.grow(v);
		double tw = total.e - total.w;
		double th = total.n - total.s;
		_settingScrollbars = true;
		try
		{
			if (tw > 0)
			{
				int ext = (int) Math.round((v.e - v.w) / tw * SCROLL_RANGE);
				int val = (int) Math.round((v.w - total.w) / tw * SCROLL_RANGE);
				_hBar.setValues(val, Math.max(1, ext), 0, SCROLL_RANGE);
			}
			if (th > 0)
			{
				int ext = (int) Math.round((v.n - v.s) / th * SCROLL_RANGE);
				int val = (int) Math.round((total.n - v.n) / th * SCROLL_RANGE);
				_vBar.setValues(val, Math.max(1, ext), 0, SCROLL_RANGE);
			}
		}
		finally
		{
			_settingScrollbars = false;
		}
		_scrollTotal = total;
	}

	private WorldRect _scrollTotal;

	private void scrollbarMoved()
	{
		if (_settingScrollbars || _scrollTotal == null)
			return;
		WorldRect t = _scrollTotal;
		WorldRect v = _scale.getWorldRect();
		double vw = v.e - v.w;
		double vh = v.n - v.s;
		double west = t.w + _hBar.getValue() / (double) SCROLL_RANGE * (t.e - t.w);
		double north = t.n - _vBar.getValue() / (double) SCROLL_RANGE * (t.n - t.s);
		_scale.setOrigin(new WorldPt(west + vw / 2.0, north - vh / 2.0));
		paintMap();
	}

	// ---- drawing

	/** Draws the layers again. */
	public void paintMap()
	{
		_canvas.markDirty();
		_canvas.repaint();
	}

	/** Shows the canvas image again without drawing the layers (after drawing on the buffer). */
	public void paintImage()
	{
		_canvas.repaint();
	}

	/**
	 * Waits until the drawing asked for has finished: on the event thread it draws at once,
	 * elsewhere it waits (at most five seconds) for the next drawing to complete.
	 */
	public void waitforPaintComplete()
	{
		if (EventQueue.isDispatchThread())
		{
			if (_canvas.getWidth() > 0 && _canvas.getHeight() > 0)
				_canvas.render();
			return;
		}
		synchronized (_paintLock)
		{
			long start = _paintsDone;
			long end = System.currentTimeMillis() + 5000;
			paintMap();
			while (_paintsDone == start && _canvas.isShowing())
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					break;
				try
				{
					_paintLock.wait(left);
				}
				catch (InterruptedException ex)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	void firePaintComplete()
	{
		synchronized (_paintLock)
		{
			_paintsDone++;
			_paintLock.notifyAll();
		}
		if (_paintListeners.isEmpty())
			return;
		PaintCompleteEvent e = new PaintCompleteEvent(this);
		for (PaintCompleteListener l : _paintListeners)
			l.paintComplete(e);
	}

	public void addPaintCompleteListener(PaintCompleteListener l)
	{
		if (l != null)
			_paintListeners.add(l);
	}

	public void addMapGlyphListener(MapGlyphListener l)
	{
		if (l != null && !_glyphListeners.contains(l))
			_glyphListeners.add(l);
	}

	public void removeMapGlyphListener(MapGlyphListener l)
	{
		_glyphListeners.remove(l);
	}

	private void fireGlyphsChanged()
	{
		for (MapGlyphListener l : _glyphListeners)
			l.mapGlyphsChanged();
	}

	/**
	 * The zoom tool: a click zooms in twice about the point, Shift+click or a right click zooms out,
	 * and a dragged box zooms to the box.
	 */
	public static class ZoomMouseAdapter extends MapMouseAdapter
	{
		private LocalPt _press;
		private LocalRect _box;

		public ZoomMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
		{
			super(mapPanel, mapCanvas);
			_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
		}

		public void mousePressed(MouseEvent e)
		{
			_press = new LocalPt(e.getX(), e.getY());
			_box = null;
		}

		public void mouseDragged(MouseEvent e)
		{
			if (_press == null)
				return;
			eraseBox();
			_box = new LocalRect(Math.min(_press.x, e.getX()), Math.min(_press.y, e.getY()),
				Math.abs(e.getX() - _press.x), Math.abs(e.getY() - _press.y));
			drawBox();
		}

		public void mouseReleased(MouseEvent e)
		{
			if (_press == null)
				return;
			MapScale s = _mapPanel.scale();
			if (_box != null && _box.width > 3 && _box.height > 3)
			{
				eraseBox();
				s.zoomIn(_box);
			}
			else
			{
				boolean out = e.isShiftDown() || javax.swing.SwingUtilities.isRightMouseButton(e);
				s.setOrigin(s.lp2wp(_press));
				s.zoom(out ? 0.5 : 2.0);
			}
			_press = null;
			_box = null;
			_mapPanel.resetScrollbars();
			_mapPanel.paintMap();
		}

		private void drawBox()
		{
			if (_box == null)
				return;
			Graphics g = _mapCanvas.getGraphics();
			if (g == null)
				return;
			g.setXORMode(java.awt.Color.white);
			g.drawRect(_box.x, _box.y, _box.width, _box.height);
			g.dispose();
		}

		private void eraseBox()
		{
			drawBox();
		}
	}
}

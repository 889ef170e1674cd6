package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.map.EnterPointDialog;
import com.ixnebex.map.RmaPointerMouseAdapter;

import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.MapToolPanel;
import hec.map.WorldPt;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The application's map panel (the default of factories.MapPanelFactory). Its pointer tool pans
 * by dragging and has the map window popup (map.RmaPointerMouseAdapter). Keys, while the map has
 * the focus: the arrows scroll, Ctrl+Right and Ctrl+Left pick the next and previous map tool, and
 * Ctrl+G asks for a point (Enter Point dialog), centres the map on it and marks it.
 */
public class RmaMapPanel extends MapPanel
{
	private static final long serialVersionUID = 1L;

	/** The point to centre on when the queued refresh runs, see findPoint. */
	private WorldPt _refreshTarget;
	private final MapViewObservable _observable = new MapViewObservable(this);

	public RmaMapPanel()
	{
		super();
		addKeyActions();
		addPaintCompleteListener(_observable);
	}

	/**
	 * The observer hears when the shown area changes; the argument names the change ("showAll",
	 * "zoomByFactor" or "pan").
	 */
	public void addObserver(Observer o)
	{
		_observable.addObserver(o);
	}

	public void deleteObserver(Observer o)
	{
		_observable.deleteObserver(o);
	}

	@Override
	public void showAll()
	{
		super.showAll();
		// Field initialisers run after the MapPanel constructor, so a showAll called from that
		// constructor sees _observable as null.
		if (_observable != null)
			_observable.viewChanged("showAll");
	}

	/**
	 * The pointer tool (picked at start) and the zoom tool.
	 */
	@Override
	public MapToolPanel createDefaultMapTools()
	{
		MapToolPanel panel = new MapToolPanel(this);
		ButtonGifStrings pointer = new ButtonGifStrings();
		pointer.toolTipText = "Pointer";
		// The tool's adapter is given by class name, not as an instance.
		pointer.adapter = RmaPointerMouseAdapter.class.getName();
		pointer.borderPainted = true;
		JToggleButton pointerButton = new JToggleButton("P");
		panel.addToolButton(pointerButton, pointer);
		ButtonGifStrings zoom = new ButtonGifStrings();
		zoom.toolTipText = "Zoom";
		zoom.adapter = ZoomMouseAdapter.class.getName();
		zoom.borderPainted = true;
		panel.addToolButton(new JToggleButton("Z"), zoom);
		pointerButton.setSelected(true);
		return panel;
	}

	/**
	 * Tells the glyph listeners (layer trees, window titles) that the layers changed, after a
	 * series of adds, and draws the map again.
	 */
	public void buildGlyphList()
	{
		setManagerGlyphList(managerGlyphList());
		paintMap();
	}

	/**
	 * Takes in the extent of layers added since: the scroll bars cover all the layers again.
	 */
	public void updateExtents()
	{
		resetScrollbars();
	}

	protected void addKeyActions()
	{
		// The bindings below fire only while this panel or a component inside it has the focus, so
		// the viewport must be able to take the focus.
		viewport().setFocusable(true);
		InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap am = getActionMap();
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "scrollLeft");
		am.put("scrollLeft", new ScrollLeftAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "scrollRight");
		am.put("scrollRight", new ScrollRightAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "scrollUp");
		am.put("scrollUp", new ScrollUpAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "scrollDown");
		am.put("scrollDown", new ScrollDownAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK), "nextMapTool");
		am.put("nextMapTool", new SelectNextMapToolAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK), "prevMapTool");
		am.put("prevMapTool", new SelectPrevMapToolAction(this));
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK), "findPoint");
		am.put("findPoint", new FindPointAction(this));
	}

	/**
	 * Asks for an easting and northing (starting at the map's centre); the map is then centred on
	 * the point and the point is marked.
	 */
	public void findPoint()
	{
		Window win = SwingUtilities.getWindowAncestor(this);
		// When the map is in a window that is not a JFrame, such as a dialog, the browser frame
		// owns the dialog.
		JFrame owner = win instanceof JFrame ? (JFrame) win : Browser.getBrowserFrame();
		EnterPointDialog dlg = new EnterPointDialog(owner, scale().getOrigin());
		dlg.setVisible(true);
		if (dlg.isCanceled())
			return;
		WorldPt pt = dlg.getPoint();
		// A point with a NaN coordinate is dropped, as if the dialog were canceled.
		if (pt == null || Double.isNaN(pt.e) || Double.isNaN(pt.n))
			return;
		// Set before the refresh is queued. A point entered again before the refresh runs replaces
		// this one.
		_refreshTarget = pt;
		EventQueue.invokeLater(new MapPanelRefreshRunnable(this));
	}

	static WorldPt getRefreshTarget(RmaMapPanel panel)
	{
		return panel._refreshTarget;
	}

	/**
	 * Centres the map on the point, draws it, and then flashes a mark there
	 * (RmaMapPanelInvokeThread).
	 */
	static void applyRefresh(RmaMapPanel panel, WorldPt target)
	{
		if (target == null)
			return;
		panel._refreshTarget = null;
		panel.setOrigin(target, true);
		// The point is converted to screen coordinates only after the move and the paint, so the
		// mark lands where the point is now drawn.
		panel.waitforPaintComplete();
		LocalPt lp = panel.scale().wp2lp(target);
		// The mark is a diamond reaching 10 pixels each way. For a point at (100, 50), its corners
		// are (90, 50), (100, 60), (110, 50) and (100, 40).
		int[] xs = new int[] {lp.x - 10, lp.x, lp.x + 10, lp.x};
		int[] ys = new int[] {lp.y, lp.y + 10, lp.y, lp.y - 10};
		new RmaMapPanelInvokeThread(panel, xs, ys, lp).start();
	}
}

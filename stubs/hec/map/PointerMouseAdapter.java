// Stand-in for the outside class hec.map.PointerMouseAdapter: the pointer tool. A left click
// selects the object under the mouse (Shift keeps the earlier selection), a double click and a
// right click go to the application module (or the glyph) of the object under the mouse; a right
// click on no object calls handleEmptyRightClick. Moving shows the layers' tool tips.
package hec.map;

import hec.appInterface.AppDaddy;
import hec.lang.NamedType;
import hec.map.appInterface.MapApplicationModule;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

public class PointerMouseAdapter extends MapMouseAdapter
{
	public PointerMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
	}

	public void mouseClicked(MouseEvent e)
	{
		if (_mapPanel == null)
			return;
		LocalPt lp = new LocalPt(e.getX(), e.getY());
		List<MapGlyph> glyphs = _mapPanel.shownGlyphsTopFirst();
		if (SwingUtilities.isRightMouseButton(e))
		{
			for (MapGlyph g : glyphs)
			{
				NamedType obj = g.findObject(lp);
				if (obj != null)
				{
					MapApplicationModule module = findModule();
					if (module != null && module.objectPopupMenu(obj, lp))
						return;
				}
				if (g.objectPopupMenu(lp, e.getModifiersEx()))
					return;
			}
			handleEmptyRightClick(e);
		}
		else if (SwingUtilities.isLeftMouseButton(e))
		{
			if (e.getClickCount() == 2)
			{
				for (MapGlyph g : glyphs)
				{
					NamedType obj = g.findObject(lp);
					if (obj != null)
					{
						MapApplicationModule module = findModule();
						if (module != null)
							module.objectDoubleClick(obj, lp);
						return;
					}
				}
				return;
			}
			if (!e.isShiftDown())
			{
				for (MapGlyph g : glyphs)
					g.clearSelection();
			}
			for (MapGlyph g : glyphs)
			{
				if (g.objectSelect(lp, e.getModifiersEx()) != null)
					break;
			}
			_mapPanel.paintMap();
		}
	}

	public void mouseMoved(MouseEvent e)
	{
		if (_mapPanel == null || _mapCanvas == null)
			return;
		WorldPt wp = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
		String tip = null;
		for (MapGlyph g : _mapPanel.shownGlyphsTopFirst())
		{
			tip = g.getToolTipText(wp, e);
			if (tip != null)
				break;
		}
		_mapCanvas.setToolTipText(tip);
	}

	/** Called for a right click on no object; the base does nothing. */
	protected void handleEmptyRightClick(MouseEvent e)
	{
	}

	/** The window holding the map when it answers map clicks, else the application's module. */
	private MapApplicationModule findModule()
	{
		Window w = SwingUtilities.getWindowAncestor(_mapPanel);
		if (w instanceof MapApplicationModule)
			return (MapApplicationModule) w;
		java.awt.Container c = _mapPanel.getParent();
		while (c != null)
		{
			if (c instanceof MapApplicationModule)
				return (MapApplicationModule) c;
			c = c.getParent();
		}
		try
		{
			if (AppDaddy.getFrame() != null)
			{
				Object m = AppDaddy.getFrame().getCurrentModule();
				if (m instanceof MapApplicationModule)
					return (MapApplicationModule) m;
			}
		}
		catch (RuntimeException ex)
		{
			// no application frame
		}
		return null;
	}
}

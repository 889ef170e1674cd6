// Stand-in for the outside class hec.map.MapGlyph: draws one layer (a map object) on a map panel
// and answers clicks on it. The base draws a MapObject layer by the object's own draw(); model
// glyphs override draw and the selection methods.
package hec.map;

import hec.lang.NamedType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

public class MapGlyph
{
	protected MapPanel _mapPanel;
	protected MapObjectInterface _map;
	protected boolean _shown = true;
	protected float _glyphLevel;

	public MapGlyph()
	{
	}

	public MapGlyph(MapPanel mapPanel, MapObjectInterface map)
	{
		_mapPanel = mapPanel;
		_map = map;
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}

	public void setMapPanel(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
	}

	public MapObjectInterface getMap()
	{
		return _map;
	}

	public void setMap(MapObjectInterface map)
	{
		_map = map;
	}

	public boolean isShown()
	{
		return _shown;
	}

	public void setShown(boolean shown)
	{
		_shown = shown;
	}

	/** The drawing level; text drawn for the glyph goes a little above it. */
	public float getGlyphLevel()
	{
		return _glyphLevel;
	}

	/**
	 * The shared drawing attributes registered (ModelDrawingAttributeSetFactory) for the simple
	 * class name of this glyph's map object; null when none is.
	 */
	public ModelDrawingAttributeSet getAttributeSet()
	{
		if (_map == null)
			return null;
		return ModelDrawingAttributeSetFactory.getAttributeSet(_map.getClass().getSimpleName());
	}

	public void draw(Graphics g, MapScale scale)
	{
		if (_map instanceof MapObject)
			((MapObject) _map).draw(g, scale);
	}

	/** The tool tip for the given map point; null for none. */
	public String getToolTipText(WorldPt wp, MouseEvent event)
	{
		return null;
	}

	/** Shows the popup menu of the object at the location; false when there is none. */
	public boolean objectPopupMenu(LocalPt location, int modifiers)
	{
		return false;
	}

	public NamedType findObject(LocalPt location)
	{
		return null;
	}

	/** Selects the object at the location and returns it; null when there is none. */
	public NamedType objectSelect(LocalPt location, int modifiers)
	{
		return null;
	}

	public NamedType[] getSelections()
	{
		return new NamedType[0];
	}

	public void clearSelection()
	{
	}

	/**
	 * Draws the line halfWidth pixels to each side of its points in lineColor, with its centre line
	 * in centerColor.
	 */
	public void drawLine(Graphics g, WorldLine line, MapScale scale, double halfWidth, Color lineColor,
		Color centerColor)
	{
		if (line == null || line.pts.size() < 2)
			return;
		int cnt = line.pts.size();
		int[] xs = new int[cnt];
		int[] ys = new int[cnt];
		for (int i = 0; i < cnt; i++)
		{
			WorldPt p = line.pts.elementAt(i);
			xs[i] = scale.e2x(p.e);
			ys[i] = scale.n2y(p.n);
		}
		Graphics2D g2 = (Graphics2D) g;
		Stroke old = g2.getStroke();
		if (lineColor != null)
		{
			g2.setColor(lineColor);
			g2.setStroke(new BasicStroke((float) Math.max(1.0, 2.0 * halfWidth), BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
			g2.drawPolyline(xs, ys, cnt);
		}
		g2.setStroke(old);
		if (centerColor != null)
		{
			g2.setColor(centerColor);
			g2.drawPolyline(xs, ys, cnt);
		}
	}

	/**
	 * Writes the text along the line, centred at coord (the fraction of the line's length) and
	 * lineOffset pixels to the side given by soundSide (1 or -1). The text goes to the canvas text
	 * list of the map panel, or straight onto g without a panel.
	 */
	public void drawConformingString(Graphics g, MapScale scale, WorldLine line, String text, double coord,
		int lineOffset, Font font, Color color, int soundSide, float priority)
	{
		if (line == null || text == null)
			return;
		WorldPt loc = new WorldPt();
		WorldPt dir = new WorldPt();
		if (!line.getSlopeAtCoord(coord, loc, dir))
			return;
		LocalPt lp = scale.wp2lp(loc);
		// screen y grows downwards
		double angle = Math.atan2(-dir.n, dir.e);
		if (angle > Math.PI / 2)
			angle -= Math.PI;
		else if (angle < -Math.PI / 2)
			angle += Math.PI;
		Font f = font != null ? font : g.getFont();
		int ascent = g.getFontMetrics(f).getAscent();
		int offset = soundSide == -1 ? lineOffset + ascent : -lineOffset;
		RotatedMapText rt = new RotatedMapText(text, lp.x, lp.y, angle, offset, priority, f, color, null, g);
		if (_mapPanel != null && _mapPanel.viewport() != null)
			_mapPanel.viewport().addMapTextObject(rt);
		else
			rt.draw(g);
	}
}

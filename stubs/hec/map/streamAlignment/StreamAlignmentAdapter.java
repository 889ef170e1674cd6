// Stand-in for the outside class hec.map.streamAlignment.StreamAlignmentAdapter: the map tool that
// digitizes a new stream of the alignment shown on the map. Each left click adds a point (from
// upstream to downstream); a double click ends the line and makes the stream, its ends connected
// to streams within a few pixels. A right click drops the line being drawn.
package hec.map.streamAlignment;

import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class StreamAlignmentAdapter extends MapMouseAdapter
{
	private static final int CONNECT_PIXELS = 6;

	private StreamPolyLine _line;

	public StreamAlignmentAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
		_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	}

	/**
	 * The alignment of the stream alignment layer on the map, or null.
	 */
	static StreamAlignmentIfc findAlignment(MapPanel mapPanel)
	{
		MapGlyph glyph = mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
		return glyph == null ? null : ((StreamAlignmentGlyph)glyph).getStreamAlignment();
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (_mapPanel == null)
		{
			return;
		}
		if (SwingUtilities.isRightMouseButton(e))
		{
			_line = null;
			_mapPanel.paintMap();
			return;
		}
		if (!SwingUtilities.isLeftMouseButton(e))
		{
			return;
		}
		WorldPt wp = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
		if (e.getClickCount() >= 2)
		{
			finish();
			return;
		}
		if (_line == null)
		{
			_line = new StreamPolyLine();
		}
		_line.pts.add(wp);
		drawLine();
	}

	private void drawLine()
	{
		if (_mapCanvas == null || _line == null)
		{
			return;
		}
		Graphics g = _mapCanvas.getGraphics();
		if (g == null)
		{
			return;
		}
		g.setColor(Color.blue);
		LocalPt prev = null;
		for (WorldPt pt : _line.pts)
		{
			LocalPt lp = _mapPanel.scale().wp2lp(pt);
			g.fillRect(lp.x - 2, lp.y - 2, 5, 5);
			if (prev != null)
			{
				g.drawLine(prev.x, prev.y, lp.x, lp.y);
			}
			prev = lp;
		}
		g.dispose();
	}

	private void finish()
	{
		StreamPolyLine line = _line;
		_line = null;
		if (line == null || line.pts.size() < 2)
		{
			return;
		}
		StreamAlignmentIfc alignment = findAlignment(_mapPanel);
		if (alignment == null)
		{
			JOptionPane.showMessageDialog(_mapPanel, "There is no stream alignment on this map.", "Stream Alignment",
					JOptionPane.INFORMATION_MESSAGE);
			_mapPanel.paintMap();
			return;
		}
		double tolerance = CONNECT_PIXELS / Math.abs(_mapPanel.scale().getXScale());
		StreamElement elem = alignment.createReach(line, tolerance);
		if (elem != null)
		{
			alignment.setModified(true);
		}
		_mapPanel.paintMap();
	}
}

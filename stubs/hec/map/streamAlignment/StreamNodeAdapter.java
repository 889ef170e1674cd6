// Stand-in for the outside class hec.map.streamAlignment.StreamNodeAdapter: the map tool that puts a
// new node on the stream clicked (within a few pixels) of the alignment shown on the map, and moves
// an inner node dragged along its stream (between its neighbouring nodes; it keeps its station).
package hec.map.streamAlignment;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamNode;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

public class StreamNodeAdapter extends MapMouseAdapter
{
	private static final int NEAR_PIXELS = 4;

	public StreamNodeAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
		_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	}

	private StreamNode _pressedNode;

	@Override
	public void mousePressed(MouseEvent e)
	{
		_pressedNode = null;
		MapGlyph glyph = _mapPanel == null ? null : _mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
		if (glyph == null || !SwingUtilities.isLeftMouseButton(e))
		{
			return;
		}
		NamedType obj = glyph.findObject(new LocalPt(e.getX(), e.getY()));
		if (obj instanceof StreamNode)
		{
			_pressedNode = (StreamNode)obj;
		}
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		StreamNode node = _pressedNode;
		if (node == null || node.getStream() == null || node.getJunction() != null)
		{
			return;
		}
		StreamElement elem = node.getStream();
		List<StreamNode> nodes = elem.getNodes();
		int i = nodes.indexOf(node);
		if (i <= 0 || i >= nodes.size() - 1)
		{
			return;
		}
		double lo = nodes.get(i - 1).getStreamCoord() + 1e-4;
		double hi = nodes.get(i + 1).getStreamCoord() - 1e-4;
		double coord = elem.getCoordByLocation(_mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY())));
		coord = Math.max(lo, Math.min(hi, coord));
		WorldPt at = elem.getLine().getLocationByCoord(coord);
		if (at == null || lo > hi)
		{
			return;
		}
		node.setStreamCoord(coord);
		node.setLocation(at);
		elem.setModified(true);
		StreamAlignmentIfc alignment = ((StreamAlignmentGlyph)_mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName()))
				.getStreamAlignment();
		if (alignment != null)
		{
			alignment.setModified(true);
		}
		_mapPanel.paintMap();
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// a click on a node (or a drag of one) adds no node
		if (_mapPanel == null || !SwingUtilities.isLeftMouseButton(e) || _pressedNode != null)
		{
			return;
		}
		MapGlyph glyph = _mapPanel.findGlyphOfClass(StreamAlignmentGlyph.class.getName());
		if (glyph == null)
		{
			return;
		}
		StreamAlignmentGlyph streamGlyph = (StreamAlignmentGlyph)glyph;
		StreamAlignmentIfc alignment = streamGlyph.getStreamAlignment();
		WorldPt wp = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
		StreamElement elem = streamGlyph.findElement(wp, NEAR_PIXELS / Math.abs(_mapPanel.scale().getXScale()));
		if (elem == null || alignment == null)
		{
			return;
		}
		StreamNode node = alignment.newStreamNode(elem);
		node.setLocation(wp);
		node.setStreamCoord(elem.getCoordByLocation(wp));
		elem.addNode(node);
		alignment.setModified(true);
		_mapPanel.paintMap();
	}
}

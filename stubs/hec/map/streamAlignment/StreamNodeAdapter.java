// Stand-in for the outside class hec.map.streamAlignment.StreamNodeAdapter: the map tool that puts a
// new node on the stream clicked (within a few pixels) of the alignment shown on the map.
package hec.map.streamAlignment;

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

import javax.swing.SwingUtilities;

public class StreamNodeAdapter extends MapMouseAdapter
{
	private static final int NEAR_PIXELS = 4;

	public StreamNodeAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
		_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (_mapPanel == null || !SwingUtilities.isLeftMouseButton(e))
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

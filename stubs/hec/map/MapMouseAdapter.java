// Stand-in for the outside class hec.map.MapMouseAdapter: base of the map mouse tools. A tool is
// made with (MapPanel, MapCanvas) when its button is picked and listens to the canvas mouse events
// until another tool is picked.
package hec.map;

import java.awt.Cursor;

import javax.swing.event.MouseInputAdapter;

public class MapMouseAdapter extends MouseInputAdapter
{
	protected MapPanel _mapPanel;
	protected MapCanvas _mapCanvas;
	protected Cursor _cursor = Cursor.getDefaultCursor();

	public MapMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		_mapPanel = mapPanel;
		_mapCanvas = mapCanvas;
	}

	/** The cursor the canvas shows while this tool is active. */
	public Cursor getCursor()
	{
		return _cursor;
	}
}

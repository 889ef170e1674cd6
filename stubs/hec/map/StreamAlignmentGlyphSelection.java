// Stand-in for the outside class hec.map.StreamAlignmentGlyphSelection: the layer row of a stream
// alignment layer (the layer tree's default row for hec.map.streamAlignment.StreamAlignmentGlyph).
package hec.map;

import javax.swing.JFrame;

public class StreamAlignmentGlyphSelection extends JLayerSelection
{
	private static final long serialVersionUID = 1L;

	public StreamAlignmentGlyphSelection(JLayerSelectionParent parent, JFrame frame, MapPanel mapPanel,
		MapGlyph glyph)
	{
		super(parent, frame, mapPanel, glyph);
		addOptionsPopupMenu();
	}

	public boolean isRemovable()
	{
		return false;
	}
}

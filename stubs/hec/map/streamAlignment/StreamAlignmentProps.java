// Stand-in for the outside class hec.map.streamAlignment.StreamAlignmentProps: how a stream
// alignment is drawn (colours, line width, whether nodes and names are shown).
package hec.map.streamAlignment;

import java.awt.Color;

public class StreamAlignmentProps
{
	public Color lineColor = Color.blue;
	public int lineWidth = 2;
	public Color nodeColor = Color.black;
	public Color junctionColor = Color.red;
	public Color selectedColor = Color.magenta;
	public boolean showNodes = true;
	public boolean showNames = false;

	public StreamAlignmentProps()
	{
	}
}

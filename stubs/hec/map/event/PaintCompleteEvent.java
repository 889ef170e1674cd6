// Stand-in for the outside class hec.map.event.PaintCompleteEvent: sent when a map panel has
// finished drawing its layers.
package hec.map.event;

import java.util.EventObject;

public class PaintCompleteEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public PaintCompleteEvent(Object source)
	{
		super(source);
	}
}

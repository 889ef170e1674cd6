// Stand-in for the outside interface hec.map.event.PaintCompleteListener: told when a map panel
// has finished drawing.
package hec.map.event;

import java.util.EventListener;

public interface PaintCompleteListener extends EventListener
{
	void paintComplete(PaintCompleteEvent e);
}

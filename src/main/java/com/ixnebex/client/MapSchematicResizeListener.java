/*
 * Keeps a map schematic's scroll view consistent with its size: whenever the component is shown or
 * resized, the map panel's viewport is set to the schematic's viewport size and then the panel's
 * scrollbars are reset. Both handlers run the same two steps in the same order.
 */
package com.ixnebex.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Referenced classes of package com.ixnebex.client:
//            MapSchematic, MapPanel

class MapSchematicResizeListener extends ComponentAdapter
{

    MapSchematicResizeListener(MapSchematic mapschematic)
    {
        schematic = mapschematic;
    }

    public void componentShown(ComponentEvent componentevent)
    {
        schematic.getMapPanel().viewport().setSize(schematic.getViewportSize());
        schematic.getMapPanel().resetScrollbars();
    }

    public void componentResized(ComponentEvent e)
    {
        schematic.getMapPanel().viewport().setSize(schematic.getViewportSize());
        schematic.getMapPanel().resetScrollbars();
    }

    private final MapSchematic schematic;
}

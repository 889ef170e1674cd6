package com.ixnebex.map;

import com.ixnebex.client.MapMouseHandler;
import com.ixnebex.client.MapWindow;
import com.ixnebex.factories.StreamAlignmentMouseHandlerFactory;

import hec.map.MapPanel;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamNode;

/**
 * This is subclassed from StreamAlignmentGlyph so the standard mouse handlers are replaced with a
 * more specific mouse handler.
 */
public class RmaStreamAlignmentGlyph
    extends StreamAlignmentGlyph  implements MapToolsGlyph{


  public RmaStreamAlignmentGlyph(MapPanel mapPanel, StreamAlignmentIfc stream) {
    super(mapPanel, stream);
  }

  //use the custom mouse handlers from the factory.
  public void addMapMouseHandlers(MapWindow mapWindow) {

    // One handler instance serves both node and element types.
    MapMouseHandler customMouseHandler = StreamAlignmentMouseHandlerFactory.getMouseHandler(mapWindow
        .getMapPanel());

    mapWindow.addMapMouseHandler(StreamNode.class, customMouseHandler);
    mapWindow.addMapMouseHandler(StreamElement.class, customMouseHandler);

  }

  /**
   * Removes by type only, so any handler registered for these types is removed, not just the one
   * added here.
   */
  public void removeMapMouseHandlers(MapWindow mapWindow) {
    mapWindow.removeMapMouseHandler(StreamNode.class);
    mapWindow.removeMapMouseHandler(StreamElement.class);
  }
}

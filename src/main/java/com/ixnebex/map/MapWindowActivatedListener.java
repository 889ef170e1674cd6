package com.ixnebex.map;

import com.ixnebex.client.MapWindow;

import java.util.EventListener;

/**
 * This listener listens for an MDI Map Window being made "active".
 */
public interface MapWindowActivatedListener
    extends EventListener
{
    /**
     * Called with the MDI Map Window that has just become active.
     */
    public void mapWindowActivated( MapWindow mw );

}

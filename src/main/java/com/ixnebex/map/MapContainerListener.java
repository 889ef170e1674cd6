/*
 * Callback that receives a MapContainerEvent when a container's map list changes.
 */
package com.ixnebex.map;

import java.util.EventListener;

public interface MapContainerListener
    extends EventListener
{
    public void mapListChanged( MapContainerEvent event );

}

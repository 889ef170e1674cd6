/*
 * Carries one change to a map container: the container itself, the map identifier involved and an
 * int type code. All three are set in the constructor and read through getters.
 */
package com.ixnebex.map;

import hec.map.MapIdentifier;

public class MapContainerEvent
{
    /**
     * These are the type codes for getType. The constructor does not check that eventType is one
     * of them.
     */
    public static final int MAP_ADDED = 0, MAP_REMOVED = 1;

    private MapContainer mapContainer;

    private MapIdentifier mapIdentifier;

    private int type;

    public MapContainerEvent( MapContainer mapContainer,
                              MapIdentifier mapIdentifier,
                              int eventType )
    {
        this.mapContainer = mapContainer;

        this.mapIdentifier = mapIdentifier;

        type = eventType;
    }

    public MapContainer getMapContainer()
    {
        return mapContainer;
    }

    public MapIdentifier getMapIdentifier()
    {
        return mapIdentifier;
    }

    public int getType()
    {
        return type;
    }

}

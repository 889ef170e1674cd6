/*
 * Wraps a map object for the map schematic dialog: toString shows the object's map identifier, and
 * equality compares the wrapped map object, so an item equals another item or a bare
 * MapObjectInterface when the wrapped objects are equal.
 */
package com.ixnebex.editors;

import hec.map.MapObjectInterface;

class MapObjectItem {
    MapObjectInterface mapObject;
    final MapSchematicDialog dialog;

    MapObjectItem(MapSchematicDialog dialog,MapObjectInterface mapObject) {
        this.dialog = dialog;
        this.mapObject = mapObject;
    }

    public String toString() {
        return this.mapObject.getMapIdentifier().toString();
    }

    public boolean equals(Object o) {
        if (o instanceof MapObjectItem)
                return equals(((MapObjectItem)o).mapObject);

        if (o instanceof MapObjectInterface)
                return equals((MapObjectInterface)o);

        return false;
    }

    public boolean equals(MapObjectInterface moi)
    {
        return ((Object) this.mapObject).equals(moi);
    }
}

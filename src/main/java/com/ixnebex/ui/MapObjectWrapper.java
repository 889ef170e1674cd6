/*
 * Wraps a map object so that it displays as its map identifier text and can be compared with
 * another wrapper or with a bare map object.
 */
package com.ixnebex.ui;

import hec.map.MapObjectInterface;

class MapObjectWrapper
{
   MapObjectInterface mapObject;
   final DefaultMapPanel panel;
   
   MapObjectWrapper(DefaultMapPanel panel, MapObjectInterface mapObject)
   {
      this.panel = panel;
      this.mapObject = mapObject;
   }
   
   public String toString()
   {
      return mapObject.getMapIdentifier().toString();
   }
   
   public boolean equals(Object o)
   {
      if (o instanceof MapObjectWrapper)
      {
         // The inner map object has static type MapObjectInterface, so this call picks the
         // overload below, and equality reduces to mapObject.equals.
         return(this.equals(((MapObjectWrapper)o).mapObject));
      }
      else if (o instanceof MapObjectInterface)
      {
         return(this.equals((MapObjectInterface)o));
      }
      return(false);
   }
   
   public boolean equals(MapObjectInterface mapObj)
   {
      return(mapObject.equals(mapObj));
   }
}

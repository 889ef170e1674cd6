/*
 * Supplies the map's display coordinate reference system by returning whatever DisplayCrsRegistry
 * reports as its default; the factory keeps no state of its own.
 */
package com.ixnebex.map;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.DisplayCoordinateReferenceSystemFactory;

/**
 * Creates the default display coordinate reference system.
 */
public class DefaultDisplayCrsFactory implements DisplayCoordinateReferenceSystemFactory {

  public DisplayCoordinateReferenceSystem createDisplayCoordinateReferenceSystem() {
    return com.ixnebex.map.DisplayCrsRegistry.getDefault();
  }
}

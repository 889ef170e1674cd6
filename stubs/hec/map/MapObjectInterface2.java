// Stand-in for the outside interface hec.map.MapObjectInterface2: a map layer that brings its own
// mouse tools and coordinate reference system.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public interface MapObjectInterface2 extends MapObjectInterface
{
	MapToolSet getMapTools();

	CoordinateReferenceSystem getCoordinateReferenceSystem();
}

// Stand-in for the outside class hec.map.DisplayCoordinateReferenceSystem: holds the coordinate
// reference system that maps are shown in.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public abstract class DisplayCoordinateReferenceSystem
{
	protected DisplayCoordinateReferenceSystem()
	{
	}

	public abstract CoordinateReferenceSystem getCoordinateRefereceSystem();

	public abstract void setCoordinateReferenceSystem(CoordinateReferenceSystem crs);
}

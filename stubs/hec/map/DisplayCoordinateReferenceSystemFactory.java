// Stand-in for the outside interface hec.map.DisplayCoordinateReferenceSystemFactory: makes the
// holder of the display coordinate reference system.
package hec.map;

public interface DisplayCoordinateReferenceSystemFactory
{
	DisplayCoordinateReferenceSystem createDisplayCoordinateReferenceSystem();
}

// Stand-in for the outside class hec.map.aishape.SelfIntersectingPolygonException: thrown when a
// polygon ring crosses itself and so cannot be written as a shapefile polygon.
package hec.map.aishape;

public class SelfIntersectingPolygonException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SelfIntersectingPolygonException(String message)
	{
		super(message);
	}
}

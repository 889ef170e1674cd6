// Stand-in for the outside class hec.map.crs.CoordinateReferenceSystem: a named coordinate
// reference system (with its EPSG code when it has one).
package hec.map.crs;

import java.io.Serializable;

public class CoordinateReferenceSystem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _name;
	private final int _epsgCode;

	public CoordinateReferenceSystem(String name, int epsgCode)
	{
		_name = name;
		_epsgCode = epsgCode;
	}

	public String getName()
	{
		return _name;
	}

	/** The EPSG code, or 0 when the system has none. */
	public int getEpsgCode()
	{
		return _epsgCode;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof CoordinateReferenceSystem))
			return false;
		CoordinateReferenceSystem c = (CoordinateReferenceSystem) o;
		return _epsgCode == c._epsgCode && (_name == null ? c._name == null : _name.equals(c._name));
	}

	public int hashCode()
	{
		return _epsgCode * 31 + (_name == null ? 0 : _name.hashCode());
	}

	public String toString()
	{
		return _name;
	}
}

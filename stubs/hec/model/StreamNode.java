// Stand-in for the outside class hec.model.StreamNode: a point on a stream element, with its stream
// coordinate (0 at the element's upstream end, 1 at its downstream end), its station and location,
// and the junction it belongs to when it is a connected end node.
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldPt;

public class StreamNode extends NamedType
{
	private static final long serialVersionUID = 1L;

	private transient StreamElement _stream;
	private double _streamCoord = Double.NEGATIVE_INFINITY;
	private double _station = Double.NEGATIVE_INFINITY;
	private WorldPt _location = new WorldPt();
	private transient StreamJunction _junction;

	public StreamNode(StreamElement stream)
	{
		super();
		_stream = stream;
	}

	/**
	 * The index of the stream element this node lies on, or -1 without one.
	 */
	public int getIndex()
	{
		return _stream == null ? -1 : _stream.getIndex();
	}

	public StreamElement getStream()
	{
		return _stream;
	}

	void setStream(StreamElement stream)
	{
		_stream = stream;
	}

	public double getStreamCoord()
	{
		return _streamCoord;
	}

	public void setStreamCoord(double coord)
	{
		_streamCoord = coord;
	}

	/**
	 * The station; Double.NEGATIVE_INFINITY while not set.
	 */
	public double getStation()
	{
		return _station;
	}

	public void setStation(double station)
	{
		if (_station != station)
		{
			_station = station;
			setModified(true);
		}
	}

	public WorldPt getLocation()
	{
		return _location;
	}

	public void setLocation(WorldPt location)
	{
		_location = new WorldPt(location);
	}

	/**
	 * The junction this node is connected at, or null.
	 */
	public StreamJunction getJunction()
	{
		return _junction;
	}

	void setJunction(StreamJunction junction)
	{
		_junction = junction;
	}

	@Override
	public String toString()
	{
		String stream = _stream == null ? "" : _stream.getName();
		return stream + " @ " + _station;
	}
}

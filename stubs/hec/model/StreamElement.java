// Stand-in for the outside class hec.model.StreamElement: one stream (reach) of a stream alignment:
// its line, digitized from upstream to downstream, and its nodes. A node's stream coordinate is
// its distance along the line as a fraction of the line's length (0 upstream end, 1 downstream
// end); the nodes' stations fix the stationing, which is linear between neighbouring nodes.
// Observers are told "NODES_CHANGED" and "DIRECTION_CHANGED".
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StreamElement extends NamedType
{
	private static final long serialVersionUID = 1L;

	private transient StreamAlignmentIfc _alignment;
	private WorldLine _line = new WorldLine();
	private final List<StreamNode> _nodes = new ArrayList<StreamNode>();

	public StreamElement(StreamAlignmentIfc alignment, int index)
	{
		super();
		_alignment = alignment;
		_index = index;
	}

	/**
	 * The alignment this element belongs to.
	 */
	public StreamAlignmentIfc getAlignment()
	{
		return _alignment;
	}

	public int getIndex()
	{
		return _index;
	}

	public WorldLine getLine()
	{
		return _line;
	}

	/**
	 * Replaces the line; the nodes keep their stream coordinates and move with it.
	 */
	public void setLine(WorldLine line)
	{
		_line = new WorldLine();
		for (WorldPt pt : line.pts)
		{
			_line.pts.add(new WorldPt(pt));
		}
		for (StreamNode node : _nodes)
		{
			WorldPt loc = _line.getLocationByCoord(node.getStreamCoord());
			if (loc != null)
			{
				node.setLocation(loc);
			}
		}
	}

	/**
	 * The nodes ordered from upstream to downstream.
	 */
	public List<StreamNode> getNodes()
	{
		return new ArrayList<StreamNode>(_nodes);
	}

	public StreamNode getUpstreamNode()
	{
		return _nodes.isEmpty() ? null : _nodes.get(0);
	}

	public StreamNode getDownstreamNode()
	{
		return _nodes.isEmpty() ? null : _nodes.get(_nodes.size() - 1);
	}

	/**
	 * Adds a node to this element. A node without a stream coordinate gets the one of its
	 * location, a node without a station gets the station the neighbouring nodes give at its
	 * coordinate, and its location is put on the line.
	 */
	public void addNode(StreamNode node)
	{
		if (node == null || _nodes.contains(node))
		{
			return;
		}
		node.setStream(this);
		if (!isDefined(node.getStreamCoord()))
		{
			node.setStreamCoord(getCoordByLocation(node.getLocation()));
		}
		WorldPt loc = _line.getLocationByCoord(node.getStreamCoord());
		if (loc != null)
		{
			node.setLocation(loc);
		}
		if (!isDefined(node.getStation()))
		{
			node.setStation(getStationByCoord(node.getStreamCoord()));
		}
		_nodes.add(node);
		sortNodes();
		changed("NODES_CHANGED");
	}

	public boolean removeNode(StreamNode node)
	{
		boolean removed = _nodes.remove(node);
		if (removed)
		{
			changed("NODES_CHANGED");
		}
		return removed;
	}

	private void sortNodes()
	{
		Collections.sort(_nodes, Comparator.comparingDouble(StreamNode::getStreamCoord));
	}

	private void changed(String what)
	{
		setModified(true);
		setChanged();
		notifyObservers(what);
	}

	private static boolean isDefined(double value)
	{
		return value != Double.NEGATIVE_INFINITY && !Double.isNaN(value);
	}

	/**
	 * The stream coordinate of the point of the line nearest the given location (0 for an empty
	 * line).
	 */
	public double getCoordByLocation(WorldPt wp)
	{
		int cnt = _line.pts.size();
		double total = _line.length();
		if (cnt < 2 || total <= 0 || wp == null)
		{
			return 0.0;
		}
		double best = Double.MAX_VALUE;
		double bestAlong = 0;
		double walked = 0;
		for (int i = 1; i < cnt; i++)
		{
			WorldPt a = _line.pts.get(i - 1);
			WorldPt b = _line.pts.get(i);
			double de = b.e - a.e;
			double dn = b.n - a.n;
			double seg2 = de * de + dn * dn;
			double t = seg2 > 0 ? ((wp.e - a.e) * de + (wp.n - a.n) * dn) / seg2 : 0;
			t = Math.max(0, Math.min(1, t));
			double pe = a.e + t * de - wp.e;
			double pn = a.n + t * dn - wp.n;
			double d = pe * pe + pn * pn;
			double seg = Math.sqrt(seg2);
			if (d < best)
			{
				best = d;
				bestAlong = walked + t * seg;
			}
			walked += seg;
		}
		return bestAlong / total;
	}

	/**
	 * The station at a stream coordinate, interpolated between the nodes with stations (and
	 * extrapolated beyond the outer ones). Without two such nodes, stations run from the line's
	 * length at the upstream end to 0 at the downstream end.
	 */
	public double getStationByCoord(double coord)
	{
		List<StreamNode> known = stationed();
		if (known.size() < 2)
		{
			return (1.0 - coord) * _line.length();
		}
		int i = 1;
		while (i < known.size() - 1 && known.get(i).getStreamCoord() < coord)
		{
			i++;
		}
		StreamNode a = known.get(i - 1);
		StreamNode b = known.get(i);
		double dc = b.getStreamCoord() - a.getStreamCoord();
		if (dc == 0)
		{
			return a.getStation();
		}
		return a.getStation() + (coord - a.getStreamCoord()) / dc * (b.getStation() - a.getStation());
	}

	/**
	 * The stream coordinate at a station, the inverse of getStationByCoord; undefined
	 * (Double.NEGATIVE_INFINITY) when the station lies off this element.
	 */
	public double getCoordByStation(double station)
	{
		if (!isDefined(station))
		{
			return Double.NEGATIVE_INFINITY;
		}
		List<StreamNode> known = stationed();
		if (known.size() < 2)
		{
			double len = _line.length();
			if (len <= 0)
			{
				return Double.NEGATIVE_INFINITY;
			}
			double coord = 1.0 - station / len;
			return coord < -1e-9 || coord > 1 + 1e-9 ? Double.NEGATIVE_INFINITY : Math.max(0, Math.min(1, coord));
		}
		for (int i = 1; i < known.size(); i++)
		{
			StreamNode a = known.get(i - 1);
			StreamNode b = known.get(i);
			double lo = Math.min(a.getStation(), b.getStation());
			double hi = Math.max(a.getStation(), b.getStation());
			if (station >= lo && station <= hi)
			{
				double ds = b.getStation() - a.getStation();
				if (ds == 0)
				{
					return a.getStreamCoord();
				}
				return a.getStreamCoord() + (station - a.getStation()) / ds * (b.getStreamCoord() - a.getStreamCoord());
			}
		}
		return Double.NEGATIVE_INFINITY;
	}

	private List<StreamNode> stationed()
	{
		List<StreamNode> known = new ArrayList<StreamNode>();
		for (StreamNode node : _nodes)
		{
			if (isDefined(node.getStation()) && isDefined(node.getStreamCoord()))
			{
				known.add(node);
			}
		}
		return known;
	}

	/**
	 * The point of the line at a station, or null when the station lies off this element.
	 */
	public WorldPt getLocationByStation(double station)
	{
		double coord = getCoordByStation(station);
		if (!isDefined(coord))
		{
			return null;
		}
		return _line.getLocationByCoord(coord);
	}

	/**
	 * The part of the line between two stream coordinates (given in either order), running from
	 * upstream to downstream.
	 */
	public WorldLine getLineSegment(double coord1, double coord2)
	{
		double lo = Math.max(0, Math.min(coord1, coord2));
		double hi = Math.min(1, Math.max(coord1, coord2));
		WorldLine seg = new WorldLine();
		int cnt = _line.pts.size();
		double total = _line.length();
		if (cnt < 2 || total <= 0 || lo > hi)
		{
			return seg;
		}
		seg.pts.add(_line.getLocationByCoord(lo));
		double walked = 0;
		for (int i = 1; i < cnt - 1; i++)
		{
			walked += _line.pts.get(i - 1).distToPoint(_line.pts.get(i));
			double c = walked / total;
			if (c > lo && c < hi)
			{
				seg.pts.add(new WorldPt(_line.pts.get(i)));
			}
		}
		seg.pts.add(_line.getLocationByCoord(hi));
		return seg;
	}

	/**
	 * Turns the element round: the line runs the other way and every node's stream coordinate
	 * becomes 1 minus the old one. Each node keeps its station, so the stationing now runs the
	 * other way along the flow.
	 */
	public void reverseDirection()
	{
		Collections.reverse(_line.pts);
		for (StreamNode node : _nodes)
		{
			node.setStreamCoord(1.0 - node.getStreamCoord());
		}
		sortNodes();
		changed("DIRECTION_CHANGED");
	}

	@Override
	public String toString()
	{
		return getName();
	}
}

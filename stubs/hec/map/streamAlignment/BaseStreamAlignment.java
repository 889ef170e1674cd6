// Stand-in for the outside class hec.map.streamAlignment.BaseStreamAlignment: a stream network of
// stream elements (reaches), their nodes and the junctions where reach ends meet, kept in memory
// and read from / written to a plain text alignment file of this stand-in's own layout:
//
//   StreamAlignment=1
//   Name=<text>                      texts escape \ as \\, new line as \n, carriage return as \r
//   Description=<text>
//   Reach=<index>                    one block per reach, in order
//   ReachName=<text>
//   ReachDescription=<text>
//   Point=<easting>,<northing>       the line, upstream to downstream
//   Node=<stream coord>,<station>    the nodes, upstream to downstream (station "-Infinity" = unset)
//   EndReach
//   Junction=<text>                  one block per junction
//   JunctionLocation=<easting>,<northing>
//   JunctionNode=<reach index>,<node position in its reach>
//   EndJunction
//   End
package hec.map.streamAlignment;

import hec.io.Identifier;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;
import hec.model.StreamSegment;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BaseStreamAlignment implements StreamAlignmentIfc
{
	private static final String FORMAT = "StreamAlignment";

	private String _name = "";
	private String _description = "";
	private CoordinateReferenceSystem _crs;
	private final Vector<StreamElement> _elements = new Vector<StreamElement>();
	private final Vector<StreamNode> _nodes = new Vector<StreamNode>();
	private final Vector<StreamJunction> _junctions = new Vector<StreamJunction>();
	private boolean _modified;
	private final PropertyChangeSupport _pcs = new PropertyChangeSupport(this);

	public BaseStreamAlignment()
	{
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		_pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		_pcs.removePropertyChangeListener(l);
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		String old = _name;
		_name = name;
		_pcs.firePropertyChange("name", old, name);
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		String old = _description;
		_description = description;
		_pcs.firePropertyChange("description", old, description);
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem()
	{
		return _crs;
	}

	public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs)
	{
		_crs = crs;
	}

	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * Listeners hear "modified" when the flag changes.
	 */
	@Override
	public void setModified(boolean modified)
	{
		boolean old = _modified;
		_modified = modified;
		_pcs.firePropertyChange("modified", old, modified);
	}

	/**
	 * The shared drawing properties for all scales.
	 */
	public StreamAlignmentProps getDrawProp()
	{
		return StreamAlignmentDrwPro.getInstance().getData(-1);
	}

	@Override
	public Vector getElementVector()
	{
		return _elements;
	}

	public Vector getNodeVector()
	{
		return _nodes;
	}

	public Vector getJunctionVector()
	{
		return _junctions;
	}

	public StreamElement getReach(int position)
	{
		return position >= 0 && position < _elements.size() ? _elements.get(position) : null;
	}

	public StreamNode getNode(int position)
	{
		return position >= 0 && position < _nodes.size() ? _nodes.get(position) : null;
	}

	public StreamJunction getJunction(int position)
	{
		return position >= 0 && position < _junctions.size() ? _junctions.get(position) : null;
	}

	/**
	 * One more than the highest element index in use.
	 */
	public int getNextLineIndex()
	{
		int next = 0;
		for (StreamElement elem : _elements)
		{
			next = Math.max(next, elem.getIndex() + 1);
		}
		return next;
	}

	/**
	 * "Stream n" for the lowest n that no element is named yet.
	 */
	public String getNextDefaultElementName()
	{
		int n = _elements.size() + 1;
		while (findReach("Stream " + n) != null)
		{
			n++;
		}
		return "Stream " + n;
	}

	/**
	 * A new, empty element with the next index and a default name, added to the alignment.
	 */
	public StreamElement newStreamElement()
	{
		StreamElement elem = new StreamElement(this, getNextLineIndex());
		elem.setName(getNextDefaultElementName());
		_elements.add(elem);
		setModified(true);
		return elem;
	}

	@Override
	public StreamNode newStreamNode(StreamElement parent)
	{
		StreamNode node = new StreamNode(parent);
		_nodes.add(node);
		return node;
	}

	/**
	 * A new junction named "Junction n", added to the alignment.
	 */
	public StreamJunction newStreamJunction()
	{
		StreamJunction junction = new StreamJunction();
		int n = _junctions.size() + 1;
		while (findJunction("Junction " + n) != null)
		{
			n++;
		}
		junction.setName("Junction " + n);
		_junctions.add(junction);
		setModified(true);
		return junction;
	}

	private StreamJunction findJunction(String name)
	{
		for (StreamJunction junction : _junctions)
		{
			if (name.equals(junction.getName()))
			{
				return junction;
			}
		}
		return null;
	}

	/**
	 * Inner nodes only: an element's end nodes stay.
	 */
	@Override
	public void deleteStreamNode(StreamNode node)
	{
		StreamElement elem = node.getStream();
		if (elem != null && (node == elem.getUpstreamNode() || node == elem.getDownstreamNode()))
		{
			return;
		}
		if (node.getJunction() != null)
		{
			dropFromJunction(node);
		}
		if (elem != null)
		{
			elem.removeNode(node);
		}
		_nodes.remove(node);
		setModified(true);
	}

	/**
	 * Builds an element along the polyline with a node at each end (stations from the line's
	 * length down to 0), and connects its ends to nodes within the match distance.
	 */
	@Override
	public StreamElement createReach(StreamPolyLine poly, double nodeMatchDistance)
	{
		StreamElement elem = newStreamElement();
		elem.setLine(poly);
		double length = poly.length();
		StreamNode up = newStreamNode(elem);
		up.setStreamCoord(0.0);
		up.setStation(length);
		elem.addNode(up);
		StreamNode down = newStreamNode(elem);
		down.setStreamCoord(1.0);
		down.setStation(0.0);
		elem.addNode(down);
		connectReach(elem, nodeMatchDistance);
		return elem;
	}

	public void connectAlignment(double tolerance)
	{
		for (StreamElement elem : new ArrayList<StreamElement>(_elements))
		{
			connectReach(elem, tolerance);
		}
	}

	public void connectReach(StreamElement reach, double tolerance)
	{
		StreamNode up = reach.getUpstreamNode();
		StreamNode down = reach.getDownstreamNode();
		if (up != null)
		{
			connectNode(reach, up, tolerance);
		}
		if (down != null && down != up)
		{
			connectNode(reach, down, tolerance);
		}
	}

	/**
	 * Joins the node of the reach to a junction within the tolerance: an existing junction, the end
	 * node of another reach, or else a new node put on the nearest other reach. Returns false when
	 * nothing is near (or the node is already at a junction).
	 */
	public boolean connectNode(StreamElement reach, StreamNode node, double tolerance)
	{
		if (node.getJunction() != null)
		{
			return false;
		}
		WorldPt loc = node.getLocation();
		StreamJunction junction = nearestJunction(loc, tolerance);
		if (junction == null)
		{
			StreamNode other = null;
			double best = tolerance;
			for (StreamElement elem : _elements)
			{
				if (elem == reach)
				{
					continue;
				}
				for (StreamNode end : new StreamNode[] {elem.getUpstreamNode(), elem.getDownstreamNode()})
				{
					if (end != null && end.getLocation().distToPoint(loc) <= best)
					{
						best = end.getLocation().distToPoint(loc);
						other = end;
					}
				}
			}
			if (other == null)
			{
				double[] found = new double[2];
				StreamElement near = nearestReach(loc, reach, found);
				if (near == null || found[1] > tolerance)
				{
					return false;
				}
				other = newStreamNode(near);
				other.setStreamCoord(found[0]);
				near.addNode(other);
			}
			if (other.getJunction() != null)
			{
				junction = other.getJunction();
			}
			else
			{
				junction = newStreamJunction();
				junction.addNode(other);
				junction.setLocation(other.getLocation());
			}
		}
		junction.addNode(node);
		setModified(true);
		return true;
	}

	private StreamJunction nearestJunction(WorldPt loc, double tolerance)
	{
		StreamJunction found = null;
		double best = tolerance;
		for (StreamJunction junction : _junctions)
		{
			double d = junction.getLocation().distToPoint(loc);
			if (d <= best)
			{
				best = d;
				found = junction;
			}
		}
		return found;
	}

	/**
	 * The element nearest the location, skipping one; found gets {stream coord, distance}.
	 */
	private StreamElement nearestReach(WorldPt loc, StreamElement skip, double[] found)
	{
		StreamElement nearest = null;
		double best = Double.MAX_VALUE;
		for (StreamElement elem : _elements)
		{
			if (elem == skip || elem.getLine().pts.size() < 2)
			{
				continue;
			}
			double coord = elem.getCoordByLocation(loc);
			WorldPt at = elem.getLine().getLocationByCoord(coord);
			double d = at == null ? Double.MAX_VALUE : at.distToPoint(loc);
			if (d < best)
			{
				best = d;
				nearest = elem;
				if (found != null && found.length > 1)
				{
					found[0] = coord;
					found[1] = d;
				}
			}
		}
		return nearest;
	}

	/**
	 * Puts each junction at the mean location of its nodes.
	 */
	public void updateJunctionLocations()
	{
		for (StreamJunction junction : _junctions)
		{
			List<StreamNode> nodes = junction.getNodes();
			if (nodes.isEmpty())
			{
				continue;
			}
			double e = 0;
			double n = 0;
			for (StreamNode node : nodes)
			{
				e += node.getLocation().e;
				n += node.getLocation().n;
			}
			junction.setLocation(new WorldPt(e / nodes.size(), n / nodes.size()));
		}
	}

	/**
	 * The element nearest worldPt; of elements at the same distance, the one nearer lastLocation.
	 */
	public StreamElement findNearestReach(WorldPt lastLocation, WorldPt worldPt)
	{
		return findNearestReach(lastLocation, worldPt, null);
	}

	/**
	 * As findNearestReach(WorldPt, WorldPt); result (when at least 2 long) gets the stream coordinate
	 * of the nearest point and the distance to it.
	 */
	public StreamElement findNearestReach(WorldPt lastLocation, WorldPt worldPt, double[] result)
	{
		StreamElement nearest = null;
		double best = Double.MAX_VALUE;
		double bestLast = Double.MAX_VALUE;
		for (StreamElement elem : _elements)
		{
			if (elem.getLine().pts.size() < 2)
			{
				continue;
			}
			double coord = elem.getCoordByLocation(worldPt);
			WorldPt at = elem.getLine().getLocationByCoord(coord);
			if (at == null)
			{
				continue;
			}
			double d = at.distToPoint(worldPt);
			double dLast = lastLocation == null ? 0 : at.distToPoint(lastLocation);
			if (d < best || (d == best && dLast < bestLast))
			{
				best = d;
				bestLast = dLast;
				nearest = elem;
				if (result != null && result.length > 1)
				{
					result[0] = coord;
					result[1] = d;
				}
			}
		}
		return nearest;
	}

	/**
	 * The element within mouseNear of the point; the nearest one.
	 */
	public StreamElement findReach(WorldPt worldPt, double mouseNear)
	{
		return findReach(worldPt, mouseNear, null);
	}

	/**
	 * The element within mouseNear of the point, the current one when it is near enough, else the
	 * nearest.
	 */
	public StreamElement findReach(WorldPt worldPt, double mouseNear, StreamElement currentReach)
	{
		if (currentReach != null && distance(currentReach, worldPt) <= mouseNear)
		{
			return currentReach;
		}
		StreamElement nearest = findNearestReach(null, worldPt);
		if (nearest != null && distance(nearest, worldPt) <= mouseNear)
		{
			return nearest;
		}
		return null;
	}

	private static double distance(StreamElement elem, WorldPt pt)
	{
		WorldPt at = elem.getLine().getLocationByCoord(elem.getCoordByLocation(pt));
		return at == null ? Double.MAX_VALUE : at.distToPoint(pt);
	}

	@Override
	public StreamElement findReach(String name)
	{
		if (name == null)
		{
			return null;
		}
		for (StreamElement elem : _elements)
		{
			if (name.equals(elem.getName()))
			{
				return elem;
			}
		}
		return null;
	}

	@Override
	public StreamElement findReach(int index)
	{
		for (StreamElement elem : _elements)
		{
			if (elem.getIndex() == index)
			{
				return elem;
			}
		}
		return null;
	}

	/**
	 * The node of the element (of any element when it is null) within mouseNear of the point; the
	 * nearest one.
	 */
	public StreamNode findStreamNode(StreamElement currentReach, WorldPt worldPt, double mouseNear)
	{
		StreamNode found = null;
		double best = mouseNear;
		for (StreamNode node : _nodes)
		{
			if (currentReach != null && node.getStream() != currentReach)
			{
				continue;
			}
			double d = node.getLocation().distToPoint(worldPt);
			if (d <= best)
			{
				best = d;
				found = node;
			}
		}
		return found;
	}

	/**
	 * The junction within mouseNear of the point; with a current element, only its junctions.
	 */
	public StreamJunction findStreamJunction(StreamElement currentReach, WorldPt worldPt, double mouseNear)
	{
		StreamJunction found = null;
		double best = mouseNear;
		for (StreamJunction junction : _junctions)
		{
			if (currentReach != null && !touches(junction, currentReach))
			{
				continue;
			}
			double d = junction.getLocation().distToPoint(worldPt);
			if (d <= best)
			{
				best = d;
				found = junction;
			}
		}
		return found;
	}

	private static boolean touches(StreamJunction junction, StreamElement elem)
	{
		for (StreamNode node : junction.getNodes())
		{
			if (node.getStream() == elem)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public StreamNode findNearestStreamNode(StreamElement reach, WorldPt location)
	{
		if (reach == null || location == null)
		{
			return null;
		}
		StreamNode node = new StreamNode(reach);
		double coord = reach.getCoordByLocation(location);
		node.setStreamCoord(coord);
		WorldPt at = reach.getLine().getLocationByCoord(coord);
		if (at != null)
		{
			node.setLocation(at);
		}
		node.setStation(reach.getStationByCoord(coord));
		return node;
	}

	/**
	 * The end node of another element within the tolerance of the reach's downstream end, nearest
	 * first, or null.
	 */
	public StreamNode findDownstreamNode(StreamElement reach, double tolerance)
	{
		return nearestOtherEnd(reach, reach.getDownstreamNode(), tolerance);
	}

	/**
	 * The end node of another element within the tolerance of the reach's upstream end, or null.
	 */
	public StreamNode findUpstreamNode(StreamElement reach, double tolerance)
	{
		return nearestOtherEnd(reach, reach.getUpstreamNode(), tolerance);
	}

	private StreamNode nearestOtherEnd(StreamElement reach, StreamNode end, double tolerance)
	{
		if (end == null)
		{
			return null;
		}
		StreamNode found = null;
		double best = tolerance;
		for (StreamElement elem : _elements)
		{
			if (elem == reach)
			{
				continue;
			}
			for (StreamNode other : new StreamNode[] {elem.getUpstreamNode(), elem.getDownstreamNode()})
			{
				if (other != null && other.getLocation().distToPoint(end.getLocation()) <= best)
				{
					best = other.getLocation().distToPoint(end.getLocation());
					found = other;
				}
			}
		}
		return found;
	}

	@Override
	public boolean removeReachFromJunction(String reachName, boolean isUpstream)
	{
		StreamElement elem = findReach(reachName);
		if (elem == null)
		{
			return false;
		}
		StreamNode node = isUpstream ? elem.getUpstreamNode() : elem.getDownstreamNode();
		if (node == null || node.getJunction() == null)
		{
			return false;
		}
		dropFromJunction(node);
		setModified(true);
		return true;
	}

	/**
	 * Takes the node out of its junction; a junction left with one node is dissolved.
	 */
	private void dropFromJunction(StreamNode node)
	{
		StreamJunction junction = node.getJunction();
		junction.removeNode(node);
		if (junction.getNodes().size() < 2)
		{
			for (StreamNode rest : junction.getNodes())
			{
				junction.removeNode(rest);
			}
			_junctions.remove(junction);
		}
	}

	@Override
	public boolean deleteReach(String name)
	{
		StreamElement elem = findReach(name);
		if (elem == null)
		{
			return false;
		}
		for (StreamNode node : elem.getNodes())
		{
			if (node.getJunction() != null)
			{
				dropFromJunction(node);
			}
			_nodes.remove(node);
		}
		_elements.remove(elem);
		setModified(true);
		return true;
	}

	public boolean deleteAll()
	{
		_elements.clear();
		_nodes.clear();
		_junctions.clear();
		setModified(true);
		return true;
	}

	/**
	 * Drops the loaded network; name and description stay.
	 */
	public void unload()
	{
		_elements.clear();
		_nodes.clear();
		_junctions.clear();
	}

	/**
	 * The rectangle around all element lines; an invalid rectangle when there are none.
	 */
	public WorldRect getExtent()
	{
		WorldRect rect = new WorldRect();
		boolean first = true;
		for (StreamElement elem : _elements)
		{
			for (WorldPt pt : elem.getLine().pts)
			{
				if (first)
				{
					rect.init(pt);
					first = false;
				}
				else
				{
					rect.grow(pt);
				}
			}
		}
		return rect;
	}

	@Override
	public String getStreamSegmentsByNodes(Vector nodes, Vector streamIds, Vector segments)
	{
		Map<StreamElement, List<StreamNode>> byStream = new HashMap<StreamElement, List<StreamNode>>();
		List<StreamElement> order = new ArrayList<StreamElement>();
		for (Object o : nodes)
		{
			if (o == null)
			{
				continue;
			}
			if (!(o instanceof StreamNode) || ((StreamNode)o).getStream() == null
					|| !_elements.contains(((StreamNode)o).getStream()))
			{
				return o.toString();
			}
			StreamNode node = (StreamNode)o;
			List<StreamNode> list = byStream.get(node.getStream());
			if (list == null)
			{
				list = new ArrayList<StreamNode>();
				byStream.put(node.getStream(), list);
				order.add(node.getStream());
			}
			list.add(node);
		}
		for (StreamElement elem : order)
		{
			List<StreamNode> list = byStream.get(elem);
			StreamNode up = list.get(0);
			StreamNode down = list.get(0);
			for (StreamNode node : list)
			{
				if (node.getStreamCoord() < up.getStreamCoord())
				{
					up = node;
				}
				if (node.getStreamCoord() > down.getStreamCoord())
				{
					down = node;
				}
			}
			StreamSegment seg = new StreamSegment();
			seg.streamIndex = elem.getIndex();
			if (up == down)
			{
				// one node: the stretch above it, up to the element's upstream end
				seg.upstreamCoord = 0.0;
				seg.upstreamStation = elem.getStationByCoord(0.0);
			}
			else
			{
				seg.upstreamCoord = up.getStreamCoord();
				seg.upstreamStation = up.getStation();
			}
			seg.downstreamCoord = down.getStreamCoord();
			seg.downstreamStation = down.getStation();
			streamIds.add(elem.getName());
			segments.add(seg);
		}
		return null;
	}

	// ---- file ----

	private static String escape(String s)
	{
		if (s == null)
		{
			return "";
		}
		return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	private static String unescape(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length())
			{
				char next = s.charAt(++i);
				sb.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes the alignment to the identifier's file. Returns false (after printing why) when it
	 * cannot be written.
	 */
	public boolean writeFile(Identifier identifier)
	{
		if (identifier == null || identifier.getPath() == null)
		{
			return false;
		}
		File file = new File(identifier.getPath());
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
		{
			parent.mkdirs();
		}
		try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
				StandardCharsets.UTF_8)))
		{
			write(bw);
			return true;
		}
		catch (IOException e)
		{
			System.out.println("BaseStreamAlignment.writeFile: can't write " + file + ": " + e);
			return false;
		}
	}

	private void write(BufferedWriter bw) throws IOException
	{
		line(bw, FORMAT + "=1");
		line(bw, "Name=" + escape(_name));
		line(bw, "Description=" + escape(_description));
		for (StreamElement elem : _elements)
		{
			line(bw, "Reach=" + elem.getIndex());
			line(bw, "ReachName=" + escape(elem.getName()));
			line(bw, "ReachDescription=" + escape(elem.getDescription()));
			for (WorldPt pt : elem.getLine().pts)
			{
				line(bw, "Point=" + pt.e + "," + pt.n);
			}
			for (StreamNode node : elem.getNodes())
			{
				line(bw, "Node=" + node.getStreamCoord() + "," + node.getStation());
			}
			line(bw, "EndReach");
		}
		for (StreamJunction junction : _junctions)
		{
			line(bw, "Junction=" + escape(junction.getName()));
			line(bw, "JunctionLocation=" + junction.getLocation().e + "," + junction.getLocation().n);
			for (StreamNode node : junction.getNodes())
			{
				StreamElement elem = node.getStream();
				if (elem != null)
				{
					line(bw, "JunctionNode=" + elem.getIndex() + "," + elem.getNodes().indexOf(node));
				}
			}
			line(bw, "EndJunction");
		}
		line(bw, "End");
	}

	private static void line(BufferedWriter bw, String text) throws IOException
	{
		bw.write(text);
		bw.newLine();
	}

	/**
	 * Replaces the network with the one in the identifier's file. Returns false when there is no
	 * such file; a file that is not an alignment file throws an IOException and leaves the network
	 * as it was.
	 */
	public boolean readFile(Identifier identifier) throws IOException
	{
		if (identifier == null || identifier.getPath() == null)
		{
			return false;
		}
		File file = new File(identifier.getPath());
		if (!file.isFile())
		{
			return false;
		}
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				StandardCharsets.UTF_8)))
		{
			read(br, file.getPath());
		}
		setModified(false);
		return true;
	}

	private static double number(String s, String path, int lineNo) throws IOException
	{
		try
		{
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e)
		{
			throw new IOException(path + " line " + lineNo + ": bad number \"" + s + "\"");
		}
	}

	private static double[] pair(String s, String path, int lineNo) throws IOException
	{
		int comma = s.indexOf(',');
		if (comma < 0)
		{
			throw new IOException(path + " line " + lineNo + ": expected two numbers, got \"" + s + "\"");
		}
		return new double[] {number(s.substring(0, comma), path, lineNo), number(s.substring(comma + 1), path, lineNo)};
	}

	private void read(BufferedReader br, String path) throws IOException
	{
		String first = br.readLine();
		if (first == null || !first.trim().startsWith(FORMAT + "="))
		{
			throw new IOException(path + " is not a stream alignment file");
		}
		String name = _name;
		String description = _description;
		List<StreamElement> elements = new ArrayList<StreamElement>();
		List<StreamNode> nodes = new ArrayList<StreamNode>();
		List<StreamJunction> junctions = new ArrayList<StreamJunction>();
		Map<Integer, StreamElement> byIndex = new HashMap<Integer, StreamElement>();

		StreamElement elem = null;
		StreamPolyLine line = null;
		List<double[]> elemNodes = null;
		StreamJunction junction = null;
		String text;
		int lineNo = 1;
		while ((text = br.readLine()) != null)
		{
			lineNo++;
			if (text.trim().isEmpty())
			{
				continue;
			}
			int eq = text.indexOf('=');
			String key = eq < 0 ? text.trim() : text.substring(0, eq).trim();
			String value = eq < 0 ? "" : text.substring(eq + 1);
			switch (key)
			{
				case "Name":
					name = unescape(value);
					break;
				case "Description":
					description = unescape(value);
					break;
				case "Reach":
					elem = new StreamElement(this, (int)number(value, path, lineNo));
					line = new StreamPolyLine();
					elemNodes = new ArrayList<double[]>();
					break;
				case "ReachName":
				case "ReachDescription":
				case "Point":
				case "Node":
				case "EndReach":
					if (elem == null)
					{
						throw new IOException(path + " line " + lineNo + ": " + key + " outside a reach");
					}
					if (key.equals("ReachName"))
					{
						elem.setName(unescape(value));
					}
					else if (key.equals("ReachDescription"))
					{
						elem.setDescription(unescape(value));
					}
					else if (key.equals("Point"))
					{
						double[] p = pair(value, path, lineNo);
						line.pts.add(new WorldPt(p[0], p[1]));
					}
					else if (key.equals("Node"))
					{
						elemNodes.add(pair(value, path, lineNo));
					}
					else
					{
						elem.setLine(line);
						for (double[] nd : elemNodes)
						{
							StreamNode node = new StreamNode(elem);
							node.setStreamCoord(nd[0]);
							node.setStation(nd[1]);
							elem.addNode(node);
							nodes.add(node);
						}
						elem.setModified(false);
						elements.add(elem);
						byIndex.put(elem.getIndex(), elem);
						elem = null;
					}
					break;
				case "Junction":
					junction = new StreamJunction();
					junction.setName(unescape(value));
					break;
				case "JunctionLocation":
				case "JunctionNode":
				case "EndJunction":
					if (junction == null)
					{
						throw new IOException(path + " line " + lineNo + ": " + key + " outside a junction");
					}
					if (key.equals("JunctionLocation"))
					{
						double[] p = pair(value, path, lineNo);
						junction.setLocation(new WorldPt(p[0], p[1]));
					}
					else if (key.equals("JunctionNode"))
					{
						double[] p = pair(value, path, lineNo);
						StreamElement owner = byIndex.get((int)p[0]);
						List<StreamNode> ownerNodes = owner == null ? null : owner.getNodes();
						if (ownerNodes == null || p[1] < 0 || p[1] >= ownerNodes.size())
						{
							throw new IOException(path + " line " + lineNo + ": no node " + value);
						}
						WorldPt keep = new WorldPt(junction.getLocation());
						junction.addNode(ownerNodes.get((int)p[1]));
						junction.setLocation(keep);
					}
					else
					{
						junction.setModified(false);
						junctions.add(junction);
						junction = null;
					}
					break;
				case "End":
					break;
				default:
					throw new IOException(path + " line " + lineNo + ": unknown entry \"" + key + "\"");
			}
		}
		_name = name;
		_description = description;
		_elements.clear();
		_elements.addAll(elements);
		_nodes.clear();
		_nodes.addAll(nodes);
		_junctions.clear();
		_junctions.addAll(junctions);
	}

	@Override
	public String toString()
	{
		return _name;
	}
}

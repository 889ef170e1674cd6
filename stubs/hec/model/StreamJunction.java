// Stand-in for the outside class hec.model.StreamJunction: the place where the end nodes of
// several stream elements meet.
package hec.model;

import hec.lang.NamedType;
import hec.map.WorldPt;

import java.util.ArrayList;
import java.util.List;

public class StreamJunction extends NamedType
{
	private static final long serialVersionUID = 1L;

	private final List<StreamNode> _nodes = new ArrayList<StreamNode>();
	private WorldPt _location = new WorldPt();

	public StreamJunction()
	{
		super();
	}

	/**
	 * The connected nodes, in the order they were added.
	 */
	public List<StreamNode> getNodes()
	{
		return new ArrayList<StreamNode>(_nodes);
	}

	/**
	 * Connects the node here, taking it out of any other junction first.
	 */
	public void addNode(StreamNode node)
	{
		if (node == null || _nodes.contains(node))
		{
			return;
		}
		if (node.getJunction() != null)
		{
			node.getJunction().removeNode(node);
		}
		_nodes.add(node);
		node.setJunction(this);
		if (_nodes.size() == 1)
		{
			_location = new WorldPt(node.getLocation());
		}
		setModified(true);
	}

	public boolean removeNode(StreamNode node)
	{
		boolean removed = _nodes.remove(node);
		if (removed)
		{
			if (node.getJunction() == this)
			{
				node.setJunction(null);
			}
			setModified(true);
		}
		return removed;
	}

	public WorldPt getLocation()
	{
		return _location;
	}

	public void setLocation(WorldPt location)
	{
		_location = new WorldPt(location);
	}

	@Override
	public String toString()
	{
		return getName();
	}
}

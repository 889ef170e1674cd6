// Stand-in for the outside class hec.map.streamAlignment.StreamAlignmentGlyph: draws a stream
// alignment on a map panel (element lines, nodes, junctions, selected elements highlighted, with the
// shared StreamAlignmentDrwPro properties), finds and selects its elements and nodes under the
// mouse, and holds the small node, junction and delete dialogs.
package hec.map.streamAlignment;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StreamAlignmentGlyph extends MapGlyph
{
	private static final int NEAR_PIXELS = 4;

	private final StreamAlignmentIfc _alignment;
	private final Set<StreamElement> _selected = new LinkedHashSet<StreamElement>();

	public StreamAlignmentGlyph(MapPanel mapPanel, StreamAlignmentIfc stream)
	{
		super(mapPanel, stream instanceof MapObjectInterface ? (MapObjectInterface)stream : null);
		_alignment = stream;
	}

	/**
	 * The alignment drawn, also when it is no map object.
	 */
	public StreamAlignmentIfc getStreamAlignment()
	{
		return _alignment;
	}

	private List<StreamElement> elements()
	{
		List<StreamElement> list = new ArrayList<StreamElement>();
		if (_alignment != null)
		{
			for (Object o : _alignment.getElementVector())
			{
				list.add((StreamElement)o);
			}
		}
		return list;
	}

	@Override
	public void draw(Graphics g, MapScale scale)
	{
		StreamAlignmentDPData props = StreamAlignmentDrwPro.getInstance().getData(-1);
		double halfWidth = Math.max(0.5, props.lineWidth / 2.0);
		List<StreamJunction> junctions = new ArrayList<StreamJunction>();
		for (StreamElement elem : elements())
		{
			boolean selected = _selected.contains(elem);
			drawLine(g, elem.getLine(), scale, selected ? halfWidth + 1.5 : halfWidth,
					selected ? props.selectedColor : props.lineColor, null);
			for (StreamNode node : elem.getNodes())
			{
				LocalPt lp = scale.wp2lp(node.getLocation());
				if (props.showNodes)
				{
					g.setColor(props.nodeColor);
					g.fillRect(lp.x - 2, lp.y - 2, 5, 5);
				}
				if (node.getJunction() != null && !junctions.contains(node.getJunction()))
				{
					junctions.add(node.getJunction());
				}
			}
			if (props.showNames && elem.getLine().pts.size() > 1)
			{
				WorldPt mid = elem.getLine().getLocationByCoord(0.5);
				if (mid != null)
				{
					LocalPt lp = scale.wp2lp(mid);
					g.setColor(props.lineColor);
					g.drawString(elem.getName(), lp.x + 4, lp.y - 4);
				}
			}
		}
		g.setColor(props.junctionColor);
		for (StreamJunction junction : junctions)
		{
			LocalPt lp = scale.wp2lp(junction.getLocation());
			g.drawOval(lp.x - 5, lp.y - 5, 10, 10);
		}
	}

	private double nearDistance()
	{
		return NEAR_PIXELS / Math.abs(_mapPanel.scale().getXScale());
	}

	private StreamNode findNode(WorldPt wp, double near)
	{
		StreamNode found = null;
		double best = near;
		for (StreamElement elem : elements())
		{
			for (StreamNode node : elem.getNodes())
			{
				double d = node.getLocation().distToPoint(wp);
				if (d <= best)
				{
					best = d;
					found = node;
				}
			}
		}
		return found;
	}

	/**
	 * The element passing within near of the point, the nearest; null when none does.
	 */
	StreamElement findElement(WorldPt wp, double near)
	{
		StreamElement found = null;
		double best = near;
		for (StreamElement elem : elements())
		{
			if (elem.getLine().pts.size() < 2)
			{
				continue;
			}
			WorldPt at = elem.getLine().getLocationByCoord(elem.getCoordByLocation(wp));
			double d = at == null ? Double.MAX_VALUE : at.distToPoint(wp);
			if (d <= best)
			{
				best = d;
				found = elem;
			}
		}
		return found;
	}

	/**
	 * The node under the location, else the element under it, else null.
	 */
	@Override
	public NamedType findObject(LocalPt location)
	{
		if (_mapPanel == null)
		{
			return null;
		}
		WorldPt wp = _mapPanel.scale().lp2wp(location);
		StreamNode node = findNode(wp, nearDistance());
		if (node != null)
		{
			return node;
		}
		return findElement(wp, nearDistance());
	}

	@Override
	public NamedType objectSelect(LocalPt location, int modifiers)
	{
		if (_mapPanel == null)
		{
			return null;
		}
		StreamElement elem = findElement(_mapPanel.scale().lp2wp(location), nearDistance());
		if (elem != null)
		{
			_selected.add(elem);
		}
		return elem;
	}

	@Override
	public NamedType[] getSelections()
	{
		return _selected.toArray(new StreamElement[_selected.size()]);
	}

	@Override
	public void clearSelection()
	{
		_selected.clear();
	}

	/**
	 * Deselects the element with this name.
	 */
	public void clearSelection(String name)
	{
		_selected.removeIf(elem -> elem.getName() != null && elem.getName().equals(name));
	}

	/**
	 * Selects the element with this name; addToSelection keeps the earlier selection, noRepaint
	 * leaves the map as it is drawn.
	 */
	public void selectElement(String name, boolean addToSelection, boolean noRepaint)
	{
		if (!addToSelection)
		{
			_selected.clear();
		}
		StreamElement elem = _alignment == null ? null : _alignment.findReach(name);
		if (elem != null)
		{
			_selected.add(elem);
		}
		if (!noRepaint && _mapPanel != null)
		{
			_mapPanel.paintMap();
		}
	}

	@Override
	public String getToolTipText(WorldPt wp, MouseEvent event)
	{
		if (_mapPanel == null)
		{
			return null;
		}
		StreamNode node = findNode(wp, nearDistance());
		if (node != null && node.getStream() != null)
		{
			return node.getStream().getName() + " station " + node.getStation();
		}
		StreamElement elem = findElement(wp, nearDistance());
		return elem == null ? null : elem.getName();
	}

	/**
	 * Asks for the node's new station and sets it.
	 */
	public void createNodeEditDialog(StreamNode node)
	{
		if (node == null)
		{
			return;
		}
		String stream = node.getStream() == null ? "" : node.getStream().getName() + ": ";
		Object answer = JOptionPane.showInputDialog(_mapPanel, stream + "Station", "Edit Node",
				JOptionPane.PLAIN_MESSAGE, null, null, Double.toString(node.getStation()));
		if (answer == null)
		{
			return;
		}
		double station;
		try
		{
			station = Double.parseDouble(answer.toString().trim());
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(_mapPanel, "\"" + answer + "\" is not a number.", "Edit Node",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		node.setStation(station);
		modified();
	}

	/**
	 * Shows the junction's streams and lets the user rename it.
	 */
	public void creatingJunctionEditingDialog(StreamJunction junction)
	{
		if (junction == null)
		{
			return;
		}
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(new JLabel("Name"));
		JTextField nameField = new JTextField(junction.getName(), 20);
		panel.add(nameField);
		panel.add(new JLabel("Streams:"));
		for (StreamNode node : junction.getNodes())
		{
			String stream = node.getStream() == null ? "?" : node.getStream().getName();
			panel.add(new JLabel("   " + stream + " at station " + node.getStation()));
		}
		int answer = JOptionPane.showConfirmDialog(_mapPanel, panel, "Edit Junction", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION)
		{
			return;
		}
		String name = nameField.getText().trim();
		if (name.isEmpty())
		{
			JOptionPane.showMessageDialog(_mapPanel, "A junction needs a name.", "Edit Junction",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		junction.setName(name);
		modified();
	}

	/**
	 * Deletes an inner node of its stream, after asking when confirm is set.
	 */
	public void deleteNode(StreamNode node, boolean confirm)
	{
		if (node == null || _alignment == null)
		{
			return;
		}
		if (confirm)
		{
			int answer = JOptionPane.showConfirmDialog(_mapPanel, "Delete the node at station " + node.getStation() + "?",
					"Delete Node", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (answer != JOptionPane.YES_OPTION)
			{
				return;
			}
		}
		_alignment.deleteStreamNode(node);
		modified();
	}

	private void modified()
	{
		if (_alignment != null)
		{
			_alignment.setModified(true);
		}
		if (_mapPanel != null)
		{
			_mapPanel.paintMap();
		}
	}
}

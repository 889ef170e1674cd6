package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.model.StreamAlignmentContainer;

import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.StreamElement;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import rma.util.RMAIO;

/**
 * A content node that wraps a StreamElement in a tree.
 */
public class StreamElementContentNode extends DefaultMutableTreeNode implements ContentTreeNode, ToolTipNode
{	
	/** The StreamElement at this node. */
	private StreamElement _element;
	
	
	/**
	 * Creates a new StreamElementContentNode.
 	 * @param element The StreamElement wrapped by this node.
	 */
	public StreamElementContentNode(StreamElement element) {
		// The element is both the tree user object and a typed field, so getContent needs no cast.
		super(element);
		_element = element;
	}
	
	
	/**
	 * Returns the StreamElement wrapped by this node.
	 */
	public Object getContent() {
		return _element;
	}
	
	
	/**
	 * Selects the StreamElement in any open MapSchematics
	 * that contain the element's parent StreamAlignment.
	 */
	public void nodeSelected(TreeSelectionEvent event) {
		// Every open schematic is checked, since the same alignment may be shown on more than one
		// map.
		List schems = Browser.getBrowserFrame().getMapSchematicList();

		for (int i = 0; i < schems.size(); i++) {
			MapSchematic schem = (MapSchematic) schems.get(i);

			StreamAlignmentGlyph glyph = (StreamAlignmentGlyph) schem.getMapPanel().
				findGlyphOfClass(hec.map.streamAlignment.StreamAlignmentGlyph.class.getName());

			// make sure we found a glyph and that the map contains the element's parent alignment
			if (glyph != null) {
				if (glyph.getMap() instanceof StreamAlignmentContainer) {
					StreamAlignmentContainer map = (StreamAlignmentContainer) glyph.getMap();

					// Matches when the glyph's container is the element's alignment itself or
					// shares the same alignment, so elements are selected in either layout.
					if ((map.getAlignment() == _element.getAlignment()) || (map == _element.getAlignment()))
						glyph.selectElement(_element.getName(), false, false);
				}
				else if (glyph.getMap() == _element.getAlignment()) {
					glyph.selectElement(_element.getName(), false, false);
				}
			}
		}
	}
	
	
	/**
	 * The HTML wrapper lets Swing render the br breaks as separate lines; stations are shown to
	 * three decimals, so 12.34567 appears as 12.346.
	 */
	public String getToolTipText(MouseEvent me) {
		StringBuffer toolTip = new StringBuffer();

		toolTip.append("<html>");
		toolTip.append(_element.getName());
		toolTip.append("<br>");
		toolTip.append("Upstream Station:");
		toolTip.append(
			RMAIO.setPrecision2(_element.getUpstreamNode().getStation(), 3));
		toolTip.append("<br>");
		toolTip.append("Downstream Station:");
		toolTip.append(
			RMAIO.setPrecision2(_element.getDownstreamNode().getStation(), 3));
		toolTip.append("</html>");

		return toolTip.toString();
	}
}

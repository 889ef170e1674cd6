// Stand-in for the outside interface hec.map.streamAlignment.StreamAlignmentIfc: a stream network
// (stream elements with their nodes and junctions) as the map glyphs, editors and the model use it.
package hec.map.streamAlignment;

import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;

import java.util.Vector;

public interface StreamAlignmentIfc
{
	/** The stream elements, in the order they were added. */
	Vector getElementVector();

	/** The element with this name, or null. */
	StreamElement findReach(String name);

	/** The element with this index, or null. */
	StreamElement findReach(int index);

	/**
	 * A new element along the polyline, with end nodes, its ends connected to nodes within the
	 * match distance.
	 */
	StreamElement createReach(StreamPolyLine poly, double nodeMatchDistance);

	/** Removes the element with this name; false when there is none. */
	boolean deleteReach(String name);

	/** A new node for the element, known to the alignment; the caller adds it to the element. */
	StreamNode newStreamNode(StreamElement parent);

	/** Removes an inner node from its element and from the alignment. */
	void deleteStreamNode(StreamNode node);

	/** A node (not added anywhere) at the point of the element nearest the location, or null. */
	StreamNode findNearestStreamNode(StreamElement reach, WorldPt location);

	/**
	 * Takes the upstream (or downstream) end node of the named element out of its junction; false
	 * when the element or its junction is missing.
	 */
	boolean removeReachFromJunction(String reachName, boolean isUpstream);

	/**
	 * Finds the stream segments that the given nodes bound. For each stream holding some of the
	 * nodes, adds the stream's name to streamIds and a StreamSegment to segments. Returns null on
	 * success, else the text of the first node that is not a stream node of this alignment.
	 */
	String getStreamSegmentsByNodes(Vector nodes, Vector streamIds, Vector segments);

	void setModified(boolean modified);
}

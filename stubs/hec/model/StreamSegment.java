// Stand-in for the outside class hec.model.StreamSegment: the part of one stream between two
// stations (or, where a station is not set, two stream coordinates).
package hec.model;

public class StreamSegment
{
	/** Index of the stream element the segment lies on. */
	public int streamIndex = -1;
	/** Stations of the ends; Double.NEGATIVE_INFINITY when not set. */
	public double upstreamStation = Double.NEGATIVE_INFINITY;
	public double downstreamStation = Double.NEGATIVE_INFINITY;
	/** Stream coordinates (0 upstream end .. 1 downstream end) of the ends. */
	public double upstreamCoord = Double.NEGATIVE_INFINITY;
	public double downstreamCoord = Double.NEGATIVE_INFINITY;

	public StreamSegment()
	{
	}
}

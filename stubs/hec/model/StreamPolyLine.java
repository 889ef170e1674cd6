// Stand-in for the outside class hec.model.StreamPolyLine: the digitized line a new stream element
// is built from, its points ordered from upstream to downstream.
package hec.model;

import hec.map.WorldLine;

public class StreamPolyLine extends WorldLine
{
	private static final long serialVersionUID = 1L;

	public StreamPolyLine()
	{
		super();
	}
}

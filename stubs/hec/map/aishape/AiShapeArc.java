// Stand-in for the outside class hec.map.aishape.AiShapeArc: a polyline shape (shape type 3), one
// part per world line.
package hec.map.aishape;

import hec.map.WorldLine;
import hec.map.WorldPt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AiShapeArc extends AiShapeObject
{
	private final Vector<WorldLine> _lines = new Vector<WorldLine>();

	/**
	 * @param lines the parts, each a WorldLine
	 */
	public AiShapeArc(int recordNumber, Vector lines)
	{
		super(recordNumber);
		for (Object line : lines)
		{
			_lines.add((WorldLine)line);
		}
	}

	public List<WorldLine> getLines()
	{
		return _lines;
	}

	private List<List<WorldPt>> parts()
	{
		List<List<WorldPt>> parts = new ArrayList<List<WorldPt>>();
		for (WorldLine line : _lines)
		{
			List<WorldPt> part = new ArrayList<WorldPt>();
			for (Object pt : line.pts)
			{
				part.add((WorldPt)pt);
			}
			parts.add(part);
		}
		return parts;
	}

	@Override
	int getShapeType()
	{
		return 3;
	}

	@Override
	int getContentLength()
	{
		return multiPartLength(parts());
	}

	@Override
	void writeContent(ByteBuffer buf)
	{
		writeMultiPart(buf, getShapeType(), parts());
	}

	@Override
	void growBounds(double[] box)
	{
		for (List<WorldPt> part : parts())
		{
			for (WorldPt pt : part)
			{
				growBounds(box, pt);
			}
		}
	}
}

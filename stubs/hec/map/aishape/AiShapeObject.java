// Stand-in for the outside class hec.map.aishape.AiShapeObject: base of the shapes of a shapefile
// (one .shp record with its .dbf attribute row).
package hec.map.aishape;

import hec.map.WorldPt;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class AiShapeObject
{
	private final int _recordNumber;
	private Attribute _attribute;

	protected AiShapeObject(int recordNumber)
	{
		_recordNumber = recordNumber;
	}

	public int getRecordNumber()
	{
		return _recordNumber;
	}

	public Attribute getAttribute()
	{
		return _attribute;
	}

	public void setAttribute(Attribute attribute)
	{
		_attribute = attribute;
	}

	/**
	 * The shapefile shape type code of this shape (1 point, 3 polyline, 5 polygon, 11 point z).
	 */
	abstract int getShapeType();

	/**
	 * The record content length in bytes, shape type included.
	 */
	abstract int getContentLength();

	/**
	 * Writes the record content (shape type first) in shapefile byte order.
	 */
	abstract void writeContent(ByteBuffer buf);

	/**
	 * Grows box {xmin, ymin, xmax, ymax, zmin, zmax} by this shape's points.
	 */
	abstract void growBounds(double[] box);

	static void growBounds(double[] box, WorldPt pt)
	{
		box[0] = Math.min(box[0], pt.e);
		box[1] = Math.min(box[1], pt.n);
		box[2] = Math.max(box[2], pt.e);
		box[3] = Math.max(box[3], pt.n);
	}

	/**
	 * Content length of a polyline or polygon record with the given parts.
	 */
	static int multiPartLength(List<List<WorldPt>> parts)
	{
		int npts = 0;
		for (List<WorldPt> part : parts)
		{
			npts += part.size();
		}
		return 4 + 32 + 4 + 4 + 4 * parts.size() + 16 * npts;
	}

	/**
	 * Writes a polyline or polygon record: type, box, part count, point count, part starts, points.
	 */
	static void writeMultiPart(ByteBuffer buf, int type, List<List<WorldPt>> parts)
	{
		double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		int npts = 0;
		for (List<WorldPt> part : parts)
		{
			for (WorldPt pt : part)
			{
				growBounds(box, pt);
			}
			npts += part.size();
		}
		if (npts == 0)
		{
			box = new double[] {0, 0, 0, 0};
		}
		buf.putInt(type);
		for (int i = 0; i < 4; i++)
		{
			buf.putDouble(box[i]);
		}
		buf.putInt(parts.size());
		buf.putInt(npts);
		int start = 0;
		for (List<WorldPt> part : parts)
		{
			buf.putInt(start);
			start += part.size();
		}
		for (List<WorldPt> part : parts)
		{
			for (WorldPt pt : part)
			{
				buf.putDouble(pt.e);
				buf.putDouble(pt.n);
			}
		}
	}
}

// Stand-in for the outside class hec.map.aishape.AiShapePointZ: a point shape with elevation and
// measure (shape type 11). A world point carries no elevation, so a point built from one has z 0.
package hec.map.aishape;

import hec.map.WorldPt;

import java.nio.ByteBuffer;

public class AiShapePointZ extends AiShapePoint
{
	private final double _z;
	private final double _m;

	public AiShapePointZ(int recordNumber, WorldPt point)
	{
		this(recordNumber, point, 0.0, 0.0);
	}

	AiShapePointZ(int recordNumber, WorldPt point, double z, double m)
	{
		super(recordNumber, point);
		_z = z;
		_m = m;
	}

	public double getZ()
	{
		return _z;
	}

	@Override
	int getShapeType()
	{
		return 11;
	}

	@Override
	int getContentLength()
	{
		return 36;
	}

	@Override
	void writeContent(ByteBuffer buf)
	{
		super.writeContent(buf);
		buf.putDouble(_z);
		buf.putDouble(_m);
	}

	@Override
	void growBounds(double[] box)
	{
		super.growBounds(box);
		box[4] = Math.min(box[4], _z);
		box[5] = Math.max(box[5], _z);
	}
}

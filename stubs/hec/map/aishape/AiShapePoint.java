// Stand-in for the outside class hec.map.aishape.AiShapePoint: a point shape (shape type 1).
package hec.map.aishape;

import hec.map.WorldPt;

import java.nio.ByteBuffer;

public class AiShapePoint extends AiShapeObject
{
	protected final WorldPt _point;

	public AiShapePoint(int recordNumber, WorldPt point)
	{
		super(recordNumber);
		_point = new WorldPt(point);
	}

	public WorldPt getPoint()
	{
		return _point;
	}

	@Override
	int getShapeType()
	{
		return 1;
	}

	@Override
	int getContentLength()
	{
		return 20;
	}

	@Override
	void writeContent(ByteBuffer buf)
	{
		buf.putInt(getShapeType());
		buf.putDouble(_point.e);
		buf.putDouble(_point.n);
	}

	@Override
	void growBounds(double[] box)
	{
		growBounds(box, _point);
	}
}

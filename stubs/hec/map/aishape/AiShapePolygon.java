// Stand-in for the outside class hec.map.aishape.AiShapePolygon: a polygon shape (shape type 5),
// one ring per world region. Rings are written closed and clockwise, as the format asks of outer
// rings; read back, a ring's closing point is dropped.
package hec.map.aishape;

import hec.map.WorldPt;
import hec.map.WorldRegion;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AiShapePolygon extends AiShapeObject
{
	private final Vector<WorldRegion> _regions = new Vector<WorldRegion>();

	/**
	 * @param regions the rings, each a WorldRegion
	 * @throws SelfIntersectingPolygonException if a ring crosses itself
	 */
	public AiShapePolygon(int recordNumber, Vector regions) throws SelfIntersectingPolygonException
	{
		super(recordNumber);
		for (int i = 0; i < regions.size(); i++)
		{
			WorldRegion region = (WorldRegion)regions.get(i);
			checkRing(openRing(region), i);
			_regions.add(region);
		}
	}

	/**
	 * A polygon read from a file, taken as it stands.
	 */
	AiShapePolygon(int recordNumber, List<WorldRegion> regions)
	{
		super(recordNumber);
		_regions.addAll(regions);
	}

	public List getRegions()
	{
		return _regions;
	}

	/**
	 * The ring's points without a repeated closing point.
	 */
	private static List<WorldPt> openRing(WorldRegion region)
	{
		List<WorldPt> ring = new ArrayList<WorldPt>();
		for (Object pt : region.pts)
		{
			ring.add((WorldPt)pt);
		}
		if (ring.size() > 1)
		{
			WorldPt first = ring.get(0);
			WorldPt last = ring.get(ring.size() - 1);
			if (first.e == last.e && first.n == last.n)
			{
				ring.remove(ring.size() - 1);
			}
		}
		return ring;
	}

	/**
	 * Throws if two edges of the ring that do not share a vertex cross or touch.
	 */
	private static void checkRing(List<WorldPt> ring, int index) throws SelfIntersectingPolygonException
	{
		int n = ring.size();
		if (n < 4)
		{
			return;
		}
		for (int i = 0; i < n; i++)
		{
			WorldPt a1 = ring.get(i);
			WorldPt a2 = ring.get((i + 1) % n);
			for (int j = i + 2; j < n; j++)
			{
				if (i == 0 && j == n - 1)
				{
					continue; // first and last edge share the closing vertex
				}
				WorldPt b1 = ring.get(j);
				WorldPt b2 = ring.get((j + 1) % n);
				if (segmentsIntersect(a1, a2, b1, b2))
				{
					throw new SelfIntersectingPolygonException("Ring " + (index + 1) + " intersects itself between points "
							+ (i + 1) + " and " + (j + 1) + ".");
				}
			}
		}
	}

	private static double cross(WorldPt o, WorldPt a, WorldPt b)
	{
		return (a.e - o.e) * (b.n - o.n) - (a.n - o.n) * (b.e - o.e);
	}

	private static boolean onSegment(WorldPt p, WorldPt q, WorldPt r)
	{
		return Math.min(p.e, q.e) <= r.e && r.e <= Math.max(p.e, q.e)
				&& Math.min(p.n, q.n) <= r.n && r.n <= Math.max(p.n, q.n);
	}

	private static boolean segmentsIntersect(WorldPt p1, WorldPt p2, WorldPt p3, WorldPt p4)
	{
		double d1 = cross(p3, p4, p1);
		double d2 = cross(p3, p4, p2);
		double d3 = cross(p1, p2, p3);
		double d4 = cross(p1, p2, p4);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0)))
		{
			return true;
		}
		return (d1 == 0 && onSegment(p3, p4, p1)) || (d2 == 0 && onSegment(p3, p4, p2))
				|| (d3 == 0 && onSegment(p1, p2, p3)) || (d4 == 0 && onSegment(p1, p2, p4));
	}

	/**
	 * The rings as written: clockwise and closed.
	 */
	private List<List<WorldPt>> parts()
	{
		List<List<WorldPt>> parts = new ArrayList<List<WorldPt>>();
		for (WorldRegion region : _regions)
		{
			List<WorldPt> ring = openRing(region);
			if (ring.isEmpty())
			{
				continue;
			}
			double area2 = 0;
			for (int i = 0; i < ring.size(); i++)
			{
				WorldPt a = ring.get(i);
				WorldPt b = ring.get((i + 1) % ring.size());
				area2 += a.e * b.n - b.e * a.n;
			}
			if (area2 > 0)
			{
				java.util.Collections.reverse(ring); // counter-clockwise: turn it round
			}
			ring.add(ring.get(0));
			parts.add(ring);
		}
		return parts;
	}

	@Override
	int getShapeType()
	{
		return 5;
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

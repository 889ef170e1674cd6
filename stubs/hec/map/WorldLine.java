// Stand-in for the outside class hec.map.WorldLine: a polyline of WorldPt in world coordinates.
// It prints as "e1,n1,e2,n2,..." and parseString reads that form back. A "coord" is the fraction
// (0 at the first point, 1 at the last) of the length along the line.
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class WorldLine implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public Vector<WorldPt> pts = new Vector<WorldPt>();

	public WorldLine()
	{
	}

	/**
	 * Replaces the points by the comma separated e,n pairs of the text; a trailing value without
	 * its pair is dropped. Returns false for null or blank text. A value that is not a number
	 * throws NumberFormatException.
	 */
	public boolean parseString(String s)
	{
		pts.clear();
		if (s == null || s.trim().length() == 0)
			return false;
		String[] parts = s.trim().split("\\s*,\\s*|\\s+");
		for (int i = 0; i + 1 < parts.length; i += 2)
		{
			pts.add(new WorldPt(Double.parseDouble(parts[i]), Double.parseDouble(parts[i + 1])));
		}
		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pts.size(); i++)
		{
			WorldPt p = pts.elementAt(i);
			if (i > 0)
				sb.append(',');
			sb.append(p.e).append(',').append(p.n);
		}
		return sb.toString();
	}

	public double length()
	{
		double len = 0;
		for (int i = 1; i < pts.size(); i++)
			len += pts.elementAt(i - 1).distToPoint(pts.elementAt(i));
		return len;
	}

	/**
	 * Index of the point at or before the given coord; -1 when the coord is off the line or the
	 * line has fewer than two points.
	 */
	public int getPtIndexBeforeCoord(double coord)
	{
		int cnt = pts.size();
		if (cnt < 2 || coord < 0.0 || coord > 1.0 || Double.isNaN(coord))
			return -1;
		double total = length();
		if (total <= 0.0)
			return 0;
		double target = coord * total;
		double walked = 0;
		for (int i = 1; i < cnt; i++)
		{
			double seg = pts.elementAt(i - 1).distToPoint(pts.elementAt(i));
			if (walked + seg >= target)
				return i - 1;
			walked += seg;
		}
		return cnt - 2;
	}

	/**
	 * The point at the given coord; null when the coord is off the line.
	 */
	public WorldPt getLocationByCoord(double coord)
	{
		WorldPt loc = new WorldPt();
		WorldPt dir = new WorldPt();
		if (!getSlopeAtCoord(coord, loc, dir))
			return null;
		return loc;
	}

	/**
	 * Sets location to the point at the coord and direction to the unit vector along the line
	 * there (e,n). Returns false, leaving both alone, when the coord is off the line.
	 */
	public boolean getSlopeAtCoord(double coord, WorldPt location, WorldPt direction)
	{
		int i = getPtIndexBeforeCoord(coord);
		if (i < 0)
			return false;
		double total = length();
		double walked = 0;
		for (int k = 1; k <= i; k++)
			walked += pts.elementAt(k - 1).distToPoint(pts.elementAt(k));
		WorldPt p0 = pts.elementAt(i);
		WorldPt p1 = pts.elementAt(i + 1);
		double seg = p0.distToPoint(p1);
		double f = seg > 0 ? (coord * total - walked) / seg : 0.0;
		f = Math.max(0.0, Math.min(1.0, f));
		location.init(p0.e + f * (p1.e - p0.e), p0.n + f * (p1.n - p0.n));
		if (seg > 0)
			direction.init((p1.e - p0.e) / seg, (p1.n - p0.n) / seg);
		else
			direction.init(1.0, 0.0);
		return true;
	}

	/**
	 * Fills xs/ys (each at least twice the point count long) with the screen polygon of the line
	 * drawn halfWidth pixels to each side, and returns the number of polygon points (0 when the line
	 * has fewer than two points).
	 */
	public int getLocalRegionArrays(MapScale scale, int[] xs, int[] ys, double halfWidth)
	{
		int cnt = pts.size();
		if (cnt < 2 || xs.length < cnt * 2 || ys.length < cnt * 2)
			return 0;
		double[] lx = new double[cnt];
		double[] ly = new double[cnt];
		for (int i = 0; i < cnt; i++)
		{
			WorldPt p = pts.elementAt(i);
			lx[i] = scale.e2xd(p.e);
			ly[i] = scale.n2yd(p.n);
		}
		for (int i = 0; i < cnt; i++)
		{
			// normal of the neighbouring segments, averaged at inner points
			double nx = 0, ny = 0;
			if (i > 0)
			{
				double[] nrm = normal(lx[i - 1], ly[i - 1], lx[i], ly[i]);
				nx += nrm[0];
				ny += nrm[1];
			}
			if (i < cnt - 1)
			{
				double[] nrm = normal(lx[i], ly[i], lx[i + 1], ly[i + 1]);
				nx += nrm[0];
				ny += nrm[1];
			}
			double len = Math.sqrt(nx * nx + ny * ny);
			if (len > 0)
			{
				nx /= len;
				ny /= len;
			}
			xs[i] = (int) Math.round(lx[i] + nx * halfWidth);
			ys[i] = (int) Math.round(ly[i] + ny * halfWidth);
			xs[2 * cnt - 1 - i] = (int) Math.round(lx[i] - nx * halfWidth);
			ys[2 * cnt - 1 - i] = (int) Math.round(ly[i] - ny * halfWidth);
		}
		return cnt * 2;
	}

	private static double[] normal(double x0, double y0, double x1, double y1)
	{
		double dx = x1 - x0;
		double dy = y1 - y0;
		double len = Math.sqrt(dx * dx + dy * dy);
		if (len == 0)
			return new double[] {0, 0};
		return new double[] {-dy / len, dx / len};
	}

	@SuppressWarnings("unchecked")
	public Object clone()
	{
		try
		{
			WorldLine c = (WorldLine) super.clone();
			c.pts = new Vector<WorldPt>(pts.size());
			for (int i = 0; i < pts.size(); i++)
				c.pts.add(new WorldPt(pts.elementAt(i)));
			return c;
		}
		catch (CloneNotSupportedException ex)
		{
			throw new InternalError(ex);
		}
	}
}

// Stand-in for the outside class hec.map.WorldRect: a rectangle in world coordinates given by its
// west, south, east and north edges. A new rectangle is invalid until a point or rectangle sets it.
package hec.map;

import java.io.Serializable;

public class WorldRect implements Serializable
{
	private static final long serialVersionUID = 1L;

	public double w = Double.NaN;
	public double s = Double.NaN;
	public double e = Double.NaN;
	public double n = Double.NaN;

	public WorldRect()
	{
	}

	public WorldRect(double w, double s, double e, double n)
	{
		this.w = w;
		this.s = s;
		this.e = e;
		this.n = n;
	}

	public WorldRect(WorldRect r)
	{
		init(r);
	}

	public void init(WorldPt pt)
	{
		w = e = pt.e;
		s = n = pt.n;
	}

	public void init(WorldRect r)
	{
		if (r == null)
		{
			w = s = e = n = Double.NaN;
			return;
		}
		w = r.w;
		s = r.s;
		e = r.e;
		n = r.n;
	}

	public void grow(WorldPt pt)
	{
		if (pt == null || !pt.isValid())
			return;
		if (!isValid())
		{
			init(pt);
			return;
		}
		w = Math.min(w, pt.e);
		e = Math.max(e, pt.e);
		s = Math.min(s, pt.n);
		n = Math.max(n, pt.n);
	}

	public void grow(WorldRect r)
	{
		if (r == null || !r.isValid())
			return;
		if (!isValid())
		{
			init(r);
			return;
		}
		w = Math.min(w, r.w);
		e = Math.max(e, r.e);
		s = Math.min(s, r.s);
		n = Math.max(n, r.n);
	}

	public boolean isValid()
	{
		return !Double.isNaN(w) && !Double.isNaN(s) && !Double.isNaN(e) && !Double.isNaN(n)
			&& w <= e && s <= n;
	}

	public String toString()
	{
		return w + "," + s + "," + e + "," + n;
	}
}

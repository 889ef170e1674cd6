// Stand-in for the outside class hec.map.WorldPt: a point in world coordinates (easting, northing).
// It prints as "e,n" and parses that form back (a blank or semicolon also separates the values).
package hec.map;

import java.io.Serializable;

public class WorldPt implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public double e;
	public double n;

	public WorldPt()
	{
	}

	public WorldPt(double e, double n)
	{
		init(e, n);
	}

	public WorldPt(WorldPt pt)
	{
		init(pt);
	}

	public void init(double e, double n)
	{
		this.e = e;
		this.n = n;
	}

	public void init(WorldPt pt)
	{
		if (pt == null)
		{
			setInvalid();
			return;
		}
		e = pt.e;
		n = pt.n;
	}

	/**
	 * Sets the point from the text written by toString(); text that holds no point marks the
	 * point invalid.
	 */
	public void init(String s)
	{
		try
		{
			if (!parseString(s))
				setInvalid();
		}
		catch (NumberFormatException ex)
		{
			setInvalid();
		}
	}

	/**
	 * Reads "e,n" into this point. Returns false, leaving the point alone, when the text is null or
	 * does not hold two values; a value that is not a number throws NumberFormatException.
	 */
	public boolean parseString(String s)
	{
		if (s == null)
			return false;
		String[] parts = s.trim().split("[,;\\s]+");
		if (parts.length < 2 || parts[0].length() == 0)
			return false;
		double ee = Double.parseDouble(parts[0]);
		double nn = Double.parseDouble(parts[1]);
		init(ee, nn);
		return true;
	}

	public void setInvalid()
	{
		e = Double.NaN;
		n = Double.NaN;
	}

	public boolean isValid()
	{
		return !Double.isNaN(e) && !Double.isNaN(n) && !Double.isInfinite(e) && !Double.isInfinite(n);
	}

	public double distToPoint(WorldPt pt)
	{
		double de = pt.e - e;
		double dn = pt.n - n;
		return Math.sqrt(de * de + dn * dn);
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			return new WorldPt(this);
		}
	}

	public String toString()
	{
		return e + "," + n;
	}
}

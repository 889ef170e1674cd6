// Stand-in for the outside class hec.map.WorldRegion: a closed polygon of WorldPt in world
// coordinates.
package hec.map;

import java.io.Serializable;
import java.util.Vector;

public class WorldRegion implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public Vector<WorldPt> pts = new Vector<WorldPt>();

	public WorldRegion()
	{
	}

	public Object clone()
	{
		try
		{
			WorldRegion c = (WorldRegion) super.clone();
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

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pts.size(); i++)
		{
			if (i > 0)
				sb.append(',');
			sb.append(pts.elementAt(i).toString());
		}
		return sb.toString();
	}
}

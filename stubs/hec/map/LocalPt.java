// Stand-in for the outside class hec.map.LocalPt: a point in screen (pixel) coordinates.
package hec.map;

public class LocalPt
{
	public int x;
	public int y;

	public LocalPt()
	{
	}

	public LocalPt(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public String toString()
	{
		return x + "," + y;
	}
}

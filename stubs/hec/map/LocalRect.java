// Stand-in for the outside class hec.map.LocalRect: a rectangle in screen (pixel) coordinates.
package hec.map;

public class LocalRect
{
	public int x;
	public int y;
	public int width;
	public int height;

	public LocalRect()
	{
	}

	public LocalRect(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public LocalRect(LocalRect r)
	{
		this(r.x, r.y, r.width, r.height);
	}

	public boolean contains(int px, int py)
	{
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public String toString()
	{
		return x + "," + y + "," + width + "," + height;
	}
}

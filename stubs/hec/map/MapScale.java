// Stand-in for the outside class hec.map.MapScale: the conversion between world coordinates and
// the pixels of a map view. The origin is the world point shown at the centre of the view rect;
// the scale is pixels per world unit, the same along both axes; north is up.
package hec.map;

public class MapScale
{
	private WorldPt _origin = new WorldPt(0.0, 0.0);
	private double _scale = 1.0;
	private LocalRect _viewRect = new LocalRect(0, 0, 1, 1);

	public MapScale()
	{
	}

	public WorldPt getOrigin()
	{
		return _origin;
	}

	public void setOrigin(WorldPt origin)
	{
		if (origin != null && origin.isValid())
			_origin.init(origin);
	}

	/** Pixels per world unit along x. */
	public double getXScale()
	{
		return _scale;
	}

	/** The zoom level: the scale, in pixels per world unit. */
	public double getZoom()
	{
		return _scale;
	}

	/** Sets the zoom level, in pixels per world unit, about the view centre. */
	public void setZoom(double zoom)
	{
		setScale(zoom);
	}

	void setScale(double scale)
	{
		if (scale > 0 && !Double.isInfinite(scale) && !Double.isNaN(scale))
			_scale = scale;
	}

	/** The pixel rectangle of the view. */
	public LocalRect getViewRect()
	{
		return new LocalRect(_viewRect);
	}

	/** Sets the pixel rectangle of the view; origin and scale stay. */
	public void setViewRect(LocalRect rect)
	{
		if (rect == null)
			return;
		_viewRect = new LocalRect(rect.x, rect.y, Math.max(1, rect.width), Math.max(1, rect.height));
	}

	private double cx()
	{
		return _viewRect.x + _viewRect.width / 2.0;
	}

	private double cy()
	{
		return _viewRect.y + _viewRect.height / 2.0;
	}

	double e2xd(double e)
	{
		return cx() + (e - _origin.e) * _scale;
	}

	double n2yd(double n)
	{
		return cy() - (n - _origin.n) * _scale;
	}

	public int e2x(double e)
	{
		return (int) Math.round(e2xd(e));
	}

	public int n2y(double n)
	{
		return (int) Math.round(n2yd(n));
	}

	public double x2e(int x)
	{
		return _origin.e + (x - cx()) / _scale;
	}

	public double y2n(int y)
	{
		return _origin.n - (y - cy()) / _scale;
	}

	public LocalPt wp2lp(WorldPt wp)
	{
		return new LocalPt(e2x(wp.e), n2y(wp.n));
	}

	public WorldPt lp2wp(LocalPt lp)
	{
		return new WorldPt(x2e(lp.x), y2n(lp.y));
	}

	public void lp2wp(LocalPt lp, WorldPt wp)
	{
		wp.init(x2e(lp.x), y2n(lp.y));
	}

	public WorldRect lr2wr(LocalRect lr)
	{
		return new WorldRect(x2e(lr.x), y2n(lr.y + lr.height), x2e(lr.x + lr.width), y2n(lr.y));
	}

	public LocalRect wr2lr(WorldRect wr)
	{
		int x1 = e2x(wr.w);
		int x2 = e2x(wr.e);
		int y1 = n2y(wr.n);
		int y2 = n2y(wr.s);
		return new LocalRect(x1, y1, x2 - x1, y2 - y1);
	}

	/** The world rectangle shown in the view. */
	public WorldRect getWorldRect()
	{
		return lr2wr(_viewRect);
	}

	/** Centres the given world rectangle and scales it to fill the view. */
	void setWorldRect(WorldRect wr)
	{
		if (wr == null || !wr.isValid())
			return;
		_origin.init((wr.w + wr.e) / 2.0, (wr.s + wr.n) / 2.0);
		double w = wr.e - wr.w;
		double h = wr.n - wr.s;
		if (w <= 0 && h <= 0)
			return;
		double sx = w > 0 ? _viewRect.width / w : Double.MAX_VALUE;
		double sy = h > 0 ? _viewRect.height / h : Double.MAX_VALUE;
		setScale(Math.min(sx, sy));
	}

	/** Zooms so that the given pixel rectangle of the view fills the view. */
	public void zoomIn(LocalRect rect)
	{
		if (rect == null || rect.width == 0 || rect.height == 0)
			return;
		setWorldRect(lr2wr(new LocalRect(Math.min(rect.x, rect.x + rect.width),
			Math.min(rect.y, rect.y + rect.height), Math.abs(rect.width), Math.abs(rect.height))));
	}

	/** Multiplies the scale by the factor about the view centre. */
	void zoom(double factor)
	{
		setScale(_scale * factor);
	}
}

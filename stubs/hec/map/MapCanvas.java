// Stand-in for the outside class hec.map.MapCanvas: the drawing surface of a map panel. It draws
// the panel's layers through the panel's MapScale into an off-screen image (background colour,
// optional grid, layers, then the queued map texts) and shows that image. paintMap() on the panel
// redraws the image; paintImage() only shows it again, e.g. after drawing on getBufferedGraphics().
package hec.map;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MapCanvas extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final MapPanel _mapPanel;
	private BufferedImage _buffer;
	private boolean _dirty = true;
	private boolean _drawGrids;
	private Color _background = Color.white;
	private final List<RotatedMapText> _texts = new ArrayList<RotatedMapText>();

	public MapCanvas(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
		setOpaque(true);
		setToolTipText("");
	}

	public boolean getDrawGrids()
	{
		return _drawGrids;
	}

	public void setDrawGrids(boolean drawGrids)
	{
		_drawGrids = drawGrids;
		markDirty();
	}

	public Color getBackgroundColor()
	{
		return _background;
	}

	public void setBackgroundColor(Color c)
	{
		if (c != null)
			_background = c;
		markDirty();
	}

	/** Queues a text to be drawn on top of the layers of the drawing under way. */
	public void addMapTextObject(RotatedMapText text)
	{
		if (text != null)
			_texts.add(text);
	}

	/**
	 * The scale of the map as the n of "1:n": ground metres per screen metre, taking world units
	 * as metres.
	 */
	public double computeMapScale()
	{
		int dpi = 96;
		if (!GraphicsEnvironment.isHeadless())
		{
			try
			{
				dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			}
			catch (RuntimeException ex)
			{
				dpi = 96;
			}
		}
		double pixelsPerMetre = dpi / 0.0254;
		return pixelsPerMetre / _mapPanel.scale().getXScale();
	}

	/** Graphics drawing on the off-screen image; paintImage() on the panel shows the result. */
	public Graphics getBufferedGraphics()
	{
		ensureBuffer();
		return _buffer.getGraphics();
	}

	void markDirty()
	{
		_dirty = true;
	}

	private boolean ensureBuffer()
	{
		int w = Math.max(1, getWidth());
		int h = Math.max(1, getHeight());
		if (_buffer == null || _buffer.getWidth() != w || _buffer.getHeight() != h)
		{
			_buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			_dirty = true;
			return true;
		}
		return false;
	}

	/** Draws the layers into the off-screen image now and tells the paint-complete listeners. */
	void render()
	{
		ensureBuffer();
		_mapPanel.scale().setViewRect(new LocalRect(0, 0, _buffer.getWidth(), _buffer.getHeight()));
		Graphics2D g = _buffer.createGraphics();
		try
		{
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(_background);
			g.fillRect(0, 0, _buffer.getWidth(), _buffer.getHeight());
			_texts.clear();
			if (_drawGrids)
				drawGrid(g);
			_mapPanel.drawLayers(g);
			// higher priority texts are drawn last, on top
			List<RotatedMapText> texts = new ArrayList<RotatedMapText>(_texts);
			texts.sort((a, b) -> Float.compare(a.priority(), b.priority()));
			for (RotatedMapText t : texts)
				t.draw(g);
			_texts.clear();
		}
		finally
		{
			g.dispose();
		}
		_dirty = false;
		_mapPanel.firePaintComplete();
	}

	private void drawGrid(Graphics g)
	{
		MapScale s = _mapPanel.scale();
		WorldRect r = s.getWorldRect();
		double span = Math.max(r.e - r.w, r.n - r.s);
		if (!(span > 0))
			return;
		double step = Math.pow(10, Math.floor(Math.log10(span / 4)));
		if (span / step > 10)
			step *= 2;
		g.setColor(new Color(200, 200, 200));
		for (double e = Math.ceil(r.w / step) * step; e <= r.e; e += step)
		{
			int x = s.e2x(e);
			g.drawLine(x, 0, x, getHeight());
		}
		for (double n = Math.ceil(r.s / step) * step; n <= r.n; n += step)
		{
			int y = s.n2y(n);
			g.drawLine(0, y, getWidth(), y);
		}
	}

	protected void paintComponent(Graphics g)
	{
		boolean resized = ensureBuffer();
		if (_dirty || resized)
			render();
		g.drawImage(_buffer, 0, 0, null);
	}
}

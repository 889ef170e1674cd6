// Stand-in for the outside class hec.map.ColorContourJPanel: shows the colour ramp of a
// ColorContourRecord from its minimum to its maximum value, with the clipping colours at the ends
// and tick labels every tic interval.
package hec.map;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

import rma.util.Clipping;
import rma.util.ColorContour;

public class ColorContourJPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private ColorContourRecord _record;
	private final RampPanel _values = new RampPanel();

	public ColorContourJPanel()
	{
		super(new BorderLayout());
		add(_values, BorderLayout.CENTER);
	}

	public void setDataRecord(ColorContourRecord record)
	{
		_record = record;
	}

	/** The panel that draws the ramp and its values. */
	public JPanel getPanelValues()
	{
		return _values;
	}

	public void paintScale()
	{
		_values.repaint();
	}

	private class RampPanel extends JPanel
	{
		private static final long serialVersionUID = 1L;

		RampPanel()
		{
			setPreferredSize(new Dimension(240, 50));
			setBackground(Color.white);
		}

		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			ColorContour cc = _record == null ? null : _record.getColorContour();
			if (cc == null)
				return;
			FontMetrics fm = g.getFontMetrics();
			int clipWidth = 12;
			int left = 4 + clipWidth;
			int right = getWidth() - 4 - clipWidth;
			int top = 4;
			int rampHeight = Math.max(8, getHeight() - fm.getHeight() - 10);
			double min = cc.getMinValue();
			double max = cc.getMaxValue();
			int width = right - left;
			if (width <= 0)
				return;
			for (int x = 0; x < width; x++)
			{
				double v = min + (max - min) * x / Math.max(1, width - 1);
				Color c = cc.getColor(v);
				g.setColor(c != null ? c : Color.gray);
				g.drawLine(left + x, top, left + x, top + rampHeight);
			}
			paintClip(g, _record.getMinClipping(), 4, top, clipWidth, rampHeight);
			paintClip(g, _record.getMaxClipping(), right, top, clipWidth, rampHeight);
			g.setColor(Color.black);
			g.drawRect(left, top, width - 1, rampHeight);
			int ty = top + rampHeight + 2 + fm.getAscent();
			double tic = _record.getTicInterval();
			if (tic > 0 && max > min && (max - min) / tic <= 50)
			{
				double first = Math.ceil(min / tic) * tic;
				for (double v = first; v <= max + tic * 1e-9; v += tic)
					label(g, fm, v, left + (int) Math.round((v - min) / (max - min) * (width - 1)), ty);
			}
			else
			{
				label(g, fm, min, left, ty);
				label(g, fm, max, right, ty);
			}
		}

		private void paintClip(Graphics g, Clipping clip, int x, int y, int w, int h)
		{
			if (clip == null || !clip.getEnabled() || clip.getColor() == null)
				return;
			g.setColor(clip.getColor());
			g.fillRect(x, y, w, h + 1);
		}

		private void label(Graphics g, FontMetrics fm, double v, int x, int y)
		{
			String s = (v == Math.rint(v) && Math.abs(v) < 1e15) ? String.valueOf((long) v)
				: String.format("%.3g", v);
			int w = fm.stringWidth(s);
			int lx = Math.max(0, Math.min(getWidth() - w, x - w / 2));
			g.drawString(s, lx, y);
		}
	}
}

// Stand-in for the outside class hec.gfx2d.G2dPanel (not served); holds only what the code calls.
package hec.gfx2d;

import hec.heclib.util.HecTime;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A plot that draws the time series it is given as lines over a time axis, with the value range on
 * the left and a legend of the series names. A double click shows the plot in a dialog of its own
 * (showPopupPlot).
 */
public class G2dPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color[] COLORS = { Color.BLUE, Color.RED, new Color(0, 140, 0), Color.MAGENTA,
			Color.ORANGE.darker(), Color.CYAN.darker(), Color.BLACK };
	private static final double MISSING = -3.4028234663852886E38;

	private List<TimeSeriesDataSet> _dataSets = new ArrayList<>();
	private boolean _showPoints;
	private boolean _showLegend = true;

	public G2dPanel() {
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(400, 250));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && !_dataSets.isEmpty()) {
					showPopupPlot();
				}
			}
		});
	}

	/** Plots dataSets, with a marker at each point when showPoints, and a legend when showLegend. */
	public void buildComponents(List<TimeSeriesDataSet> dataSets, boolean showPoints, boolean showLegend) {
		_dataSets = new ArrayList<>(dataSets == null ? new ArrayList<>() : dataSets);
		_showPoints = showPoints;
		_showLegend = showLegend;
		revalidate();
		repaint();
	}

	/** Draws the plot again now. */
	public void paintGfx() {
		if (isShowing()) {
			paintImmediately(0, 0, getWidth(), getHeight());
		} else {
			repaint();
		}
	}

	/** Shows the same series in a plot dialog of their own. */
	public void showPopupPlot() {
		Window w = SwingUtilities.getWindowAncestor(this);
		G2dDialog d = new G2dDialog(w instanceof java.awt.Frame ? (java.awt.Frame) w : null, "Plot", false, _dataSets);
		d.setVisible(true);
	}

	protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		FontMetrics fm = g.getFontMetrics();
		int left = 70, right = 15, top = 15;
		int legendHeight = _showLegend ? (fm.getHeight() * _dataSets.size() + 5) : 0;
		int bottom = fm.getHeight() * 2 + 10 + legendHeight;
		int w = getWidth() - left - right, h = getHeight() - top - bottom;
		if (w < 10 || h < 10) {
			return;
		}
		double tMin = Double.MAX_VALUE, tMax = -Double.MAX_VALUE, vMin = Double.MAX_VALUE, vMax = -Double.MAX_VALUE;
		for (TimeSeriesDataSet ds : _dataSets) {
			for (int i = 0; i < ds.size(); i++) {
				double v = ds.getValue(i);
				if (v == MISSING || Double.isNaN(v) || Double.isInfinite(v)) {
					continue;
				}
				tMin = Math.min(tMin, ds.getTime(i));
				tMax = Math.max(tMax, ds.getTime(i));
				vMin = Math.min(vMin, v);
				vMax = Math.max(vMax, v);
			}
		}
		g.setColor(Color.BLACK);
		g.drawRect(left, top, w, h);
		if (tMin > tMax) {
			g.drawString("No data", left + 10, top + fm.getAscent() + 5);
			return;
		}
		if (tMax == tMin) {
			tMax = tMin + 1;
		}
		if (vMax == vMin) {
			vMax = vMin + 1;
			vMin = vMin - 1;
		}
		// axis labels
		g.drawString(String.format("%.2f", vMax), 5, top + fm.getAscent());
		g.drawString(String.format("%.2f", vMin), 5, top + h);
		g.drawString(timeLabel((int) tMin), left, top + h + fm.getHeight());
		String end = timeLabel((int) tMax);
		g.drawString(end, left + w - fm.stringWidth(end), top + h + fm.getHeight());
		for (int n = 0; n < _dataSets.size(); n++) {
			TimeSeriesDataSet ds = _dataSets.get(n);
			g.setColor(COLORS[n % COLORS.length]);
			g.setStroke(new BasicStroke(1.5f));
			int px = 0, py = 0;
			boolean havePrev = false;
			for (int i = 0; i < ds.size(); i++) {
				double v = ds.getValue(i);
				if (v == MISSING || Double.isNaN(v) || Double.isInfinite(v)) {
					havePrev = false;
					continue;
				}
				int x = left + (int) Math.round((ds.getTime(i) - tMin) / (tMax - tMin) * w);
				int y = top + h - (int) Math.round((v - vMin) / (vMax - vMin) * h);
				if (havePrev) {
					g.drawLine(px, py, x, y);
				}
				if (_showPoints) {
					g.fillRect(x - 2, y - 2, 5, 5);
				}
				px = x;
				py = y;
				havePrev = true;
			}
			if (_showLegend) {
				int ly = top + h + fm.getHeight() * 2 + 5 + n * fm.getHeight();
				g.drawLine(left, ly - fm.getAscent() / 2, left + 25, ly - fm.getAscent() / 2);
				g.setColor(Color.BLACK);
				g.drawString(ds.getName() == null ? "" : ds.getName(), left + 30, ly);
			}
		}
	}

	private static String timeLabel(int minutes) {
		HecTime t = new HecTime("31Dec1899");
		t.add(minutes);
		return t.dateAndTime(4);
	}
}

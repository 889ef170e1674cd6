// Stand-in for the outside class hec.map.aishape.ShapeQueryMouseAdapter: the shape query map tool.
// A click shows the attribute rows of the shapes under the mouse in the shown shapefile layers: a
// point within a few pixels, a polyline passing within a few pixels, a polygon containing the
// point.
package hec.map.aishape;

import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ShapeQueryMouseAdapter extends MapMouseAdapter
{
	private static final int NEAR_PIXELS = 4;

	public ShapeQueryMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
		_cursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	}

	/**
	 * The tool button of this tool.
	 */
	public static ButtonGifStrings buildDefaultButtonGifStrings()
	{
		ButtonGifStrings strings = new ButtonGifStrings();
		strings.up = "Images/Icons/shapeQuery.gif";
		strings.down = "Images/Icons/shapeQuery.gif";
		strings.over = "Images/Icons/shapeQuery.gif";
		strings.on = "Images/Icons/shapeQuery.gif";
		strings.toolTipText = "Query Shapes";
		strings.adapter = ShapeQueryMouseAdapter.class.getName();
		strings.borderPainted = true;
		return strings;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (_mapPanel == null || !SwingUtilities.isLeftMouseButton(e))
		{
			return;
		}
		MapScale scale = _mapPanel.scale();
		LocalPt lp = new LocalPt(e.getX(), e.getY());
		WorldPt wp = scale.lp2wp(lp);
		double near = NEAR_PIXELS / Math.abs(scale.getXScale());
		StringBuilder sb = new StringBuilder();
		List<MapGlyph> glyphs = new ArrayList<MapGlyph>(_mapPanel.managerGlyphList());
		glyphs.addAll(_mapPanel.glyphList());
		glyphs.addAll(_mapPanel.backGroundGlyphList());
		for (MapGlyph glyph : glyphs)
		{
			if (!glyph.isShown() || !(glyph.getMap() instanceof AiShapeMap))
			{
				continue;
			}
			AiShapeMap map = (AiShapeMap)glyph.getMap();
			for (Object o : map.getShapes())
			{
				AiShapeObject shape = (AiShapeObject)o;
				if (hits(shape, wp, near))
				{
					describe(sb, map, shape);
				}
			}
		}
		String text = sb.length() == 0 ? "No shape here." : sb.toString();
		JOptionPane.showMessageDialog(_mapPanel, text, "Shape Query", JOptionPane.INFORMATION_MESSAGE);
	}

	private static void describe(StringBuilder sb, AiShapeMap map, AiShapeObject shape)
	{
		sb.append(map.getName()).append(", shape ").append(shape.getRecordNumber()).append('\n');
		Attribute attr = shape.getAttribute();
		if (attr != null)
		{
			List descriptors = map.getFieldDescriptors();
			Field[] fields = attr.getFields();
			for (int i = 0; i < fields.length; i++)
			{
				String name = i < descriptors.size() ? descriptors.get(i).toString() : ("Field " + (i + 1));
				sb.append("   ").append(name).append(": ").append(fields[i]).append('\n');
			}
		}
	}

	private static boolean hits(AiShapeObject shape, WorldPt wp, double near)
	{
		if (shape instanceof AiShapePoint)
		{
			return ((AiShapePoint)shape).getPoint().distToPoint(wp) <= near;
		}
		if (shape instanceof AiShapeArc)
		{
			for (WorldLine line : ((AiShapeArc)shape).getLines())
			{
				for (int i = 1; i < line.pts.size(); i++)
				{
					if (segmentDistance(line.pts.get(i - 1), line.pts.get(i), wp) <= near)
					{
						return true;
					}
				}
			}
			return false;
		}
		if (shape instanceof AiShapePolygon)
		{
			for (Object region : ((AiShapePolygon)shape).getRegions())
			{
				if (contains(((WorldRegion)region).pts, wp))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static double segmentDistance(WorldPt a, WorldPt b, WorldPt p)
	{
		double de = b.e - a.e;
		double dn = b.n - a.n;
		double len2 = de * de + dn * dn;
		double t = len2 > 0 ? ((p.e - a.e) * de + (p.n - a.n) * dn) / len2 : 0;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(a.e + t * de - p.e, a.n + t * dn - p.n);
	}

	private static boolean contains(List<WorldPt> ring, WorldPt p)
	{
		boolean inside = false;
		int n = ring.size();
		for (int i = 0, j = n - 1; i < n; j = i++)
		{
			WorldPt a = ring.get(i);
			WorldPt b = ring.get(j);
			if ((a.n > p.n) != (b.n > p.n) && p.e < (b.e - a.e) * (p.n - a.n) / (b.n - a.n) + a.e)
			{
				inside = !inside;
			}
		}
		return inside;
	}
}

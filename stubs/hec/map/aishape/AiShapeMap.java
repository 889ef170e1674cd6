// Stand-in for the outside class hec.map.aishape.AiShapeMap: a shapefile map layer. load() reads
// the .shp with its .dbf attribute table; writeData writes a whole shapefile (.shp, .shx, .dbf and,
// for memo columns, .dbt). The layer draws points as small squares, polylines as lines and polygons
// as outlined rings.
package hec.map.aishape;

import hec.map.LocalPt;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapScale;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.importer.ShapeSource;

import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AiShapeMap extends MapObject implements ShapeSource
{
	private int _type = 0;
	private List<AiShapeObject> _shapes = new ArrayList<AiShapeObject>();
	private List<AiShapeFieldDescriptor> _fieldDescriptors = new ArrayList<AiShapeFieldDescriptor>();
	private boolean _loaded;

	public AiShapeMap(MapIdentifier identifier)
	{
		super(identifier);
	}

	/**
	 * Reads the shapefile named by the map identifier (once; unload() lets it read again).
	 */
	@Override
	public void load() throws IOException
	{
		if (_loaded)
		{
			return;
		}
		String path = getMapIdentifier().getPath();
		if (path == null)
		{
			throw new IOException("No shapefile path set");
		}
		ShapefileInput in = new ShapefileInput(path);
		_type = in.shapeType;
		_shapes = in.shapes;
		_fieldDescriptors = in.fieldDescriptors;
		_extent = extentOf(_shapes);
		_loaded = true;
	}

	@Override
	public void unload()
	{
		_shapes = new ArrayList<AiShapeObject>();
		_loaded = false;
	}

	/**
	 * The shapes (AiShapeObject), in file order.
	 */
	public List getShapes()
	{
		return _shapes;
	}

	/**
	 * The shape type code (1 point, 3 polyline, 5 polygon, 11 point z, ...); 0 before loading.
	 */
	public int getType()
	{
		return _type;
	}

	/**
	 * The attribute columns (AiShapeFieldDescriptor), in table order.
	 */
	public List getFieldDescriptors()
	{
		return _fieldDescriptors;
	}

	/**
	 * Writes the shapefile named by the map identifier: shapes (AiShapeObject) in order, and one
	 * .dbf row per entry of attributes (Attribute), whose fields follow fieldDescriptors
	 * (AiShapeFieldDescriptor). Returns false, after printing why, when it cannot be written.
	 */
	public boolean writeData(int shapeType, List fieldDescriptors, List shapes, List attributes)
	{
		String path = getMapIdentifier().getPath();
		if (path == null)
		{
			return false;
		}
		try
		{
			ShapefileOutput out = new ShapefileOutput(path, shapeType, fieldDescriptors);
			try
			{
				for (Object shape : shapes)
				{
					out.appendShape((AiShapeObject)shape);
				}
				for (Object attribute : attributes)
				{
					out.appendAttribute((Attribute)attribute);
				}
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			System.out.println("AiShapeMap.writeData: can't write " + path + ": " + e);
			return false;
		}
		_type = shapeType;
		_shapes = new ArrayList<AiShapeObject>();
		for (Object shape : shapes)
		{
			_shapes.add((AiShapeObject)shape);
		}
		_fieldDescriptors = new ArrayList<AiShapeFieldDescriptor>();
		for (Object fd : fieldDescriptors)
		{
			_fieldDescriptors.add((AiShapeFieldDescriptor)fd);
		}
		_extent = extentOf(_shapes);
		_loaded = true;
		return true;
	}

	private static WorldRect extentOf(List<AiShapeObject> shapes)
	{
		double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE,
				Double.MAX_VALUE, -Double.MAX_VALUE};
		for (AiShapeObject shape : shapes)
		{
			shape.growBounds(box);
		}
		if (box[0] > box[2])
		{
			return new WorldRect();
		}
		return new WorldRect(box[0], box[1], box[2], box[3]);
	}

	@Override
	public void draw(Graphics g, MapScale scale)
	{
		g.setColor(Color.darkGray);
		for (AiShapeObject shape : _shapes)
		{
			if (shape instanceof AiShapePoint)
			{
				LocalPt lp = scale.wp2lp(((AiShapePoint)shape).getPoint());
				g.fillRect(lp.x - 2, lp.y - 2, 5, 5);
			}
			else if (shape instanceof AiShapeArc)
			{
				for (WorldLine line : ((AiShapeArc)shape).getLines())
				{
					drawPoints(g, scale, line.pts, false);
				}
			}
			else if (shape instanceof AiShapePolygon)
			{
				for (Object region : ((AiShapePolygon)shape).getRegions())
				{
					drawPoints(g, scale, ((WorldRegion)region).pts, true);
				}
			}
		}
	}

	private static void drawPoints(Graphics g, MapScale scale, List<WorldPt> pts, boolean closed)
	{
		int n = pts.size();
		int[] xs = new int[n];
		int[] ys = new int[n];
		for (int i = 0; i < n; i++)
		{
			xs[i] = scale.e2x(pts.get(i).e);
			ys[i] = scale.n2y(pts.get(i).n);
		}
		if (closed)
		{
			g.drawPolygon(xs, ys, n);
		}
		else
		{
			g.drawPolyline(xs, ys, n);
		}
	}
}

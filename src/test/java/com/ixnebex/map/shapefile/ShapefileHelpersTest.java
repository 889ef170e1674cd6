/*
 * Checks the shapefile exporters by round trip. Points go through PointShapefileExporter, lines
 * through ImpactAreaShapeExporter and regions through PolygonShapefileExporter, each fed by an
 * anonymous holder. Points and lines are read back with AiShapeMap through read, and regions with
 * ShapeFileRegions. Every call to tmp gives a new directory, so no two exports share files.
 */
package com.ixnebex.map.shapefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.WorldLine;
import hec.map.WorldLineHolder;
import hec.map.WorldPointHolder;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.Field;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Round trips of the public shapefile helpers: points, lines and regions are exported, then read
 * back (regions through ShapeFileRegions).
 */
public class ShapefileHelpersTest
{
	/**
	 * This is a shorthand that takes the easting first and then the northing.
	 */
	private static WorldPt pt(double e, double n)
	{
		return new WorldPt(e, n);
	}

	/**
	 * Makes a new temporary directory and returns the path of the named file inside it; the file
	 * itself is not created.
	 */
	private static String tmp(String name) throws Exception
	{
		File dir = Files.createTempDirectory("shp").toFile();
		dir.deleteOnExit();
		return new File(dir, name).getPath();
	}

	/**
	 * Builds a map on the path and loads it before returning, so callers get the shapes, the
	 * extent and the type.
	 */
	private static AiShapeMap read(String path) throws Exception
	{
		AiShapeMap map = new AiShapeMap(new MapIdentifier(path));
		map.load();
		return map;
	}

	@Test
	public void pointsRoundTrip() throws Exception
	{
		// This is one dBASE-style attribute called NAME, of type 'C' (character), 16 wide with no
		// decimals.
		final AiShapeFieldDescriptor nameField = new AiShapeFieldDescriptor("NAME", 'C', 16, 0);
		final WorldPt[] pts = {pt(10, 20), pt(30.5, 40.25)};
		WorldPointHolder holder = new WorldPointHolder()
		{
			public int getPointCount() { return pts.length; }
			public WorldPt getPointAt(int i) { return pts[i]; }
			public List getFieldDescriptors() { return Collections.singletonList(nameField); }
			// Each point carries a single NAME field with the value "P" + i, so point 1 reads back
			// as "P1".
			public List getFields(int i) { return Collections.singletonList(new Field("P" + i, nameField, i + 1)); }
		};
		String path = tmp("points.shp");
		assertTrue(new PointShapefileExporter().exportToShapefile(null, holder, new Identifier(path)));
		AiShapeMap map = read(path);
		// The shape type codes are those of the shapefile standard: 1 is a point, 3 a polyline and
		// 5 a polygon.
		assertEquals(1, map.getType());
		List shapes = map.getShapes();
		assertEquals(2, shapes.size());
		// The checked extent corner is the largest easting and northing, 30.5 and 40.25, both
		// taken from the second point.
		assertEquals(30.5, map.getExtent().e, 1e-9);
		assertEquals(40.25, map.getExtent().n, 1e-9);
		assertEquals("P1", ((AiShapeObject) shapes.get(1)).getAttribute().getFields()[0].toString().trim());
	}

	@Test
	public void linesRoundTrip() throws Exception
	{
		final WorldLine line = new WorldLine();
		// This is one polyline of three vertices, with a largest easting of 200 and a largest
		// northing of 50, matching the extent checked below.
		line.pts.addAll(Arrays.asList(pt(0, 0), pt(100, 50), pt(200, 0)));
		WorldLineHolder holder = new WorldLineHolder()
		{
			public int getLineCount() { return 1; }
			public WorldLine getLine(int i) { return line; }
			public String getLineName(int i) { return "Levee"; }
			public String getLineDescription(int i) { return "a long description"; }
			public Color getLineColor(int i) { return Color.red; }
		};
		String path = tmp("lines.shp");
		List<WorldLineHolder> list = new ArrayList<WorldLineHolder>();
		list.add(holder);
		// The line exporter is static and takes a list of holders, here holding one line named
		// "Levee".
		assertTrue(ImpactAreaShapeExporter.exportToShapefile(null, list, new Identifier(path)));
		AiShapeMap map = read(path);
		assertEquals(3, map.getType());
		assertEquals(1, map.getShapes().size());
		assertEquals(200.0, map.getExtent().e, 1e-9);
		assertEquals(50.0, map.getExtent().n, 1e-9);
		Field[] fields = ((AiShapeObject) map.getShapes().get(0)).getAttribute().getFields();
		assertEquals("Levee", fields[0].toString().trim());
		// The line's name and description are read back from its first and second attribute
		// fields.
		assertEquals("a long description", fields[1].toString().trim());
	}

	@Test
	public void regionsRoundTrip() throws Exception
	{
		final WorldRegion a = new WorldRegion();
		// Each ring is closed, repeating its first point at the end; region b has a largest
		// easting of 35.
		a.pts.addAll(Arrays.asList(pt(0, 0), pt(0, 10), pt(10, 10), pt(10, 0), pt(0, 0)));
		final WorldRegion b = new WorldRegion();
		b.pts.addAll(Arrays.asList(pt(20, 20), pt(20, 30), pt(35, 30), pt(35, 20), pt(20, 20)));
		// the null region in the middle is skipped, and the names still match their regions
		final WorldRegion[] regions = {a, null, b};
		final String[] names = {"North", "Empty", "South"};
		WorldRegionHolder holder = new WorldRegionHolder()
		{
			public int getRegionCount() { return regions.length; }
			public WorldRegion getRegion(int i) { return regions[i]; }
			public String getRegionName(int i) { return names[i]; }
			public String getRegionDescription(int i) { return ""; }
			public Color getRegionColor(int i) { return Color.blue; }
		};
		String path = tmp("regions.shp");
		assertTrue(PolygonShapefileExporter.exportToShapefile(null, Collections.singletonList(holder),
			new Identifier(path)));
		// The names are sorted before the comparison because the test does not depend on the order
		// in which they are read.
		ShapeFileRegions read = new ShapeFileRegions(path);
		List<String> got = read.getRegionNames();
		Collections.sort(got);
		assertEquals(Arrays.asList("North", "South"), got);
		WorldRegion south = read.getRegionByName("South");
		// The largest easting of the region named South is 35, which is region b, so the names
		// stayed with their own shapes after the null region was skipped.
		double maxE = Double.NEGATIVE_INFINITY;
		for (WorldPt p : south.pts)
			maxE = Math.max(maxE, p.e);
		assertEquals(35.0, maxE, 1e-9);
		// A shapefile that does not exist gives an empty list of names rather than an error.
		assertEquals(0, new ShapeFileRegions(tmp("missing.shp")).getRegionNames().size());
	}
}

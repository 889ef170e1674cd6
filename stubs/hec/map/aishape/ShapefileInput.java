// Part of the stand-in for the outside package hec.map.aishape: reads a shapefile (.shp, its .dbf
// attribute table, and the .dbt memo file when there is one), following the published ESRI
// shapefile and dBASE III file layouts.
package hec.map.aishape;

import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class ShapefileInput
{
	int shapeType;
	final List<AiShapeObject> shapes = new ArrayList<AiShapeObject>();
	final List<AiShapeFieldDescriptor> fieldDescriptors = new ArrayList<AiShapeFieldDescriptor>();

	/**
	 * Reads the shapefile whose .shp path is given. A missing .dbf gives shapes without attributes.
	 */
	ShapefileInput(String shpPath) throws IOException
	{
		String base = ShapefileOutput.basePath(shpPath);
		File shpFile = companion(base, ".shp");
		if (shpFile == null)
		{
			throw new IOException("Shapefile not found: " + shpPath);
		}
		ByteBuffer shp = ByteBuffer.wrap(Files.readAllBytes(shpFile.toPath()));
		if (shp.limit() < 100)
		{
			throw new IOException("Not a shapefile (header too short): " + shpFile);
		}
		shp.order(ByteOrder.BIG_ENDIAN);
		if (shp.getInt(0) != 9994)
		{
			throw new IOException("Not a shapefile (bad file code): " + shpFile);
		}
		shp.order(ByteOrder.LITTLE_ENDIAN);
		shapeType = shp.getInt(32);

		List<AiShapeObject> byPosition = new ArrayList<AiShapeObject>();
		int pos = 100;
		while (pos + 8 <= shp.limit())
		{
			shp.order(ByteOrder.BIG_ENDIAN);
			int recordNumber = shp.getInt(pos);
			int length = shp.getInt(pos + 4) * 2;
			int start = pos + 8;
			if (length < 4 || start + length > shp.limit())
			{
				break;
			}
			shp.order(ByteOrder.LITTLE_ENDIAN);
			ByteBuffer content = shp.slice(start, length).order(ByteOrder.LITTLE_ENDIAN);
			byPosition.add(readShape(recordNumber, content));
			pos = start + length;
		}

		File dbfFile = companion(base, ".dbf");
		List<Attribute> rows = dbfFile == null ? new ArrayList<Attribute>() : readDbf(dbfFile, companion(base, ".dbt"));
		for (int i = 0; i < byPosition.size(); i++)
		{
			AiShapeObject shape = byPosition.get(i);
			if (shape == null)
			{
				continue;
			}
			if (i < rows.size())
			{
				shape.setAttribute(rows.get(i));
			}
			shapes.add(shape);
		}
	}

	/**
	 * The companion file with the given extension, in lower or upper case, or null.
	 */
	private static File companion(String base, String ext)
	{
		File f = new File(base + ext);
		if (f.exists())
		{
			return f;
		}
		f = new File(base + ext.toUpperCase());
		return f.exists() ? f : null;
	}

	private static WorldPt point(ByteBuffer buf, int offset)
	{
		return new WorldPt(buf.getDouble(offset), buf.getDouble(offset + 8));
	}

	/**
	 * The shape of one record, or null for a null shape or a type this reader does not keep.
	 */
	private static AiShapeObject readShape(int recordNumber, ByteBuffer c)
	{
		int type = c.getInt(0);
		switch (type)
		{
			case 1:
			case 21:
				return new AiShapePoint(recordNumber, point(c, 4));
			case 11:
				return new AiShapePointZ(recordNumber, point(c, 4), c.getDouble(20),
						c.limit() >= 36 ? c.getDouble(28) : 0.0);
			case 3:
			case 13:
			case 23:
			case 5:
			case 15:
			case 25:
			{
				int numParts = c.getInt(36);
				int numPoints = c.getInt(40);
				int ptsStart = 44 + 4 * numParts;
				List<List<WorldPt>> parts = new ArrayList<List<WorldPt>>();
				for (int p = 0; p < numParts; p++)
				{
					int from = c.getInt(44 + 4 * p);
					int to = p + 1 < numParts ? c.getInt(44 + 4 * (p + 1)) : numPoints;
					List<WorldPt> part = new ArrayList<WorldPt>();
					for (int i = from; i < to; i++)
					{
						part.add(point(c, ptsStart + 16 * i));
					}
					parts.add(part);
				}
				if (type % 10 == 3)
				{
					Vector<WorldLine> lines = new Vector<WorldLine>();
					for (List<WorldPt> part : parts)
					{
						WorldLine line = new WorldLine();
						for (WorldPt pt : part)
						{
							line.pts.add(pt);
						}
						lines.add(line);
					}
					return new AiShapeArc(recordNumber, lines);
				}
				List<WorldRegion> regions = new ArrayList<WorldRegion>();
				for (List<WorldPt> part : parts)
				{
					if (part.size() > 1)
					{
						WorldPt first = part.get(0);
						WorldPt last = part.get(part.size() - 1);
						if (first.e == last.e && first.n == last.n)
						{
							part.remove(part.size() - 1);
						}
					}
					WorldRegion region = new WorldRegion();
					for (WorldPt pt : part)
					{
						region.pts.add(pt);
					}
					regions.add(region);
				}
				return new AiShapePolygon(recordNumber, regions);
			}
			default:
				return null;
		}
	}

	private List<Attribute> readDbf(File dbfFile, File dbtFile) throws IOException
	{
		ByteBuffer dbf = ByteBuffer.wrap(Files.readAllBytes(dbfFile.toPath()));
		dbf.order(ByteOrder.LITTLE_ENDIAN);
		List<Attribute> rows = new ArrayList<Attribute>();
		if (dbf.limit() < 32)
		{
			return rows;
		}
		int rowCount = dbf.getInt(4);
		int headerLength = dbf.getShort(8) & 0xFFFF;
		int rowLength = dbf.getShort(10) & 0xFFFF;
		List<int[]> layout = new ArrayList<int[]>();
		int fieldPos = 1;
		for (int off = 32; off + 32 <= headerLength && dbf.get(off) != 0x0D; off += 32)
		{
			int nameEnd = 0;
			while (nameEnd < 11 && dbf.get(off + nameEnd) != 0)
			{
				nameEnd++;
			}
			byte[] nameBytes = new byte[nameEnd];
			dbf.get(off, nameBytes);
			char type = (char)(dbf.get(off + 11) & 0xFF);
			int length = dbf.get(off + 16) & 0xFF;
			int decimals = dbf.get(off + 17) & 0xFF;
			fieldDescriptors.add(new AiShapeFieldDescriptor(new String(nameBytes, ShapefileOutput.DBF_CHARSET).trim(),
					type, length, decimals));
			layout.add(new int[] {fieldPos, length});
			fieldPos += length;
		}
		RandomAccessFile dbt = dbtFile == null ? null : new RandomAccessFile(dbtFile, "r");
		try
		{
			for (int r = 0; r < rowCount; r++)
			{
				int rowStart = headerLength + r * rowLength;
				if (rowStart + rowLength > dbf.limit())
				{
					break;
				}
				Field[] fields = new Field[layout.size()];
				for (int i = 0; i < fields.length; i++)
				{
					byte[] cell = new byte[layout.get(i)[1]];
					dbf.get(rowStart + layout.get(i)[0], cell);
					String value = new String(cell, ShapefileOutput.DBF_CHARSET).trim();
					AiShapeFieldDescriptor fd = fieldDescriptors.get(i);
					if (fd.getType() == 'M')
					{
						value = readMemo(dbt, value);
					}
					fields[i] = new Field(value, fd, r + 1);
				}
				rows.add(new Attribute(r + 1, fields));
			}
		}
		finally
		{
			if (dbt != null)
			{
				dbt.close();
			}
		}
		return rows;
	}

	/**
	 * The memo text stored at the given block of the .dbt file; "" when there is none.
	 */
	private static String readMemo(RandomAccessFile dbt, String blockText) throws IOException
	{
		if (dbt == null || blockText.isEmpty())
		{
			return "";
		}
		long block;
		try
		{
			block = Long.parseLong(blockText);
		}
		catch (NumberFormatException e)
		{
			return "";
		}
		long start = block * ShapefileOutput.MEMO_BLOCK;
		if (block <= 0 || start >= dbt.length())
		{
			return "";
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		dbt.seek(start);
		int b;
		while ((b = dbt.read()) >= 0 && b != 0x1A)
		{
			out.write(b);
		}
		return new String(out.toByteArray(), ShapefileOutput.DBF_CHARSET);
	}
}

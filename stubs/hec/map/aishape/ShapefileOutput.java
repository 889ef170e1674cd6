// Part of the stand-in for the outside package hec.map.aishape: writes a shapefile (.shp, .shx,
// .dbf, and .dbt for memo columns) one shape at a time, following the published ESRI shapefile and
// dBASE III file layouts. The file headers are completed when the files are closed.
package hec.map.aishape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ShapefileOutput
{
	static final Charset DBF_CHARSET = StandardCharsets.ISO_8859_1;
	static final int MEMO_BLOCK = 512;

	private final int _shapeType;
	private final List<AiShapeFieldDescriptor> _fields;
	private final int[] _widths;
	private final RandomAccessFile _shp;
	private final RandomAccessFile _shx;
	private final RandomAccessFile _dbf;
	private RandomAccessFile _dbt;
	private int _nextMemoBlock = 1;
	private int _recordCount = 0;
	private int _rowCount = 0;
	private final double[] _box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE,
			Double.MAX_VALUE, -Double.MAX_VALUE};

	/**
	 * Creates (or replaces) the files of the shapefile whose .shp path is given.
	 */
	ShapefileOutput(String shpPath, int shapeType, List fieldDescriptors) throws IOException
	{
		_shapeType = shapeType;
		_fields = new ArrayList<AiShapeFieldDescriptor>();
		if (fieldDescriptors != null)
		{
			for (Object o : fieldDescriptors)
			{
				_fields.add((AiShapeFieldDescriptor)o);
			}
		}
		_widths = new int[_fields.size()];
		boolean hasMemo = false;
		for (int i = 0; i < _widths.length; i++)
		{
			AiShapeFieldDescriptor fd = _fields.get(i);
			if (fd.getType() == 'M')
			{
				_widths[i] = 10;
				hasMemo = true;
			}
			else if (fd.getType() == 'D')
			{
				_widths[i] = 8;
			}
			else if (fd.getType() == 'L')
			{
				_widths[i] = 1;
			}
			else
			{
				_widths[i] = Math.max(1, Math.min(254, fd.getLength()));
			}
		}
		String base = basePath(shpPath);
		File shpFile = new File(base + ".shp");
		File parent = shpFile.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
		{
			parent.mkdirs();
		}
		_shp = open(base + ".shp");
		_shx = open(base + ".shx");
		_dbf = open(base + ".dbf");
		if (hasMemo)
		{
			_dbt = open(base + ".dbt");
			_dbt.write(new byte[MEMO_BLOCK]);
		}
		_shp.write(new byte[100]);
		_shx.write(new byte[100]);
		writeDbfHeader();
	}

	private static RandomAccessFile open(String path) throws IOException
	{
		RandomAccessFile f = new RandomAccessFile(path, "rw");
		f.setLength(0);
		return f;
	}

	/**
	 * The path without a trailing ".shp" (any case).
	 */
	static String basePath(String shpPath)
	{
		if (shpPath.toLowerCase().endsWith(".shp"))
		{
			return shpPath.substring(0, shpPath.length() - 4);
		}
		return shpPath;
	}

	int getShapeType()
	{
		return _shapeType;
	}

	/**
	 * Appends one shape record; a null shape is written as a null shape record.
	 */
	void appendShape(AiShapeObject shape) throws IOException
	{
		int length = shape == null ? 4 : shape.getContentLength();
		ByteBuffer buf = ByteBuffer.allocate(8 + length);
		buf.order(ByteOrder.BIG_ENDIAN);
		buf.putInt(_recordCount + 1);
		buf.putInt(length / 2);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		if (shape == null)
		{
			buf.putInt(0);
		}
		else
		{
			shape.writeContent(buf);
			shape.growBounds(_box);
		}
		long offset = _shp.getFilePointer();
		_shp.write(buf.array());

		ByteBuffer index = ByteBuffer.allocate(8);
		index.order(ByteOrder.BIG_ENDIAN);
		index.putInt((int)(offset / 2));
		index.putInt(length / 2);
		_shx.write(index.array());
		_recordCount++;
	}

	/**
	 * Appends one .dbf row; fields are matched to the columns by position, a missing one is blank.
	 */
	void appendAttribute(Attribute attribute) throws IOException
	{
		Field[] values = attribute == null ? new Field[0] : attribute.getFields();
		int rowLength = 1;
		for (int w : _widths)
		{
			rowLength += w;
		}
		byte[] row = new byte[rowLength];
		java.util.Arrays.fill(row, (byte)' ');
		int pos = 1;
		for (int i = 0; i < _widths.length; i++)
		{
			AiShapeFieldDescriptor fd = _fields.get(i);
			String value = i < values.length && values[i] != null ? values[i].toString() : "";
			String cell;
			switch (fd.getType())
			{
				case 'M':
					cell = value.isEmpty() ? "" : Integer.toString(writeMemo(value));
					cell = pad(cell, _widths[i], true);
					break;
				case 'N':
				case 'F':
					cell = pad(value.trim(), _widths[i], true);
					break;
				case 'L':
					cell = value.isEmpty() ? "?" : value.substring(0, 1);
					break;
				default:
					cell = pad(value, _widths[i], false);
					break;
			}
			byte[] bytes = cell.getBytes(DBF_CHARSET);
			System.arraycopy(bytes, 0, row, pos, Math.min(bytes.length, _widths[i]));
			pos += _widths[i];
		}
		_dbf.write(row);
		_rowCount++;
	}

	private static String pad(String s, int width, boolean right)
	{
		if (s.length() >= width)
		{
			return s.substring(0, width);
		}
		StringBuilder sb = new StringBuilder(width);
		if (right)
		{
			for (int i = s.length(); i < width; i++)
			{
				sb.append(' ');
			}
			sb.append(s);
		}
		else
		{
			sb.append(s);
			for (int i = s.length(); i < width; i++)
			{
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	/**
	 * Stores a memo text in the .dbt file and returns its first block number.
	 */
	private int writeMemo(String text) throws IOException
	{
		int block = _nextMemoBlock;
		byte[] bytes = text.getBytes(DBF_CHARSET);
		int length = bytes.length + 2;
		int blocks = (length + MEMO_BLOCK - 1) / MEMO_BLOCK;
		byte[] data = new byte[blocks * MEMO_BLOCK];
		System.arraycopy(bytes, 0, data, 0, bytes.length);
		data[bytes.length] = 0x1A;
		data[bytes.length + 1] = 0x1A;
		_dbt.seek((long)block * MEMO_BLOCK);
		_dbt.write(data);
		_nextMemoBlock += blocks;
		return block;
	}

	private void writeDbfHeader() throws IOException
	{
		int headerLength = 32 + 32 * _fields.size() + 1;
		int rowLength = 1;
		for (int w : _widths)
		{
			rowLength += w;
		}
		ByteBuffer buf = ByteBuffer.allocate(headerLength);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		Calendar now = Calendar.getInstance();
		buf.put((byte)(_dbt != null ? 0x83 : 0x03));
		buf.put((byte)(now.get(Calendar.YEAR) - 1900));
		buf.put((byte)(now.get(Calendar.MONTH) + 1));
		buf.put((byte)now.get(Calendar.DAY_OF_MONTH));
		buf.putInt(_rowCount);
		buf.putShort((short)headerLength);
		buf.putShort((short)rowLength);
		buf.position(32);
		for (int i = 0; i < _fields.size(); i++)
		{
			AiShapeFieldDescriptor fd = _fields.get(i);
			byte[] name = new byte[11];
			byte[] nameBytes = fd.getName().getBytes(DBF_CHARSET);
			System.arraycopy(nameBytes, 0, name, 0, Math.min(10, nameBytes.length));
			buf.put(name);
			buf.put((byte)fd.getType());
			buf.putInt(0);
			buf.put((byte)_widths[i]);
			buf.put((byte)(fd.getType() == 'N' || fd.getType() == 'F' ? fd.getDecimalCount() : 0));
			buf.put(new byte[14]);
		}
		buf.put((byte)0x0D);
		_dbf.seek(0);
		_dbf.write(buf.array());
	}

	private void writeShapeHeader(RandomAccessFile f) throws IOException
	{
		ByteBuffer buf = ByteBuffer.allocate(100);
		buf.order(ByteOrder.BIG_ENDIAN);
		buf.putInt(9994);
		buf.position(24);
		buf.putInt((int)(f.length() / 2));
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.putInt(1000);
		buf.putInt(_shapeType);
		boolean empty = _box[0] > _box[2];
		for (int i = 0; i < 4; i++)
		{
			buf.putDouble(empty ? 0.0 : _box[i]);
		}
		boolean hasZ = _box[4] <= _box[5];
		buf.putDouble(hasZ ? _box[4] : 0.0);
		buf.putDouble(hasZ ? _box[5] : 0.0);
		buf.putDouble(0.0);
		buf.putDouble(0.0);
		f.seek(0);
		f.write(buf.array());
	}

	/**
	 * Completes the headers and closes every file.
	 */
	void close() throws IOException
	{
		try
		{
			writeShapeHeader(_shp);
			writeShapeHeader(_shx);
			_dbf.seek(_dbf.length());
			_dbf.write(0x1A);
			writeDbfHeader();
			if (_dbt != null)
			{
				ByteBuffer buf = ByteBuffer.allocate(4);
				buf.order(ByteOrder.LITTLE_ENDIAN);
				buf.putInt(_nextMemoBlock);
				_dbt.seek(0);
				_dbt.write(buf.array());
			}
		}
		finally
		{
			_shp.close();
			_shx.close();
			_dbf.close();
			if (_dbt != null)
			{
				_dbt.close();
			}
		}
	}
}

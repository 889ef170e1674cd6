// Stand-in for the outside class hec.map.aishape.AiShapeWriter: writes a shapefile one shape at a
// time. Set the identifier (the .shp path) and shape type, call init with the attribute columns,
// append the shapes with their attribute rows, then closeFiles.
package hec.map.aishape;

import hec.appInterface.FileOpener;
import hec.io.Identifier;
import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;
import java.util.List;

public class AiShapeWriter
{
	private FileOpener _fileOpener;
	private Identifier _identifier;
	private int _shapeType = 0;
	private CoordinateReferenceSystem _crs;
	private ShapefileOutput _out;

	public AiShapeWriter()
	{
	}

	/**
	 * The application's file opener. This stand-in writes the files itself through java.io and
	 * only keeps it.
	 */
	public void setFileOpener(FileOpener opener)
	{
		_fileOpener = opener;
	}

	public void setIdentifier(Identifier identifier)
	{
		_identifier = identifier;
	}

	public void setShapeType(int shapeType)
	{
		_shapeType = shapeType;
	}

	/**
	 * The reference system of the coordinates. It is only kept: a .prj file needs the system's
	 * well-known-text definition, which the stand-in's reference systems do not carry.
	 */
	public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs)
	{
		_crs = crs;
	}

	/**
	 * Creates the files, with the given attribute columns (AiShapeFieldDescriptor).
	 */
	public void init(List fieldDescriptors) throws IOException
	{
		if (_identifier == null || _identifier.getPath() == null)
		{
			throw new IOException("No shapefile identifier set");
		}
		if (_out != null)
		{
			_out.close();
		}
		_out = new ShapefileOutput(_identifier.getPath(), _shapeType, fieldDescriptors);
	}

	/**
	 * Appends a shape and its attribute row.
	 */
	public void appendShape(AiShapeObject shape, Attribute attribute) throws IOException
	{
		if (_out == null)
		{
			throw new IOException("AiShapeWriter.init was not called");
		}
		_out.appendShape(shape);
		_out.appendAttribute(attribute);
	}

	/**
	 * Completes and closes the files.
	 */
	public void closeFiles() throws IOException
	{
		if (_out == null)
		{
			return;
		}
		try
		{
			_out.close();
		}
		finally
		{
			_out = null;
		}
	}
}

// Stand-in for the outside class hec.map.MapObject: a map layer read from a map file. Its
// identifier names the file; getFilenames lists the file and its companion files (the files
// beside it with the same base name, such as a shapefile's .shx/.dbf/.prj or an image's world
// file). A subclass loads the file and draws it.
package hec.map;

import java.awt.Graphics;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MapObject implements MapObjectInterface
{
	protected MapIdentifier _mapIdentifier;
	protected WorldRect _extent = new WorldRect();

	protected MapObject()
	{
		this(new MapIdentifier());
	}

	protected MapObject(MapIdentifier mapIdentifier)
	{
		_mapIdentifier = mapIdentifier != null ? mapIdentifier : new MapIdentifier();
	}

	public MapIdentifier getMapIdentifier()
	{
		return _mapIdentifier;
	}

	public void setMapIdentifier(MapIdentifier mi)
	{
		_mapIdentifier = mi;
	}

	/** The identifier's name, or else the map file's name without its extension. */
	public String getName()
	{
		String name = _mapIdentifier.getName();
		if (name != null && name.length() > 0)
			return name;
		String path = _mapIdentifier.getPath();
		if (path == null)
			return "";
		String fn = new File(path).getName();
		int dot = fn.lastIndexOf('.');
		return dot > 0 ? fn.substring(0, dot) : fn;
	}

	public WorldRect getExtent()
	{
		return _extent;
	}

	public void setExtent(WorldRect wr)
	{
		_extent = wr != null ? new WorldRect(wr) : new WorldRect();
	}

	public abstract void load() throws IOException;

	public void unload()
	{
	}

	/** Draws the layer; a map that draws nothing leaves this empty. */
	public void draw(Graphics g, MapScale scale)
	{
	}

	/**
	 * The absolute paths of the map file (first) and of its companion files, each an existing file
	 * in the same folder whose name is the map file's base name followed by a dot; sorted by name.
	 */
	public List<String> getFilenames()
	{
		List<String> names = new ArrayList<String>();
		String path = _mapIdentifier.getPath();
		if (path == null)
			return names;
		File main = new File(path).getAbsoluteFile();
		names.add(main.getPath());
		String fn = main.getName();
		int dot = fn.lastIndexOf('.');
		String base = (dot > 0 ? fn.substring(0, dot) : fn) + ".";
		File dir = main.getParentFile();
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
			return names;
		Arrays.sort(files);
		for (File f : files)
		{
			if (f.isFile() && !f.getName().equals(fn)
				&& f.getName().toLowerCase().startsWith(base.toLowerCase()))
				names.add(f.getPath());
		}
		return names;
	}

	public String toString()
	{
		return getName();
	}
}

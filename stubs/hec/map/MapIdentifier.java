// Stand-in for the outside class hec.map.MapIdentifier: the identifier of a map layer - the map
// file's path and file (from Identifier), its name, and whether it is a model manager layer, a
// background layer, shown, and one of the project's default maps.
package hec.map;

import com.ixnebex.io.RmaFile;

import hec.io.HecFile;
import hec.io.Identifier;

public class MapIdentifier extends Identifier
{
	private boolean _isManager;
	private boolean _isBackground;
	private boolean _mapShown = true;
	private boolean _defaultMap;

	public MapIdentifier()
	{
	}

	public MapIdentifier(String path)
	{
		super(path);
	}

	public MapIdentifier(Identifier id)
	{
		setIdentifier(id);
	}

	/** Takes over the path, file, name and description of the given identifier. */
	public void setIdentifier(Identifier id)
	{
		if (id == null)
			return;
		setPath(id.getPath());
		if (id.getFile() instanceof RmaFile)
			setFile((RmaFile) id.getFile());
		if (id.getName() != null)
			setName(id.getName());
		if (id.getDescription() != null)
			setDescription(id.getDescription());
	}

	/** As setIdentifier(Identifier), and also the layer flags of a map identifier. */
	public void setIdentifier(MapIdentifier id)
	{
		setIdentifier((Identifier) id);
		if (id == null)
			return;
		_isManager = id._isManager;
		_isBackground = id._isBackground;
		_mapShown = id._mapShown;
		_defaultMap = id._defaultMap;
	}

	public RmaFile getFile()
	{
		HecFile f = super.getFile();
		return f instanceof RmaFile ? (RmaFile) f : null;
	}

	public boolean isManager()
	{
		return _isManager;
	}

	public void setIsManager(boolean isManager)
	{
		_isManager = isManager;
	}

	public boolean isBackground()
	{
		return _isBackground;
	}

	void setIsBackground(boolean isBackground)
	{
		_isBackground = isBackground;
	}

	boolean isMapShown()
	{
		return _mapShown;
	}

	public void setMapShown(boolean shown)
	{
		_mapShown = shown;
	}

	/** As setMapShown(boolean); the source of the change is not kept. */
	public void setMapShown(boolean shown, Object source)
	{
		setMapShown(shown);
	}

	public boolean isDefaultMap()
	{
		return _defaultMap;
	}

	public void setDefaultMap(boolean defaultMap)
	{
		_defaultMap = defaultMap;
	}

	/** The name, or else the file name of the path. */
	public String toString()
	{
		String name = getName();
		if (name != null && name.length() > 0)
			return name;
		String path = getPath();
		if (path == null)
			return "";
		return new java.io.File(path).getName();
	}
}

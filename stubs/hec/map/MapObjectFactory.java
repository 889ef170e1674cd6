// Stand-in for the outside class hec.map.MapObjectFactory: makes the layer object for a map file
// by the file's extension. Each extension (without its dot, any case) maps to the name of a
// MapObject class with a constructor taking a MapIdentifier: shapefiles (.shp) to
// hec.map.aishape.AiShapeMap and images (.gif, .jpg, .jpeg, .png) to hec.map.image.ImageMap.
// addMapping adds or replaces a mapping.
package hec.map;

import hec.appInterface.FileOpener;
import hec.io.Identifier;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class MapObjectFactory
{
	private static final Map<String, String> _mappings = new HashMap<String, String>();

	static
	{
		_mappings.put("shp", "hec.map.aishape.AiShapeMap");
		_mappings.put("gif", "hec.map.image.ImageMap");
		_mappings.put("jpg", "hec.map.image.ImageMap");
		_mappings.put("jpeg", "hec.map.image.ImageMap");
		_mappings.put("png", "hec.map.image.ImageMap");
	}

	private MapObjectFactory()
	{
	}

	public static void addMapping(String extension, String mapObjectClassName)
	{
		if (extension == null || mapObjectClassName == null)
			return;
		_mappings.put(key(extension), mapObjectClassName.trim());
	}

	private static String key(String extension)
	{
		String k = extension.trim().toLowerCase();
		return k.startsWith(".") ? k.substring(1) : k;
	}

	/**
	 * The layer object for the identified map file, not yet loaded; null when the file's extension
	 * has no mapping or the mapped class cannot be made.
	 */
	public static MapObject newMapObject(FileOpener opener, Identifier identifier)
	{
		if (identifier == null || identifier.getPath() == null)
			return null;
		String path = identifier.getPath();
		int dot = path.lastIndexOf('.');
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		if (dot < 0 || dot < sep)
			return null;
		String className = _mappings.get(key(path.substring(dot + 1)));
		if (className == null)
			return null;
		MapIdentifier mi;
		if (identifier instanceof MapIdentifier)
			mi = (MapIdentifier) identifier;
		else
			mi = new MapIdentifier(identifier);
		try
		{
			Class<?> c = Class.forName(className);
			Constructor<?> ctor = c.getConstructor(MapIdentifier.class);
			Object o = ctor.newInstance(mi);
			return o instanceof MapObject ? (MapObject) o : null;
		}
		catch (ReflectiveOperationException | LinkageError ex)
		{
			System.out.println("newMapObject:cannot make " + className + " for " + path + ": " + ex);
			return null;
		}
	}
}

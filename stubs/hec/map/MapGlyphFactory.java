// Stand-in for the outside class hec.map.MapGlyphFactory: maps the class name of a map object
// (or of one of its superclasses or interfaces) to the class name of the glyph that draws it. The
// glyph class needs a public constructor taking (MapPanel, the object's type); without a mapping
// a plain MapGlyph draws the object.
package hec.map;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class MapGlyphFactory
{
	private static final Map<String, String> _mappings = new HashMap<String, String>();

	private MapGlyphFactory()
	{
	}

	public static synchronized void addMapping(String objectClassName, String glyphClassName)
	{
		if (objectClassName == null || glyphClassName == null)
			return;
		_mappings.put(objectClassName.trim(), glyphClassName.trim());
	}

	static synchronized String findMapping(Class<?> objectClass)
	{
		Deque<Class<?>> todo = new ArrayDeque<Class<?>>();
		todo.add(objectClass);
		while (!todo.isEmpty())
		{
			Class<?> c = todo.poll();
			String g = _mappings.get(c.getName());
			if (g != null)
				return g;
			if (c.getSuperclass() != null)
				todo.add(c.getSuperclass());
			for (Class<?> i : c.getInterfaces())
				todo.add(i);
		}
		return null;
	}

	/** The glyph for the map object on the panel. */
	static MapGlyph newMapGlyph(MapPanel panel, MapObjectInterface map)
	{
		String cn = findMapping(map.getClass());
		if (cn != null)
		{
			try
			{
				Class<?> c = Class.forName(cn);
				for (Constructor<?> ctor : c.getConstructors())
				{
					Class<?>[] p = ctor.getParameterTypes();
					if (p.length == 2 && p[0].isInstance(panel) && p[1].isInstance(map))
					{
						Object o = ctor.newInstance(panel, map);
						if (o instanceof MapGlyph)
							return (MapGlyph) o;
					}
				}
				System.out.println("newMapGlyph:no (MapPanel, " + map.getClass().getName() + ") constructor in " + cn);
			}
			catch (ReflectiveOperationException | LinkageError ex)
			{
				System.out.println("newMapGlyph:cannot make " + cn + ": " + ex);
			}
		}
		return new MapGlyph(panel, map);
	}
}

// Stand-in for the outside class hec.map.ModelDrawingAttributeSetFactory: maps a model type name
// (such as "GeoLabelManager") to the ModelDrawingAttributeSet class for it, and keeps one shared
// attribute set per type name.
package hec.map;

import java.util.HashMap;
import java.util.Map;

public class ModelDrawingAttributeSetFactory
{
	private static final Map<String, String> _mappings = new HashMap<String, String>();
	private static final Map<String, ModelDrawingAttributeSet> _sets = new HashMap<String, ModelDrawingAttributeSet>();

	private ModelDrawingAttributeSetFactory()
	{
	}

	public static synchronized void addMapping(String typeName, String attributeSetClassName)
	{
		if (typeName == null || attributeSetClassName == null)
			return;
		String old = _mappings.put(typeName, attributeSetClassName.trim());
		if (old != null && !old.equals(attributeSetClassName.trim()))
			_sets.remove(typeName);
	}

	/** The shared attribute set for the type name; null when the name has no usable mapping. */
	public static synchronized ModelDrawingAttributeSet getAttributeSet(String typeName)
	{
		if (typeName == null)
			return null;
		ModelDrawingAttributeSet set = _sets.get(typeName);
		if (set != null)
			return set;
		String cn = _mappings.get(typeName);
		if (cn == null)
			return null;
		try
		{
			Object o = Class.forName(cn).getConstructor().newInstance();
			if (!(o instanceof ModelDrawingAttributeSet))
				return null;
			set = (ModelDrawingAttributeSet) o;
		}
		catch (ReflectiveOperationException | LinkageError ex)
		{
			System.out.println("getAttributeSet:cannot make " + cn + ": " + ex);
			return null;
		}
		set.setAttributeName(typeName);
		_sets.put(typeName, set);
		return set;
	}
}

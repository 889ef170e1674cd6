// Stand-in for the outside class hec.map.LayerSelectionFactory: maps a glyph class name (or that
// of a superclass) to the class name of its layer row. The row class needs a public constructor
// taking (JLayerSelectionParent, JFrame, MapPanel, MapGlyph); without a mapping the row is a plain
// JLayerSelection.
package hec.map;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class LayerSelectionFactory
{
	private static final Map<String, String> _mappings = new HashMap<String, String>();

	static
	{
		_mappings.put("hec.map.streamAlignment.StreamAlignmentGlyph", StreamAlignmentGlyphSelection.class.getName());
	}

	private LayerSelectionFactory()
	{
	}

	public static synchronized void addMapping(String glyphClassName, String selectionClassName)
	{
		if (glyphClassName == null || selectionClassName == null)
			return;
		_mappings.put(glyphClassName.trim(), selectionClassName.trim());
	}

	static JLayerSelection newLayerSelection(JLayerSelectionParent parent, JFrame frame, MapPanel panel,
		MapGlyph glyph)
	{
		String cn = null;
		synchronized (LayerSelectionFactory.class)
		{
			for (Class<?> c = glyph.getClass(); c != null && cn == null; c = c.getSuperclass())
				cn = _mappings.get(c.getName());
		}
		if (cn != null)
		{
			try
			{
				Class<?> c = Class.forName(cn);
				Constructor<?> ctor = c.getConstructor(JLayerSelectionParent.class, JFrame.class, MapPanel.class,
					MapGlyph.class);
				return (JLayerSelection) ctor.newInstance(parent, frame, panel, glyph);
			}
			catch (ReflectiveOperationException | ClassCastException | LinkageError ex)
			{
				System.out.println("newLayerSelection:cannot make " + cn + ": " + ex);
			}
		}
		return new JLayerSelection(parent, frame, panel, glyph);
	}
}

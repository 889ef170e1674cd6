// Stand-in for the outside class hec.map.MapToolSet: the map tools (buttons) a layer brings along.
package hec.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapToolSet
{
	private final List<ButtonGifStrings> _tools = new ArrayList<ButtonGifStrings>();

	public MapToolSet()
	{
	}

	public void addMapTool(ButtonGifStrings tool)
	{
		if (tool != null && !_tools.contains(tool))
			_tools.add(tool);
	}

	public List<ButtonGifStrings> getMapTools()
	{
		return Collections.unmodifiableList(_tools);
	}
}

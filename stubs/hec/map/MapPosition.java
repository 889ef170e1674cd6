// Stand-in for the outside class hec.map.MapPosition: the place of a layer (by its glyph class
// name) in the drawing order of a map panel.
package hec.map;

public class MapPosition
{
	private final int _position;
	private final String _glyphClassName;

	public MapPosition(int position, String glyphClassName)
	{
		_position = position;
		_glyphClassName = glyphClassName;
	}

	public int getPosition()
	{
		return _position;
	}

	public String getGlyphClassName()
	{
		return _glyphClassName;
	}
}

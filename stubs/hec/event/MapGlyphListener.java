// Stand-in for the outside library interface hec.event.MapGlyphListener: told when the glyphs
// shown on a map panel change.
package hec.event;

public interface MapGlyphListener
{
	void mapGlyphsChanged();
}

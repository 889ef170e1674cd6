// Stand-in for the outside interface hec.map.WorldRegionHolder: a source of named, coloured regions
// (read by the polygon shapefile exporter).
package hec.map;

import java.awt.Color;

public interface WorldRegionHolder
{
	int getRegionCount();

	WorldRegion getRegion(int index);

	String getRegionName(int index);

	String getRegionDescription(int index);

	Color getRegionColor(int index);
}

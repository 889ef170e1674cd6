// Stand-in for the outside interface hec.map.WorldLineHolder: a source of named, coloured lines
// (read by the line shapefile exporter).
package hec.map;

import java.awt.Color;

public interface WorldLineHolder
{
	int getLineCount();

	WorldLine getLine(int index);

	String getLineName(int index);

	String getLineDescription(int index);

	Color getLineColor(int index);
}

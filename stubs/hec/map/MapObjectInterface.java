// Stand-in for the outside interface hec.map.MapObjectInterface: anything that can be shown as a
// layer of a map (a map file or a model manager).
package hec.map;

import java.io.IOException;

public interface MapObjectInterface
{
	String getName();

	MapIdentifier getMapIdentifier();

	void setMapIdentifier(MapIdentifier mi);

	WorldRect getExtent();

	void setExtent(WorldRect wr);

	void load() throws IOException;

	void unload();
}

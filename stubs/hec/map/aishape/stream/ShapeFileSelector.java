// Stand-in for the outside interface hec.map.aishape.stream.ShapeFileSelector: lets the user pick
// the shapefile a stream network is imported from.
package hec.map.aishape.stream;

import hec.map.importer.ShapeSource;

public interface ShapeFileSelector
{
	/**
	 * The chosen shape source, or null when the user cancels.
	 */
	ShapeSource selectShapeSource();
}

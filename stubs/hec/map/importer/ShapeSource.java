// Stand-in for the outside interface hec.map.importer.ShapeSource: a source of shapes that an
// importer reads (a shapefile map). The code calls nothing on it.
package hec.map.importer;

public interface ShapeSource
{
}

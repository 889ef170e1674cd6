// Stand-in for the outside interface hec.map.WorldPointHolder: a source of points with attribute
// fields (read by the point shapefile exporter). The lists hold the shapefile field descriptors
// and the fields of one point, in the same order.
package hec.map;

import java.util.List;

public interface WorldPointHolder
{
	int getPointCount();

	WorldPt getPointAt(int index);

	List getFieldDescriptors();

	List getFields(int index);
}

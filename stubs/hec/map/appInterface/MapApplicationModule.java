// Stand-in for the outside interface hec.map.appInterface.MapApplicationModule: the application
// part that answers clicks on map objects.
package hec.map.appInterface;

import hec.lang.NamedType;
import hec.map.LocalPt;

public interface MapApplicationModule
{
	boolean objectPopupMenu(NamedType obj, LocalPt location);

	boolean objectPopupMenu(NamedType[] objs, LocalPt location);

	boolean objectDoubleClick(NamedType obj, LocalPt location);
}

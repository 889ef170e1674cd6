// Stand-in for the outside class hec.io.DssFileContainer (not served); holds only what the code calls.
package hec.io;

import java.util.Vector;

/**
 * What a store file holds: its name and the pathnames of its records.
 */
public class DssFileContainer extends DataContainer {

	private static final long serialVersionUID = 1L;

	public Vector<String> pathnameList = new Vector<>();

	public DssFileContainer() {
	}
}

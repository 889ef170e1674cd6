// Stand-in for the outside class hec.model.TSManager (not served); holds only what the code calls.
package hec.model;

import java.util.Vector;

/**
 * Something that names the time-series records it needs.
 */
public interface TSManager {

	/** TSRecordProxy elements, or null. */
	public Vector getTSRecordProxies();
}

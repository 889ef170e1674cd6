// Stand-in for the outside class hec.io.DSSPairedDataContainer (not served); holds only what the code calls.
package hec.io;

/**
 * Paired data as read from the data store.
 */
public class DSSPairedDataContainer extends PairedDataContainer {

	private static final long serialVersionUID = 1L;

	public DSSPairedDataContainer() {
	}
}

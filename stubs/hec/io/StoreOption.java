// Stand-in for the outside class hec.io.StoreOption (not served); holds only what the code calls.
package hec.io;

/**
 * The options of a time series write; the store always replaces the record.
 */
public class StoreOption implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public StoreOption() {
	}
}

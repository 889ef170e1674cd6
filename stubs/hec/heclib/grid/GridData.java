// Stand-in for the outside class hec.heclib.grid.GridData (not served); holds only what the code calls.
package hec.heclib.grid;

/**
 * The cell values of a stored grid.
 */
public class GridData implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public GridData() {
	}
}

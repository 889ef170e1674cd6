// Stand-in for the outside class hec.heclib.grid.GridInfo (not served); holds only what the code calls.
package hec.heclib.grid;

/**
 * The description of a stored grid.
 */
public class GridInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public GridInfo() {
	}
}

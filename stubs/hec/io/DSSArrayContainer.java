// Stand-in for the outside class hec.io.DSSArrayContainer (not served); holds only what the code calls.
package hec.io;

/**
 * The arrays of a time series read from the data store: times in minutes and values.
 */
public class DSSArrayContainer implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public int[] timeArray;
	public double[] dataArray;
	public int numberValues;
	/** values read; -1 means all numberValues */
	public int numberRead = -1;
	private String _units = "";
	private String _type = "";

	public DSSArrayContainer() {
	}

	public String getUnits() {
		return _units;
	}

	public void setUnits(String units) {
		_units = units;
	}

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		_type = type;
	}
}

// Stand-in for the outside class hec.io.DSSIdentifier (not served); holds only what the code calls.
package hec.io;

import hec.heclib.util.HecTime;

/**
 * Names a record of the data store: the file, the pathname, an optional time window
 * ("01Jan2000 0100 02Jan2000 2400", empty for the whole record), and its units and type.
 */
public class DSSIdentifier implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String _fileName = "";
	private String _dssPath = "";
	private String _timeWindow = "";
	private String _units = "";
	private String _type = "";

	public DSSIdentifier() {
	}

	public DSSIdentifier(String fileName, String dssPath) {
		_fileName = fileName;
		_dssPath = dssPath;
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	public String getDSSPath() {
		return _dssPath;
	}

	public void setDSSPath(String dssPath) {
		_dssPath = dssPath;
	}

	public String getTimeWindow() {
		return _timeWindow;
	}

	public void setTimeWindow(String timeWindow) {
		_timeWindow = timeWindow == null ? "" : timeWindow;
	}

	/** Sets the window from start to end; an undefined end leaves the window empty. */
	public void setTimeWindow(HecTime start, HecTime end) {
		if (start == null || end == null || !start.isDefined() || !end.isDefined()) {
			_timeWindow = "";
		} else {
			_timeWindow = start.toWindowString() + " " + end.toWindowString();
		}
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

	public String toString() {
		return _fileName + "::" + _dssPath;
	}
}

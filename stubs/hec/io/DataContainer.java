// Stand-in for the outside class hec.io.DataContainer (not served); holds only what the code calls.
package hec.io;

import java.io.Serializable;

/**
 * A data record: the store file it belongs to (fileName) and its pathname (fullName).
 */
public class DataContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** the record's pathname, e.g. /A/B/C/D/E/F/ */
	public String fullName = "";
	/** the store file */
	public String fileName = "";
	public String units = "";
	public String type = "";

	public DataContainer() {
	}

	public DataContainer clone() {
		try {
			return (DataContainer) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return fileName + "::" + fullName;
	}
}

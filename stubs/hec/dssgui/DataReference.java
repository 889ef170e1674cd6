// Stand-in for the outside class hec.dssgui.DataReference (not served); holds only what the code calls.
package hec.dssgui;

/**
 * A record chosen in the catalog: its store file and pathname.
 */
public class DataReference {

	private final String _filename;
	private final String _pathname;

	public DataReference(String filename, String pathname) {
		_filename = filename;
		_pathname = pathname;
	}

	public String getFilename() {
		return _filename;
	}

	public String pathname() {
		return _pathname;
	}

	public String toString() {
		return _pathname;
	}
}

// Stand-in for the outside class hec.io.Identifier (not served); holds only what the code calls.
package hec.io;

import java.io.File;

/**
 * Identifies a stored object: its path, the file opened for it, a name, description and class
 * name, and the file's last-modified time.
 */
public class Identifier {

	private String _path;
	private HecFile _file;
	private String _name;
	private String _description;
	private String _className;
	private long _lastModified;

	public Identifier() {
	}

	public Identifier(String path) {
		_path = path;
	}

	public Identifier(String path, HecFile file) {
		_path = path;
		_file = file;
	}

	/** Points this identifier at file: its absolute path, and a name from the file name. */
	public void initToFile(File file) {
		_path = file.getAbsolutePath();
		if (file instanceof HecFile) {
			_file = (HecFile) file;
		}
		if (_name == null || _name.length() == 0) {
			String n = file.getName();
			int dot = n.lastIndexOf('.');
			_name = dot > 0 ? n.substring(0, dot) : n;
		}
		_lastModified = file.lastModified();
	}

	public String getPath() {
		if (_path == null && _file != null) {
			return _file.getAbsolutePath();
		}
		return _path;
	}

	public void setPath(String path) {
		_path = path;
	}

	public HecFile getFile() {
		return _file;
	}

	/** Sets the file; the path follows it. */
	public void setFile(HecFile file) {
		_file = file;
		if (file != null) {
			_path = file.getAbsolutePath();
		}
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getClassName() {
		return _className;
	}

	public void setClassName(String className) {
		_className = className;
	}

	public long lastModified() {
		return _lastModified;
	}

	public void setLastModified(long lastModified) {
		_lastModified = lastModified;
	}

	public String toString() {
		return _name != null ? _name : String.valueOf(getPath());
	}
}

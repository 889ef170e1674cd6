// Stand-in for the outside class hec.heclib.dss.DSSPathname (not served); holds only what the code calls.
package hec.heclib.dss;

/**
 * A store pathname, /A/B/C/D/E/F/, and its six parts.
 */
public class DSSPathname {

	private final String[] _parts = { "", "", "", "", "", "" };

	public DSSPathname() {
	}

	/** Splits a pathname; missing parts are empty. */
	public DSSPathname(String pathname) {
		setPathname(pathname);
	}

	public void setPathname(String pathname) {
		for (int i = 0; i < 6; i++) {
			_parts[i] = "";
		}
		if (pathname == null) {
			return;
		}
		String p = pathname.trim();
		if (p.startsWith("/")) {
			p = p.substring(1);
		}
		String[] s = p.split("/", -1);
		for (int i = 0; i < 6 && i < s.length; i++) {
			_parts[i] = s[i];
		}
	}

	public String getPathname() {
		StringBuilder sb = new StringBuilder("/");
		for (String p : _parts) {
			sb.append(p).append('/');
		}
		return sb.toString();
	}

	public String aPart() {
		return _parts[0];
	}

	public String bPart() {
		return _parts[1];
	}

	public String cPart() {
		return _parts[2];
	}

	public String dPart() {
		return _parts[3];
	}

	public String ePart() {
		return _parts[4];
	}

	public String fPart() {
		return _parts[5];
	}

	public void setAPart(String s) {
		_parts[0] = s == null ? "" : s;
	}

	public void setBPart(String s) {
		_parts[1] = s == null ? "" : s;
	}

	public void setCPart(String s) {
		_parts[2] = s == null ? "" : s;
	}

	public void setDPart(String s) {
		_parts[3] = s == null ? "" : s;
	}

	public void setEPart(String s) {
		_parts[4] = s == null ? "" : s;
	}

	public void setFPart(String s) {
		_parts[5] = s == null ? "" : s;
	}

	/** True when every part but D is the same (ignoring case). */
	public boolean matchesIgnoringDPart(DSSPathname other) {
		for (int i = 0; i < 6; i++) {
			if (i != 3 && !_parts[i].equalsIgnoreCase(other._parts[i])) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		return getPathname();
	}
}

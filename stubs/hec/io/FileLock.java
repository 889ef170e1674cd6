// Stand-in for the outside class hec.io.FileLock (not served); holds only what the code calls.
package hec.io;

/**
 * A lock request on a file: who asks and what for. Types: 1 release a reader's lock, 2 unlock,
 * 3 read (shared) lock, 4 write (exclusive) lock.
 */
public class FileLock {

	public static final int RELEASE = 1;
	public static final int UNLOCK = 2;
	public static final int READ_LOCK = 3;
	public static final int WRITE_LOCK = 4;

	private final String _user;
	private final int _type;

	public FileLock(String user, int type) {
		_user = user;
		_type = type;
	}

	public String getUser() {
		return _user;
	}

	public int getType() {
		return _type;
	}
}

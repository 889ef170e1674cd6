/*
 * Stands in for one manager of a project until the manager is needed: it keeps the manager's name,
 * class name, file path and created, modified and frozen details, and makes the manager by
 * reflection the first time loadManager is called. The project should be set before getFile,
 * getPath or loadManager is used, because paths are resolved against and made relative to its
 * directory. Once a manager is held, the shared _listener is registered on it, so the manager's
 * changes flow back into this proxy through the static accessors. The proxy is saved as a block of
 * the project file by writeProxy and read back by readProxy.
 */
package com.ixnebex.model;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.event.EventListenerList;

import rma.lang.Modifiable;
import rma.util.RMAIO;

/**
 * The entry of a project for one manager: its name, class and file, and the manager itself once
 * it is loaded. In the project file a proxy is a block of key=value lines between
 * getManagerProxyBegin() and getManagerProxyEnd().
 */
public class ManagerProxy implements Modifiable {

	private String _name;
	private String _description;
	private String _className;
	private RmaFile _file;
	/**
	 * After setFile this is an absolute path; after readProxy it is the path as written in the
	 * block, usually relative to the project directory.
	 */
	private String _path;
	private Project _project;
	private ManagerProxy _parentProxy;
	private Manager _manager;
	private Manager _modifiedManager;
	private boolean _createdByModified;
	private String _createdBy;
	private long _createdDate;
	private String _modifiedBy;
	private long _lastModifiedTime;
	private boolean _transitory;
	private boolean _frozen;
	private String _frozenBy;
	private String _freezeComment;
	private boolean _modified;
	/**
	 * Holds no duplicates and no null; getObservers hands out a copy, so an observer can remove
	 * itself while the copy is walked.
	 */
	private final List<Observer> _observers = new ArrayList<Observer>();
	private final EventListenerList _modifiableListeners = new EventListenerList();
	/**
	 * Registered on the current manager by setManager and removed from a manager that is replaced.
	 */
	private final ManagerProxyListener _listener = new ManagerProxyListener(this, new ManagerProxyListenerTag());

	public ManagerProxy() {
		super();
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

	public RmaFile getFile() {
		// The file is resolved once and cached. For example, with _path "data/a.mgr" and project
		// directory /p, the file is /p/data/a.mgr. readProxy clears the cache when a new Path is
		// read.
		if (_file == null && _path != null) {
			String path = _path;
			if (_project != null) {
				path = _project.getAbsolutePath(path);
			}
			_file = FileManagerImpl.getFileManager().getFile(path);
		}
		return _file;
	}

	public void setFile(RmaFile file) {
		_file = file;
		_path = file == null ? null : file.getAbsolutePath();
		// Keeps a loaded manager's file in step with the proxy; the check compares identity, so an
		// equal but different file object is still passed on.
		if (_manager != null && file != null && _manager.getFile() != file) {
			_manager.setFile(file);
		}
	}

	/**
	 * @return the path of the manager's file as the project file holds it
	 */
	public String getPath() {
		// Gives the form written to the project file; without a project the stored path is
		// returned as it is.
		if (_path != null && _project != null) {
			return _project.getRelativePath(_path);
		}
		return _path;
	}

	public Project getProject() {
		return _project;
	}

	void setProject(Project project) {
		_project = project;
	}

	public ManagerProxy getParentProxy() {
		return _parentProxy;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String createdBy) {
		_createdBy = createdBy;
	}

	public long getCreatedDate() {
		return _createdDate;
	}

	public void setCreatedDate(long createdDate) {
		_createdDate = createdDate;
	}

	public String getModifiedBy() {
		return _modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		_modifiedBy = modifiedBy;
	}

	public long getLastModifiedTime() {
		return _lastModifiedTime;
	}

	public void setLastModifiedTime(long time) {
		_lastModifiedTime = time;
	}

	public boolean isTransitory() {
		// A loaded manager's own answer wins over the stored flag; Project.saveProject skips
		// transitory proxies.
		return _manager != null ? _manager.isTransitory() : _transitory;
	}

	public boolean isFrozen() {
		return _frozen;
	}

	public String getFrozenBy() {
		return _frozenBy;
	}

	public String getFreezeComment() {
		return _freezeComment;
	}

	public void setFrozen(String by, String comment) {
		_frozen = true;
		_frozenBy = by;
		_freezeComment = comment;
		// Freeze state is stored in the project file, so the project, not the proxy, is marked
		// modified.
		if (_project != null) {
			_project.setModified(true);
		}
	}

	public void setUnFrozen() {
		_frozen = false;
		_frozenBy = null;
		_freezeComment = null;
		if (_project != null) {
			_project.setModified(true);
		}
	}

	/**
	 * @return the manager, or null if it is not loaded
	 */
	public Manager getManager() {
		return _manager;
	}

	/**
	 * Makes the manager from its class name and reads its file, the first time only.
	 *
	 * @return the manager, or null if it could not be made
	 */
	public Manager loadManager() {
		// A manager is made only once; later calls return the same instance.
		if (_manager != null) {
			return _manager;
		}
		Manager manager;
		try {
			// Needs a public no-argument constructor. Any failure prints a message and gives null,
			// so callers must allow for null, as Project.loadAll does by skipping it.
			manager = (Manager) Class.forName(_className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			System.out.println("loadManager:failed to create " + _className + " Error:" + e);
			return null;
		}
		manager.setProject(_project);
		// The manager gets its file and names before the managerCreated hook runs, and before
		// readData, so both see them.
		manager.setFile(getFile());
		manager.setName(_name);
		manager.setDescription(_description);
		managerCreated(manager);
		RmaFile file = getFile();
		// Reading happens only for an existing file, so a manager whose file is missing starts
		// empty.
		if (file != null && file.exists()) {
			manager.readData();
		}
		manager.setLoaded(true);
		// Cleared after reading, so that loading does not count as an edit.
		manager.setModified(false);
		setManager(manager);
		return manager;
	}

	/**
	 * Holds a manager made elsewhere, e.g. by Project.createManager.
	 */
	void setManager(Manager manager) {
		// Giving the same manager again does nothing, which avoids registering the listener twice.
		if (_manager == manager) {
			return;
		}
		if (_manager != null) {
			// Detached first, so the old manager's changes no longer reach this proxy.
			_manager.deleteObserver(_listener);
			_manager.removeModifiableListener(_listener);
		}
		_manager = manager;
		if (manager != null) {
			if (_project != null) {
				manager.setProject(_project);
			}
			manager.addObserver(_listener);
			manager.addModifiableListener(_listener);
		}
	}

	/**
	 * Hook called once a manager has been made by loadManager, before its file is read.
	 */
	protected void managerCreated(Manager manager) {
	}

	public void addObserver(Observer o) {
		if (o != null && !_observers.contains(o)) {
			_observers.add(o);
		}
	}

	public void deleteObserver(Observer o) {
		_observers.remove(o);
	}

	public boolean isModified() {
		return _modified;
	}

	public void setModified(boolean modified) {
		// The proxy itself is reported as the changed object; the listener can pass the manager
		// instead through doSetModified.
		doSetModified(this, this, modified);
	}

	public void addModifiableListener(ModifiableListener ml) {
		// Removing before adding keeps one registration per listener.
		_modifiableListeners.remove(ModifiableListener.class, ml);
		_modifiableListeners.add(ModifiableListener.class, ml);
	}

	public void removeModifiableListener(ModifiableListener ml) {
		_modifiableListeners.remove(ModifiableListener.class, ml);
	}

	// accessors used by ManagerProxyListener

	static void setModifiedManager(ManagerProxy proxy, Manager manager) {
		proxy._modifiedManager = manager;
	}

	static void setModifiedByUser(ManagerProxy proxy, String user) {
		proxy._modifiedBy = user;
	}

	static boolean isCreatedByModified(ManagerProxy proxy) {
		return proxy._createdByModified;
	}

	static List<Observer> getObservers(ManagerProxy proxy) {
		return new ArrayList<Observer>(proxy._observers);
	}

	/**
	 * Sets the modified flag and tells the listeners, with source as the changed object.
	 */
	static void doSetModified(ManagerProxy proxy, Modifiable source, boolean modified) {
		proxy._modified = modified;
		// Only a change to true stamps the time and marks the project modified; clearing leaves
		// the project flag alone.
		if (modified) {
			proxy._lastModifiedTime = System.currentTimeMillis();
			if (proxy._project != null) {
				proxy._project.setModified(true);
			}
		}
		// The listener list is an array of class and listener pairs, so odd indexes hold
		// listeners; walking from the end calls the last one added first.
		Object[] listeners = proxy._modifiableListeners.getListenerList();
		for (int i = listeners.length - 1; i >= 0; i -= 2) {
			((ModifiableListener) listeners[i]).modifiedStateChanged(source, modified);
		}
	}

	// project file block

	public String getManagerProxyBegin() {
		return "ManagerBegin";
	}

	public String getManagerProxyEnd() {
		return "ManagerEnd";
	}

	/**
	 * Called for a key of the block that this class does not know.
	 */
	protected void handleAdditionalEntry(String name, String val) {
	}

	/**
	 * Writes the keys that a subclass adds to the block.
	 */
	protected void writeAdditionalEntries(BufferedWriter bw) throws IOException {
	}

	/**
	 * Writes the block of this proxy.
	 */
	void writeProxy(BufferedWriter bw) throws IOException {
		// The name follows the begin key; Project reads that line itself and passes the name to
		// readProxy.
		RMAIO.fout(bw, getManagerProxyBegin() + "=" + _name);
		RMAIO.fout(bw, "Class=" + _className);
		if (_description != null) {
			// Newlines are escaped so each key stays on one line; readProxy turns them back.
			RMAIO.fout(bw, "Description=" + _description.replace("\n", "\\n"));
		}
		if (getPath() != null) {
			RMAIO.fout(bw, "Path=" + getPath());
		}
		if (_createdBy != null) {
			RMAIO.fout(bw, "CreatedBy=" + _createdBy);
		}
		RMAIO.fout(bw, "CreatedDate=" + _createdDate);
		if (_modifiedBy != null) {
			RMAIO.fout(bw, "ModifiedBy=" + _modifiedBy);
		}
		RMAIO.fout(bw, "LastModified=" + _lastModifiedTime);
		if (_frozen) {
			// Written even when empty, because the presence of FrozenBy is what sets _frozen on
			// reading.
			RMAIO.fout(bw, "FrozenBy=" + (_frozenBy == null ? "" : _frozenBy));
			if (_freezeComment != null) {
				RMAIO.fout(bw, "FreezeComment=" + _freezeComment.replace("\n", "\\n"));
			}
		}
		writeAdditionalEntries(bw);
		// The trailing "=" lets the end line split into a key like every other line.
		RMAIO.fout(bw, getManagerProxyEnd() + "=");
	}

	/**
	 * Reads the block of this proxy after its begin line, up to and including its end line.
	 */
	void readProxy(String name, BufferedReader br) throws IOException {
		_name = name;
		String line;
		// Without an end line the loop reads to the end of the reader, taking in the rest of the
		// project file.
		while ((line = br.readLine()) != null) {
			line = line.trim();
			String key = RMAIO.getType(line, "=");
			String val = RMAIO.getParam(line, "=");
			// Keys match without regard to case; a line for which getType gives null is skipped.
			if (key == null) {
				continue;
			}
			if (key.equalsIgnoreCase(getManagerProxyEnd())) {
				break;
			} else if (key.equalsIgnoreCase("Class")) {
				_className = val;
			} else if (key.equalsIgnoreCase("Description")) {
				_description = val == null ? null : val.replace("\\n", "\n");
			} else if (key.equalsIgnoreCase("Path")) {
				_path = val;
				// Clears the cached file so that getFile resolves the new path.
				_file = null;
			} else if (key.equalsIgnoreCase("CreatedBy")) {
				_createdBy = val;
			} else if (key.equalsIgnoreCase("CreatedDate")) {
				_createdDate = RMAIO.parseLong(val);
			} else if (key.equalsIgnoreCase("ModifiedBy")) {
				_modifiedBy = val;
			} else if (key.equalsIgnoreCase("LastModified")) {
				_lastModifiedTime = RMAIO.parseLong(val);
			} else if (key.equalsIgnoreCase("FrozenBy")) {
				_frozen = true;
				_frozenBy = val;
			} else if (key.equalsIgnoreCase("FreezeComment")) {
				_freezeComment = val == null ? null : val.replace("\\n", "\n");
			} else {
				// Keys not known here go to the subclass hook, which by default ignores them.
				handleAdditionalEntry(key, val);
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ManagerProxy)) {
			return false;
		}
		ManagerProxy mp = (ManagerProxy) o;
		// Projects are compared by identity; two proxies with the same name and class in different
		// projects are not equal.
		return eq(_name, mp._name) && eq(_className, mp._className) && _project == mp._project;
	}

	@Override
	public int hashCode() {
		// Leaves out the project, which still agrees with equals, since equal proxies share name
		// and class.
		return (_name == null ? 0 : _name.hashCode()) * 31 + (_className == null ? 0 : _className.hashCode());
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return _name;
	}
}

package com.ixnebex.model;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.io.RmaFile;
import com.ixnebex.message.Message;
import com.ixnebex.message.MessageTaker;

import hec.io.Identifier;
import hec.lang.NamedType;

import java.awt.Color;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

import rma.util.RMAIO;

/**
 * Base class of the managers: a named, described object kept in a file of its project. Observers
 * are told of changes with the *_CHANGED arguments that ManagerProxyListener reads.
 */
public abstract class AbstractManager extends NamedType implements Manager {

	private String _managerType;
	private RmaFile _file;
	private Identifier _identifier;
	private Project _project;
	private MessageTaker _messageTaker;
	private Manager _parentManager;
	private String _basepath;
	private String _createdBy;
	private String _modifiedBy;
	private long _createdDate;
	private long _lastModifiedTime;
	/**
	 * Transient, so a deserialized manager starts not read-only.
	 */
	private transient boolean _readOnly;
	private boolean _locked;
	private boolean _loaded;
	private boolean _ignoreModifiedEvents;
	private final EventListenerList _modifiableListeners = new EventListenerList();

	/**
	 * _managerType stays null, so getManagerType derives it from the project.
	 */
	public AbstractManager() {
		super();
		// This is null when the user.name property is not set.
		_createdBy = System.getProperty("user.name");
		_createdDate = System.currentTimeMillis();
	}

	public AbstractManager(String name) {
		this(null, name);
	}

	public AbstractManager(String type, String name) {
		super(name);
		_managerType = type;
		_createdBy = System.getProperty("user.name");
		_createdDate = System.currentTimeMillis();
	}

	/**
	 * Saves to the manager's own file.
	 */
	public boolean saveData() {
		// With no file set this passes null.
		return saveData(getFile());
	}

	/**
	 * A manager without data of its own writes nothing.
	 *
	 * @return false
	 */
	public boolean saveData(RmaFile file) {
		// Managers that write data override this.
		return false;
	}

	public Project getProject() {
		return _project;
	}

	public void setProject(Project project) {
		_project = project;
	}

	public RmaFile getFile() {
		return _file;
	}

	public void setFile(RmaFile newfile) {
		_file = newfile;
		// An identifier already made from the old file is kept.
		notifyChange("FILE_CHANGED");
	}

	/**
	 * @return the identifier of the manager's file, made from the file when none was set
	 */
	public Identifier getIdentifier() {
		// The identifier is built once and cached. It stays null while neither an identifier nor a
		// file is set.
		if (_identifier == null && _file != null) {
			_identifier = new Identifier(_file.getAbsolutePath());
			_identifier.setFile(_file);
		}
		return _identifier;
	}

	public void setIdentifier(Identifier identifier) {
		_identifier = identifier;
	}

	/**
	 * Sets the directory that relative paths of a referenced manager resolve against.
	 */
	public void setBasepath(String basepath) {
		_basepath = basepath;
	}

	/**
	 * @return the path relative to the base path or the project directory
	 */
	public String getRelativePath(String path) {
		// A base path takes precedence over the project; with neither, the path is returned
		// unchanged.
		if (_basepath != null) {
			return RMAIO.getRelativePath(_basepath, path);
		}
		if (_project != null) {
			return _project.getRelativePath(path);
		}
		return path;
	}

	/**
	 * @return the absolute path of a path relative to the base path or the project directory
	 */
	public String getAbsolutePath(String path) {
		if (_basepath != null) {
			return RMAIO.makeAbsolutePath(_basepath, path);
		}
		if (_project != null) {
			return _project.getAbsolutePath(path);
		}
		return path;
	}

	public void setMessageTaker(MessageTaker mt) {
		_messageTaker = mt;
	}

	protected void addMessage(String message) {
		// Without a message taker, messages go to standard output.
		if (_messageTaker != null) {
			_messageTaker.addMessage(message);
		} else {
			System.out.println(message);
		}
	}

	protected void addMessage(Message message) {
		if (_messageTaker != null) {
			_messageTaker.addMessage(message);
		} else {
			System.out.println(message);
		}
	}

	/**
	 * Posts the saved or save-failed message for the manager's file.
	 */
	protected void managerSavedMessage(boolean saved) {
		RmaFile file = getFile();
		// With no file the message shows an empty path.
		managerSavedMessage(saved, file == null ? "" : file.getPath());
	}

	protected void managerSavedMessage(boolean saved, String path) {
		if (saved) {
			addMessage(ProjectI18n.getI18n(ProjectMessages.MANAGER_SAVED_SUCESSFULLY)
					.format(getName(), path));
		} else {
			addMessage(new Message(ProjectI18n.getI18n(ProjectMessages.MANAGER_SAVE_FAILED)
					.format(getName(), path), Color.red));
		}
	}

	/**
	 * Writes the current time as the last modified time.
	 */
	protected void writeLastModTime(BufferedWriter bw) {
		// The field is set first so the manager and the written line carry the same milliseconds
		// value.
		setLastModifiedTime(System.currentTimeMillis());
		RMAIO.fout(bw, "LastModified=" + _lastModifiedTime);
	}

	public List getDependentManagers() {
		// Each call returns a new list that callers may change.
		return new ArrayList();
	}

	public boolean isReadOnly() {
		return _readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		_readOnly = readOnly;
	}

	/**
	 * While set, setModified changes nothing.
	 */
	protected void setIgnoreModifiedEvents(boolean ignore) {
		_ignoreModifiedEvents = ignore;
	}

	/**
	 * Sets the modified flag and tells the manager's modifiable listeners each time, so that views
	 * of its contents follow every change.
	 */
	public void setModified(boolean newModified) {
		// While ignoring, neither the flag nor the listeners are touched.
		if (_ignoreModifiedEvents) {
			return;
		}
		super.setModified(newModified);
		Object[] listeners = _modifiableListeners.getListenerList();
		// The list holds class and listener pairs, so listeners sit at odd indices. Walking
		// backwards notifies the latest added first.
		for (int i = listeners.length - 1; i >= 0; i -= 2) {
			((ModifiableListener) listeners[i]).modifiedStateChanged(this, newModified);
		}
	}

	public void addModifiableListener(ModifiableListener ml) {
		// Removing first keeps a listener from being registered, and notified, twice.
		_modifiableListeners.remove(ModifiableListener.class, ml);
		_modifiableListeners.add(ModifiableListener.class, ml);
	}

	public void removeModifiableListener(ModifiableListener ml) {
		_modifiableListeners.remove(ModifiableListener.class, ml);
	}

	/**
	 * The timeout is not used here and the call always succeeds.
	 */
	public boolean setLocked(boolean locked, int timeoutms) {
		_locked = locked;
		return true;
	}

	public boolean isLocked() {
		return _locked;
	}

	public boolean isLoaded() {
		return _loaded;
	}

	public void setLoaded(boolean loaded) {
		_loaded = loaded;
	}

	public void deleting() {
	}

	public void renamed(Identifier newId) {
	}

	public void unloading() {
	}

	public void projectSavedAs(Project p) {
	}

	public void setParentManager(Manager parentMgr) {
		_parentManager = parentMgr;
	}

	public Manager getParentManager() {
		return _parentManager;
	}

	public boolean isTransitory() {
		return false;
	}

	public boolean isFrozen() {
		return false;
	}

	/**
	 * @return the type given to the constructor, or the name of the project folder that holds the
	 *         manager, or null
	 */
	public String getManagerType() {
		// The derived type is not cached. The first container in list order that can hold the
		// manager gives it.
		if (_managerType == null && _project != null) {
			ManagerProxy proxy = _project.getManagerProxy(this);
			for (Object c : _project.getContainerList()) {
				if (c instanceof ManagerContainer && ((ManagerContainer) c).canHoldManager(proxy)) {
					return c.toString();
				}
			}
		}
		return _managerType;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String createdby) {
		_createdBy = createdby;
		notifyChange("CREATED_BY_CHANGED");
	}

	public String getModifiedBy() {
		return _modifiedBy;
	}

	public void setModifiedBy(String modifiedby) {
		_modifiedBy = modifiedby;
		notifyChange("MODIFIED_BY_CHANGED");
	}

	public long getCreatedDate() {
		return _createdDate;
	}

	public void setCreatedDate(long createdDate) {
		_createdDate = createdDate;
		notifyChange("CREATE_DATE_CHANGED");
	}

	public long getLastModifiedTime() {
		return _lastModifiedTime;
	}

	public void setLastModifiedTime(long timemillis) {
		_lastModifiedTime = timemillis;
		notifyChange("LASTMODIFIED_CHANGED");
	}

	private void notifyChange(String what) {
		setChanged();
		notifyObservers(what);
	}
}

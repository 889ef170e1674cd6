package com.ixnebex.model;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.event.ProjectLockListener;
import com.ixnebex.event.ProjectManagerListener;
import com.ixnebex.event.ProjectMapListener;
import com.ixnebex.factories.ProjectLockFactory;
import com.ixnebex.io.FileListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.ProjectLocker;
import com.ixnebex.io.RmaFile;
import com.ixnebex.message.MessageTaker;

import hec.appInterface.AppDaddy;
import hec.appInterface.FileOpener;
import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.MapObjectInterface;
import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

import rma.lang.Modifiable;
import rma.util.RMAIO;

/**
 * A project: a directory with a project file of key=value lines, holding the proxies of its
 * managers, its maps and its settings. One project at a time is the current project; static
 * project listeners hear when projects are opened, closed, loaded and saved.
 */
public class Project implements FileListener, FileOpener, LockableObject, Modifiable, AppDaddy.Workspace {

	/**
	 * Interface for recognizing and converting unknown manager classes into known ones.
	 */
	public interface ProjectFileManagerTranslation
	{
	  /**
	   * Specifies if this class can translate a manager class from the project
	   * file that was not recognized and instantiated on project load.
	   *
	   * @param className name of manager class that was not instantiated.
	   *        i.e. "hec.rma.model.AnUnknownManager"
	   * @return true if this translation can handle the class.
	   */
	  boolean canHandleManagerClass(String className);

	  /**
	   * Translates the class name from an unknown manager to a mapped name.
	   * @param oldManagerClassName name of manager that could not be instantiated.
	   *        i.e. "hec.rma.model.AnUnknownManager"
	   * @return name of new manager class.
	   */
	  String translateManagerClass(String oldManagerClassName);
	}

	/**
	 * Passed in the ProjectEvent and used to pick the listener method. Any other value reaches
	 * projectSaved.
	 */
	private static final int PROJECT_OPENED = 1;
	private static final int PROJECT_CLOSED = 2;
	private static final int PROJECT_LOADED = 3;
	private static final int PROJECT_SAVED = 4;

	/**
	 * Shared by every project; these listeners hear about all projects.
	 */
	private static final EventListenerList _staticListeners = new EventListenerList();
	private static Project _noProject;
	private static Project _currentProject;
	private static String _defaultName;

	/**
	 * The ManagerContainers of the project, see addContainerNodes.
	 */
	protected final List _containerList = new ArrayList();
	/**
	 * The manager, lock, map and modifiable listeners of the project.
	 */
	protected final EventListenerList _listenerList = new EventListenerList();

	/**
	 * Kept in file order; saveProject writes them in the same order.
	 */
	private final List<ManagerProxy> _proxies = new ArrayList<ManagerProxy>();
	private final List<MapObject> _maps = new ArrayList<MapObject>();
	private final List<Project> _childProjects = new ArrayList<Project>();
	private MapContainer _mapContainer;
	private boolean _containersAdded;

	private String _name;
	private String _description;
	private String _creator;
	private long _creationDate;
	/**
	 * 1 is English units, see getUnitSystem.
	 */
	private int _unitSystem = 1;
	private CoordinateReferenceSystem _crs;
	private RmaFile _projectFile;
	private Project _parent;
	private MessageTaker _messageTaker;
	private ProjectLocker _locker;
	/**
	 * Watches the lock file while the project is open read-only; kept here because the file
	 * monitor holds its listeners weakly.
	 */
	private ProjectFileListener _lockListener;
	private boolean _modified;
	private boolean _readOnly;
	private boolean _loaded;
	private boolean _allowsManagerAtContainerLevel = true;
	private boolean _syncMapWindows;
	private boolean _drawMapGrids;
	private Color _mapBackgroundColor = Color.white;

	public Project() {
		this(null, null);
	}

	/**
	 * A project for the given project file; the file is read by loadProjectFile, or when the
	 * project becomes the current project.
	 */
	public Project(Project parent, RmaFile projectFile) {
		super();
		_parent = parent;
		_projectFile = projectFile;
		// Defaults for a new project. Reading a project file replaces them with its Created and
		// Created By values.
		_creator = System.getProperty("user.name");
		_creationDate = System.currentTimeMillis();
	}

	// ---------------------------------------------------------------- current project

	/**
	 * @return the current project, or the no-project when none is open
	 */
	public static Project getCurrentProject() {
		// Never null.
		return _currentProject != null ? _currentProject : getNoProject();
	}

	/**
	 * @return the placeholder project that stands for "no project open"
	 */
	public static synchronized Project getNoProject() {
		// Synchronized so only one no-project is ever made. isNoProject compares by identity.
		if (_noProject == null) {
			_noProject = new ReadOnlyProject();
		}
		return _noProject;
	}

	public static boolean hasOpenProject() {
		return _currentProject != null && !_currentProject.isNoProject();
	}

	/**
	 * Makes the project the current project: the current one is closed (unlocked, projectClosed
	 * is fired), and the new one is read from its file if it has not been read yet, locked (a
	 * project that cannot be locked opens read-only), its new object factories are added, and
	 * projectOpened is fired. Null closes the current project.
	 */
	public static void setCurrentProject(Project project) {
		// The no-project counts as null, so setting it closes the current project.
		if (project != null && project.isNoProject()) {
			project = null;
		}
		Project old = _currentProject;
		if (old == project) {
			return;
		}
		// Cleared before the old project is closed, so projectClosed listeners find no current
		// project.
		_currentProject = null;
		AppDaddy.setWorkspace(null);
		if (old != null) {
			// The old project stops watching the lock and project files before its lock is
			// released.
			old.watchLock(false);
			old.unlockFile();
			fireStaticProjectEvent(old, PROJECT_CLOSED);
		}
		if (project == null) {
			return;
		}
		_currentProject = project;
		AppDaddy.setWorkspace(project);
		RmaFile file = project.getProjectFile();
		// A project is read only once. An empty file (length 0) is not read at all.
		if (!project._loaded && file != null && file.length() > 0) {
			project.loadProjectFile();
		}
		// A project that cannot get the lock opens read-only and watches the lock file, see
		// watchLock.
		if (file != null && !project.lockFile()) {
			project._readOnly = true;
			project.watchLock(true);
		}
		project.addNewObjectFactories();
		// Fired after loading and locking, so listeners see the read-only state.
		fireStaticProjectEvent(project, PROJECT_OPENED);
	}

	public boolean isNoProject() {
		return this == _noProject;
	}

	/**
	 * Sets the name used for a project without a name.
	 */
	public static void setDefaultName(String name) {
		_defaultName = name;
	}

	public static void addStaticProjectListener(ProjectListener listener) {
		_staticListeners.remove(ProjectListener.class, listener);
		_staticListeners.add(ProjectListener.class, listener);
	}

	public static void removeStaticProjectListener(ProjectListener listener) {
		_staticListeners.remove(ProjectListener.class, listener);
	}

	private static void fireStaticProjectEvent(Project project, int type) {
		ProjectEvent evt = new ProjectEvent(project, type);
		Object[] listeners = _staticListeners.getListenerList();
		for (int i = listeners.length - 1; i >= 0; i -= 2) {
			ProjectListener l = (ProjectListener) listeners[i];
			switch (type) {
			case PROJECT_OPENED:
				l.projectOpened(evt);
				break;
			case PROJECT_CLOSED:
				l.projectClosed(evt);
				break;
			case PROJECT_LOADED:
				l.projectLoaded(evt);
				break;
			default:
				l.projectSaved(evt);
				break;
			}
		}
	}

	// ---------------------------------------------------------------- properties

	public String getName() {
		return _name != null ? _name : getDefaultName();
	}

	public void setName(String name) {
		// An equal name does not mark the project modified. A null name always does.
		if (name != null && name.equals(_name)) {
			return;
		}
		_name = name;
		setModified(true);
	}

	/**
	 * @return the name of a project that has none
	 */
	protected String getDefaultName() {
		if (isNoProject()) {
			return ProjectMessages.getString(ProjectMessages.NO_PROJECT_LABEL);
		}
		return _defaultName != null ? _defaultName : ProjectMessages.getString(ProjectMessages.PROJECT_DEFAULT_LABEL);
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		if (description != null && description.equals(_description)) {
			return;
		}
		_description = description;
		setModified(true);
	}

	public String getCreator() {
		return _creator;
	}

	public Date getCreationDate() {
		return new Date(_creationDate);
	}

	/**
	 * @return 1 for English units, 2 for SI units
	 */
	public int getUnitSystem() {
		return _unitSystem;
	}

	public void setUnitSystem(int unitSystem) {
		_unitSystem = unitSystem;
		setModified(true);
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return _crs;
	}

	public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
		_crs = crs;
		setModified(true);
	}

	public RmaFile getProjectFile() {
		return _projectFile;
	}

	public void setProjectFile(RmaFile projectFile) {
		_projectFile = projectFile;
		// A locker that holds no lock is dropped, so the next getLocker makes one for the new
		// file. A locker holding a lock is kept.
		if (_locker != null && !_locker.isLocked()) {
			_locker = null;
		}
	}

	/**
	 * @return the directory of the project file, or null
	 */
	public String getProjectDirectory() {
		if (_projectFile == null) {
			return null;
		}
		// getAbsoluteFile lets a relative project file still give a directory.
		return _projectFile.getAbsoluteFile().getParent();
	}

	/**
	 * @return the directory of the project
	 */
	public String getWorkspacePath() {
		return getProjectDirectory();
	}

	public Project getParent() {
		return _parent;
	}

	public List getChildProjects() {
		return new ArrayList<Project>(_childProjects);
	}

	public boolean isReadOnly() {
		return _readOnly;
	}

	public void setMessageTaker(MessageTaker messageTaker) {
		_messageTaker = messageTaker;
	}

	/**
	 * @return the path relative to the project directory; a path outside it is unchanged
	 */
	public String getRelativePath(String path) {
		return RMAIO.getRelativePath(getProjectDirectory(), path);
	}

	/**
	 * @param useParentSteps true to reach a path outside the project directory with "../"
	 */
	public String getRelativePath(String path, boolean useParentSteps) {
		return RMAIO.getRelativePath(getProjectDirectory(), path, useParentSteps, true);
	}

	/**
	 * @return the path resolved against the project directory
	 */
	public String getAbsolutePath(String path) {
		return RMAIO.makeAbsolutePath(getProjectDirectory(), path);
	}

	/**
	 * @return the class name of the editor for files of the type, or null
	 */
	public String editorForFileType(String type) {
		return null;
	}

	// ---------------------------------------------------------------- modified state

	public boolean isModified() {
		return _modified;
	}

	public void setModified(boolean modified) {
		// Unlike ManagerProxy.setModified, listeners hear only of a real change.
		if (_modified == modified) {
			return;
		}
		_modified = modified;
		EventListener[] list = _listenerList.getListeners(ModifiableListener.class);
		for (int i = list.length - 1; i >= 0; i--) {
			((ModifiableListener) list[i]).modifiedStateChanged(this, modified);
		}
	}

	public void addModifiableListener(ModifiableListener l) {
		_listenerList.remove(ModifiableListener.class, l);
		_listenerList.add(ModifiableListener.class, l);
	}

	public void removeModifiableListener(ModifiableListener l) {
		_listenerList.remove(ModifiableListener.class, l);
	}

	// ---------------------------------------------------------------- locking

	private ProjectLocker getLocker() {
		if (_locker == null) {
			_locker = ProjectLockFactory.createProjectLocker(this);
		}
		return _locker;
	}

	/**
	 * Locks the project with the locker of ProjectLockFactory.
	 *
	 * @return true if the project is locked (or locking is not used)
	 */
	public boolean lockFile() {
		if (_projectFile == null) {
			// A project without a file cannot be locked.
			return false;
		}
		// projectLocked fires only when the lock changes from not held to held. Locking again
		// while holding it fires nothing.
		boolean wasLocked = getLocker().isLocked();
		if (!getLocker().lockFile()) {
			return false;
		}
		// Getting the lock ends read-only mode and the watching of the lock.
		if (_readOnly) {
			_readOnly = false;
			watchLock(false);
		}
		if (!wasLocked && getLocker().isLocked()) {
			EventListener[] list = _listenerList.getListeners(ProjectLockListener.class);
			for (int i = list.length - 1; i >= 0; i--) {
				((ProjectLockListener) list[i]).projectLocked(this);
			}
		}
		return true;
	}

	/**
	 * @return true if the project is not locked afterwards
	 */
	public boolean unlockFile() {
		if (_locker == null) {
			// No locker was ever made, so no lock is held.
			return true;
		}
		boolean wasLocked = _locker.isLocked();
		if (!wasLocked) {
			return true;
		}
		if (!_locker.unlockFile()) {
			// If unlocking fails, the listeners are not told.
			return false;
		}
		EventListener[] list = _listenerList.getListeners(ProjectLockListener.class);
		for (int i = list.length - 1; i >= 0; i--) {
			((ProjectLockListener) list[i]).projectUnlocked(this);
		}
		return true;
	}

	public boolean isLocked() {
		return _locker != null && _locker.isLocked();
	}

	/**
	 * Starts or stops following the holder of the lock: the lock file is watched by a
	 * ProjectFileListener, which takes the lock when the file changes, and the project file by
	 * the project, which reads it again.
	 */
	private void watchLock(boolean watch) {
		if (watch) {
			_lockListener = new ProjectFileListener(this);
			FileManagerImpl.getFileManager().addFileListener(getLockFile(), _lockListener);
			// The project itself listens to its file; fileChanged reads it again.
			FileManagerImpl.getFileManager().addFileListener(_projectFile, this);
		} else if (_lockListener != null) {
			FileManagerImpl.getFileManager().removeFileListener(getLockFile(), _lockListener);
			FileManagerImpl.getFileManager().removeFileListener(_projectFile, this);
			_lockListener = null;
		}
	}

	public RmaFile getLockFile() {
		// Without a project file no locker is made.
		return _projectFile == null ? null : getLocker().getLockFile();
	}

	public void addProjectLockListener(ProjectLockListener l) {
		_listenerList.remove(ProjectLockListener.class, l);
		_listenerList.add(ProjectLockListener.class, l);
	}

	public void removeProjectLockListener(ProjectLockListener l) {
		_listenerList.remove(ProjectLockListener.class, l);
	}

	// ---------------------------------------------------------------- containers

	/**
	 * Adds the containers of the project (the folders of its tree), once, when they are first
	 * asked for.
	 */
	protected void addContainerNodes() {
	}

	/**
	 * Adds the new object factories of this project type; called when it becomes current.
	 */
	protected void addNewObjectFactories() {
	}

	public void addContainer(ManagerContainer container) {
		// Null and duplicate containers are ignored.
		if (container != null && !_containerList.contains(container)) {
			_containerList.add(container);
		}
	}

	public List getContainerList() {
		addContainersOnce();
		return _containerList;
	}

	public void setMapContainer(MapContainer mapContainer) {
		_mapContainer = mapContainer;
	}

	public MapContainer getMapContainerNode() {
		addContainersOnce();
		return _mapContainer;
	}

	private void addContainersOnce() {
		if (!_containersAdded) {
			// The flag is set before the call, so asking for containers inside addContainerNodes
			// does not start it again.
			_containersAdded = true;
			addContainerNodes();
		}
	}

	public boolean allowsManagerAtContainerLevel() {
		return _allowsManagerAtContainerLevel;
	}

	public void setAllowsManagerAtContainerLevel(boolean allows) {
		_allowsManagerAtContainerLevel = allows;
	}

	/**
	 * @return true if a ProjectTreeNode listens to the managers of this project
	 */
	protected boolean hasProjectTreeListener() {
		return false;
	}

	// ---------------------------------------------------------------- managers

	public void addManagerListener(ProjectManagerListener l) {
		_listenerList.remove(ProjectManagerListener.class, l);
		_listenerList.add(ProjectManagerListener.class, l);
	}

	public void removeManagerListener(ProjectManagerListener l) {
		_listenerList.remove(ProjectManagerListener.class, l);
	}

	private void fireManagerEvent(ManagerProxy proxy, boolean added) {
		EventListener[] list = _listenerList.getListeners(ProjectManagerListener.class);
		for (int i = list.length - 1; i >= 0; i--) {
			if (added) {
				((ProjectManagerListener) list[i]).managerAdded(proxy);
			} else {
				((ProjectManagerListener) list[i]).managerDeleted(proxy);
			}
		}
	}

	/**
	 * Makes a manager of the class, by its no-argument constructor, without adding it.
	 *
	 * @return the manager, or null if it could not be made
	 */
	public Manager createManager(String className, String name, String description) {
		Manager manager;
		try {
			// Needs a no-argument constructor. Any failure, including an unknown class name, gives
			// null.
			manager = (Manager) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			System.out.println("createManager:failed to create " + className + " Error:" + e);
			return null;
		}
		manager.setProject(this);
		manager.setMessageTaker(_messageTaker);
		manager.setName(name);
		manager.setDescription(description);
		// Marked loaded because it is made in memory, with no file to read.
		manager.setLoaded(true);
		return manager;
	}

	/**
	 * Makes a proxy for a manager of the class, without adding it.
	 */
	public ManagerProxy createManagerProxy(String className, String name, String description) {
		ManagerProxy proxy = new ManagerProxy();
		proxy.setProject(this);
		proxy.setClassName(className);
		proxy.setName(name);
		proxy.setDescription(description);
		proxy.setCreatedBy(System.getProperty("user.name"));
		proxy.setCreatedDate(System.currentTimeMillis());
		return proxy;
	}

	public void addManagerProxy(ManagerProxy proxy) {
		// contains uses ManagerProxy.equals, so a proxy with the same name and class in this
		// project is not added again.
		if (proxy == null || _proxies.contains(proxy)) {
			return;
		}
		// The project is set first, so the proxy's path and file resolve against this project.
		proxy.setProject(this);
		_proxies.add(proxy);
		setModified(true);
		fireManagerEvent(proxy, true);
	}

	/**
	 * Adds a manager made in memory, with a new proxy for it.
	 */
	public void addManager(Manager manager) {
		// A manager already held (by identity) is not added again.
		if (manager == null || getManagerProxy(manager) != null) {
			return;
		}
		ManagerProxy proxy = createManagerProxy(manager.getClass().getName(), manager.getName(),
				manager.getDescription());
		proxy.setCreatedBy(manager.getCreatedBy());
		proxy.setCreatedDate(manager.getCreatedDate());
		proxy.setFile(manager.getFile());
		manager.setProject(this);
		// Only a manager without a file is given the project's message taker.
		if (manager.getFile() == null) {
			manager.setMessageTaker(_messageTaker);
		}
		// The manager is attached before the managerAdded event, so listeners can reach it through
		// the proxy.
		proxy.setManager(manager);
		addManagerProxy(proxy);
	}

	/**
	 * Removes the manager from the project; its file is left alone.
	 *
	 * @return true if the manager was in the project
	 */
	public boolean removeManager(Manager manager) {
		ManagerProxy proxy = getManagerProxy(manager);
		if (proxy == null) {
			return false;
		}
		// The manager stays attached to the removed proxy, and its file stays on disk.
		_proxies.remove(proxy);
		setModified(true);
		fireManagerEvent(proxy, false);
		return true;
	}

	/**
	 * @return true if the manager's file is deleted with it; a referenced file is not
	 */
	public boolean removeFileOnDelete(Manager manager) {
		// A ManagerProxyReference comes from a ManagerRefBegin block in the project file.
		return !(getManagerProxy(manager) instanceof ManagerProxyReference);
	}

	/**
	 * @return the path of a manager file named after the manager in the directory
	 */
	public String getManagerFileName(String dir, String name, String ext) {
		String fileName = RMAIO.userNameToFileName(name);
		if (ext != null && ext.length() > 0) {
			// For example, an extension of "xml" or ".xml" both give name.xml.
			fileName += ext.startsWith(".") ? ext : "." + ext;
		}
		return RMAIO.concatPath(dir, fileName);
	}

	public List<ManagerProxy> getManagerProxyList() {
		return new ArrayList<ManagerProxy>(_proxies);
	}

	/**
	 * @return the loaded managers
	 */
	public List getManagerList() {
		List list = new ArrayList();
		for (ManagerProxy proxy : _proxies) {
			if (proxy.getManager() != null) {
				list.add(proxy.getManager());
			}
		}
		return list;
	}

	/**
	 * @return the proxies of managers of the class or its subclasses
	 */
	public List<ManagerProxy> getManagerProxyListForType(Class type) {
		List<ManagerProxy> list = new ArrayList<ManagerProxy>();
		for (ManagerProxy proxy : _proxies) {
			if (isOfType(proxy, type)) {
				list.add(proxy);
			}
		}
		return list;
	}

	/**
	 * @param type a manager class name
	 */
	public List<ManagerProxy> getManagerProxyListForType(String type) {
		List<ManagerProxy> list = new ArrayList<ManagerProxy>();
		Class cls = classFor(type);
		for (ManagerProxy proxy : _proxies) {
			// && binds before ||. An exact class name matches even when that class cannot be
			// loaded.
			if (type != null && type.equals(proxy.getClassName()) || cls != null && isOfType(proxy, cls)) {
				list.add(proxy);
			}
		}
		return list;
	}

	/**
	 * @return the managers of the class or its subclasses, loaded
	 */
	public List getManagerListForType(Class type) {
		// Loads every match. Managers that cannot be made are left out.
		return loadAll(getManagerProxyListForType(type));
	}

	/**
	 * @param type a manager class name
	 */
	public List getManagerListForType(String type) {
		return loadAll(getManagerProxyListForType(type));
	}

	private static List loadAll(List<ManagerProxy> proxies) {
		List list = new ArrayList();
		for (ManagerProxy proxy : proxies) {
			Manager m = proxy.loadManager();
			if (m != null) {
				list.add(m);
			}
		}
		return list;
	}

	private static Class classFor(String className) {
		if (className == null) {
			return null;
		}
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	private static boolean isOfType(ManagerProxy proxy, Class type) {
		if (type == null) {
			return false;
		}
		// Comparing names first avoids loading the proxy's class.
		if (type.getName().equals(proxy.getClassName())) {
			return true;
		}
		Class cls = classFor(proxy.getClassName());
		return cls != null && type.isAssignableFrom(cls);
	}

	/**
	 * @return the manager of that name and class (or subclass), loaded, or null
	 */
	public Manager getManager(String name, Class type) {
		for (ManagerProxy proxy : _proxies) {
			// The first matching proxy wins.
			if (name != null && name.equals(proxy.getName()) && isOfType(proxy, type)) {
				return proxy.loadManager();
			}
		}
		return null;
	}

	/**
	 * @param classOrPath the manager's class name, or the path of its file
	 * @return the manager of that name, loaded, or null
	 */
	public Manager getManager(String name, String classOrPath) {
		ManagerProxy proxy = getManagerProxy(name, classOrPath);
		return proxy == null ? null : proxy.loadManager();
	}

	/**
	 * @param classOrPath the manager's class name, or the path of its file
	 */
	public ManagerProxy getManagerProxy(String name, String classOrPath) {
		for (ManagerProxy proxy : _proxies) {
			if (name == null || !name.equals(proxy.getName())) {
				continue;
			}
			// A null classOrPath matches any proxy with that name.
			if (classOrPath == null || classOrPath.equals(proxy.getClassName())) {
				return proxy;
			}
			RmaFile file = proxy.getFile();
			// Otherwise classOrPath is taken as a path, resolved against the project directory,
			// and compared with the proxy's file.
			if (file != null && RMAIO.pathsEqual(file.getAbsolutePath(), getAbsolutePath(classOrPath))) {
				return proxy;
			}
		}
		return null;
	}

	public ManagerProxy getManagerProxy(Manager manager) {
		if (manager == null) {
			return null;
		}
		for (ManagerProxy proxy : _proxies) {
			if (proxy.getManager() == manager) {
				return proxy;
			}
		}
		return null;
	}

	/**
	 * @return the proxies that no container of the project holds
	 */
	public List getContainerLessManagerProxies() {
		List list = new ArrayList();
		List containers = getContainerList();
		for (ManagerProxy proxy : _proxies) {
			boolean held = false;
			for (int i = 0; i < containers.size() && !held; i++) {
				Object c = containers.get(i);
				// Entries that are not ManagerContainers never hold a proxy.
				held = c instanceof ManagerContainer && ((ManagerContainer) c).canHoldManager(proxy);
			}
			if (!held) {
				list.add(proxy);
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- maps

	public void addProjectMapListener(ProjectMapListener l) {
		_listenerList.remove(ProjectMapListener.class, l);
		_listenerList.add(ProjectMapListener.class, l);
	}

	public void removeProjectMapListener(ProjectMapListener l) {
		_listenerList.remove(ProjectMapListener.class, l);
	}

	private void fireMapEvent(MapObject map, boolean added) {
		EventListener[] list = _listenerList.getListeners(ProjectMapListener.class);
		for (int i = list.length - 1; i >= 0; i--) {
			if (added) {
				((ProjectMapListener) list[i]).mapAdded(this, map);
			} else {
				((ProjectMapListener) list[i]).mapRemoved(this, map);
			}
		}
	}

	/**
	 * Adds the map file as a map of the project.
	 *
	 * @return false if the map is in the project already or cannot be read
	 */
	public boolean addMap(MapIdentifier mapId) {
		if (mapId == null || mapId.getPath() == null) {
			return false;
		}
		// A map already in the project (by path) is refused, and the user is told.
		if (findMap(mapId) != null) {
			mapAlreadyLoadedMessage(mapId);
			return false;
		}
		MapObject map = MapObjectFactory.newMapObject(this, mapId);
		if (map == null) {
			return false;
		}
		_maps.add(map);
		setModified(true);
		fireMapEvent(map, true);
		return true;
	}

	/**
	 * @return the map of the project with the identifier's path, or null
	 */
	public MapObject findMap(MapIdentifier mapId) {
		if (mapId == null) {
			return null;
		}
		return (MapObject) getMap(mapId.getPath());
	}

	public boolean removeMap(MapIdentifier mapId) {
		MapObject map = findMap(mapId);
		if (map == null) {
			return false;
		}
		_maps.remove(map);
		setModified(true);
		fireMapEvent(map, false);
		return true;
	}

	/**
	 * @return the map of the project with the path, or null
	 */
	public MapObjectInterface getMap(String path) {
		if (path == null) {
			return null;
		}
		String abs = getAbsolutePath(path);
		for (MapObject map : _maps) {
			// Both paths are made absolute, so a relative path and an absolute path to the same
			// file match.
			if (RMAIO.pathsEqual(getAbsolutePath(map.getMapIdentifier().getPath()), abs)) {
				return map;
			}
		}
		return null;
	}

	public List getMaps() {
		return new ArrayList<MapObject>(_maps);
	}

	/**
	 * @return the maps marked as default maps, or all maps if none is marked
	 */
	public List getDefaultMaps() {
		List list = new ArrayList();
		for (MapObject map : _maps) {
			if (map.getMapIdentifier().isDefaultMap()) {
				list.add(map);
			}
		}
		// When no map is marked as default, all maps are returned.
		return list.isEmpty() ? getMaps() : list;
	}

	/**
	 * @return the loaded managers that are drawn on maps
	 */
	public List getManagerMaps() {
		List list = new ArrayList();
		List managers = getManagerList();
		for (int i = 0; i < managers.size(); i++) {
			if (managers.get(i) instanceof MapObjectInterface) {
				list.add(managers.get(i));
			}
		}
		return list;
	}

	/**
	 * Tells the user that the map is in the project already.
	 */
	protected void mapAlreadyLoadedMessage(MapIdentifier mapId) {
		message("Map " + mapId + " is already loaded.");
	}

	public boolean shouldShowMaps() {
		return true;
	}

	public boolean shouldSyncMapWindows() {
		return _syncMapWindows;
	}

	public void setSyncMapWindows(boolean sync) {
		_syncMapWindows = sync;
		setModified(true);
	}

	public boolean shouldDrawMapGrids() {
		return _drawMapGrids;
	}

	public void setDrawMapGrids(boolean draw) {
		_drawMapGrids = draw;
		setModified(true);
	}

	public Color getMapBackgroundColor() {
		return _mapBackgroundColor;
	}

	public void setMapBackgroundColor(Color color) {
		_mapBackgroundColor = color;
		setModified(true);
	}

	// ---------------------------------------------------------------- layouts

	public void addLayout(String layoutName) {
	}

	public List<String> getLayoutList() {
		return new ArrayList<String>();
	}

	public void layoutDeleted(String layoutName) {
	}

	public void layoutRenamed(String oldName, String newName) {
	}

	/**
	 * @return the most layouts the project remembers
	 */
	public int getMaxLayoutListSize() {
		return 10;
	}

	/**
	 * Writes the layout list into the project file.
	 */
	protected void saveLayoutList(BufferedWriter out) {
	}

	// ---------------------------------------------------------------- files

	/**
	 * Resolves the identifier's path against the project directory and gives it its file. A
	 * missing file that is to be read is asked of the user.
	 */
	public Identifier openFile(Identifier id, boolean writable) {
		if (id == null || id.getPath() == null) {
			return id;
		}
		RmaFile file = FileManagerImpl.getFileManager().getFile(getAbsolutePath(id.getPath()));
		// The user is asked only for a file to read; a file to write need not exist yet. If the
		// user gives no file, the unresolved path is kept.
		if (!file.exists() && !writable) {
			RmaFile asked = askUserForFile("Locate " + id.getPath(), getProjectDirectory());
			if (asked != null) {
				file = asked;
			}
		}
		id.setPath(file.getAbsolutePath());
		id.setFile(file);
		return id;
	}

	/**
	 * Asks the user for a file.
	 *
	 * @return the file, or null
	 */
	protected RmaFile askUserForFile(String title, String projectDir) {
		return null;
	}

	/**
	 * Reads the project file again when it changed on disk.
	 */
	public void fileChanged(File file) {
		// Only the project file is reread here. The lock file is watched by ProjectFileListener.
		if (file != null && _projectFile != null && file.equals(_projectFile)) {
			loadProjectFile();
		}
	}

	/**
	 * Shows the progress of a load, 0 to 100.
	 */
	protected void setProgress(int value) {
	}

	/**
	 * Reads the project file: its settings, maps and manager proxies.
	 *
	 * @return true if the file was read
	 */
	public boolean loadProjectFile() {
		RmaFile file = _projectFile;
		if (file == null || !file.exists()) {
			return false;
		}
		BufferedReader br = file.getBufferedReader();
		if (br == null) {
			return false;
		}
		setProgress(0);
		// A project read again tells its listeners of the managers and maps it drops and reads.
		List<ManagerProxy> oldProxies = new ArrayList<ManagerProxy>(_proxies);
		List<MapObject> oldMaps = new ArrayList<MapObject>(_maps);
		_proxies.clear();
		_maps.clear();
		for (ManagerProxy proxy : oldProxies) {
			fireManagerEvent(proxy, false);
		}
		for (MapObject map : oldMaps) {
			fireMapEvent(map, false);
		}
		try {
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// Blank lines are skipped.
				if (line.length() > 0) {
					parseProjectFileLine(line, br);
				}
			}
		} catch (IOException e) {
			System.out.println("loadProjectFile:failed to read " + file.getAbsolutePath() + " Error:" + e);
			return false;
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
		for (ManagerProxy proxy : _proxies) {
			fireManagerEvent(proxy, true);
		}
		for (MapObject map : _maps) {
			fireMapEvent(map, true);
		}
		// Reading sets fields directly, so the project is marked unmodified here.
		_loaded = true;
		setModified(false);
		setProgress(100);
		fireStaticProjectEvent(this, PROJECT_LOADED);
		return true;
	}

	/**
	 * Reads one line of the project file; a manager block reads on from the reader to its end.
	 *
	 * @return true if the line was understood
	 */
	protected boolean parseProjectFileLine(String line, BufferedReader in) throws IOException {
		// Keys are matched with case, unlike the keys of a manager block.
		String type = RMAIO.getType(line, "=");
		String value = RMAIO.getParam(line, "=");
		if ("ProjectName".equals(type)) {
			_name = value;
		} else if ("ProjectDescription".equals(type)) {
			_description = value.replace("\\n", "\n");
		} else if ("Created".equals(type)) {
			_creationDate = RMAIO.parseLong(value);
		} else if ("Created By".equals(type)) {
			_creator = value;
		} else if ("UnitSystem".equals(type)) {
			_unitSystem = RMAIO.parseInt(value, 1);
		} else if ("CoordinateSystem".equals(type)) {
			// Only the last comma splits off the EPSG code, so the name may contain commas. For
			// example, "WGS 84,4326" gives the name "WGS 84" and the code 4326. With no comma, sep
			// is -1, the name is empty and the whole value is parsed as the code.
			int sep = value.lastIndexOf(',');
			_crs = new CoordinateReferenceSystem(value.substring(0, Math.max(sep, 0)),
					RMAIO.parseInt(value.substring(sep + 1), 0));
		} else if ("SyncMapWindows".equals(type)) {
			_syncMapWindows = Boolean.parseBoolean(value);
		} else if ("DrawMapGrids".equals(type)) {
			_drawMapGrids = Boolean.parseBoolean(value);
		} else if ("MapBackgroundColor".equals(type)) {
			// The default 0xffffff is white. The value is an RGB without alpha.
			_mapBackgroundColor = new Color(RMAIO.parseInt(value, 0xffffff));
		} else if ("Map".equals(type) || "DefaultMap".equals(type)) {
			// openFile may ask the user for a map file that is missing.
			MapIdentifier id = new MapIdentifier(getAbsolutePath(value));
			id.setDefaultMap("DefaultMap".equals(type));
			MapObject map = MapObjectFactory.newMapObject(this, openFile(id, false));
			if (map != null) {
				_maps.add(map);
			}
		} else if ("ManagerBegin".equals(type) || "ManagerRefBegin".equals(type)) {
			// A ManagerRefBegin block makes a ManagerProxyReference, whose file is not deleted
			// with its manager.
			ManagerProxy proxy = "ManagerBegin".equals(type) ? new ManagerProxy() : new ManagerProxyReference();
			proxy.setProject(this);
			// readProxy reads through the block's end line, so the outer loop goes on after the
			// block.
			proxy.readProxy(value, in);
			_proxies.add(proxy);
		} else {
			return false;
		}
		return true;
	}

	public boolean saveProject() {
		return saveProject(_projectFile);
	}

	/**
	 * Writes the project file. Saving to the project's own file also saves its modified managers
	 * and marks the project unmodified.
	 *
	 * @return true if the file was written
	 */
	public boolean saveProject(RmaFile file) {
		if (file == null) {
			return false;
		}
		// Saving to any other file writes only the project file. Managers are not saved and the
		// modified flag stays.
		boolean ownFile = file.equals(_projectFile);
		if (ownFile) {
			for (ManagerProxy proxy : _proxies) {
				Manager m = proxy.getManager();
				// Managers that are not loaded, not modified or read-only are not saved.
				if (m != null && m.isModified() && !m.isReadOnly()) {
					m.saveData();
				}
			}
		}
		BufferedWriter bw = file.getBufferedWriter();
		if (bw == null) {
			return false;
		}
		boolean ok;
		try {
			ok = RMAIO.fout(bw, "ProjectName=" + getName());
			if (_description != null) {
				RMAIO.fout(bw, "ProjectDescription=" + _description.replace("\n", "\\n"));
			}
			RMAIO.fout(bw, "Created=" + _creationDate);
			if (_creator != null) {
				RMAIO.fout(bw, "Created By=" + _creator);
			}
			RMAIO.fout(bw, "UnitSystem=" + _unitSystem);
			if (_crs != null) {
				RMAIO.fout(bw, "CoordinateSystem=" + _crs.getName() + "," + _crs.getEpsgCode());
			}
			RMAIO.fout(bw, "SyncMapWindows=" + _syncMapWindows);
			RMAIO.fout(bw, "DrawMapGrids=" + _drawMapGrids);
			if (_mapBackgroundColor != null) {
				// Alpha is masked off. For example, opaque white 0xffffffff is written as
				// 16777215.
				RMAIO.fout(bw, "MapBackgroundColor=" + (_mapBackgroundColor.getRGB() & 0xffffff));
			}
			for (MapObject map : _maps) {
				MapIdentifier id = map.getMapIdentifier();
				// Map paths are written relative to the project directory.
				RMAIO.fout(bw, (id.isDefaultMap() ? "DefaultMap=" : "Map=") + getRelativePath(id.getPath()));
			}
			saveLayoutList(bw);
			for (ManagerProxy proxy : _proxies) {
				// Transitory managers are not written, so they are gone after the file is read
				// again.
				if (!proxy.isTransitory()) {
					proxy.writeProxy(bw);
				}
			}
		} catch (IOException e) {
			System.out.println("saveProject:failed to write " + file.getAbsolutePath() + " Error:" + e);
			ok = false;
		} finally {
			try {
				bw.close();
			} catch (IOException e) {
				// A failed close counts as a failed save, since buffered lines may not have
				// reached the file.
				ok = false;
			}
		}
		// Only a successful save to the project's own file clears the modified flag and fires
		// projectSaved.
		if (ok && ownFile) {
			_loaded = true;
			setModified(false);
			fireStaticProjectEvent(this, PROJECT_SAVED);
		}
		return ok;
	}

	private void message(String text) {
		// Without a message taker the text goes to standard output.
		if (_messageTaker != null) {
			_messageTaker.addMessage(text);
		} else {
			System.out.println(text);
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}

package com.ixnebex.client;

import com.ixnebex.rmi.RmiRegistryHelper;

import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Shares the projects that the programs on this machine have open through the local RMI registry.
 * Running the thread binds its callback in the registry and tells every callback bound before it
 * about this program's project; the programs that run their broadcaster later tell it about
 * theirs, which getProjects then lists.
 */
public class ProjectBroadcasterThread extends Thread {

    private static final String CALLBACK_NAME = "ProjectCallback";
    /**
     * Shared by all broadcasters in this program and raised only inside synchronized getUrl, so
     * each url is different.
     */
    private static int _callbackCount;

    private final ProjectInfo _projectInfo;
    /**
     * A Vector, because RMI threads add to it while getProjects copies it.
     */
    private final List<ProjectInfo> _projectList = new Vector<ProjectInfo>();
    private String _callbackUrl;
    private ProjectCallbackImpl _callback;

    public ProjectBroadcasterThread(ProjectInfo projectInfo) {
        super("ProjectBroadcaster");
        _projectInfo = projectInfo;
    }

    @Override
    public void run() {
        try {
            // Making the callback binds it and sets _callbackUrl, which the next lines read; the
            // order cannot change.
            _callback = new ProjectCallbackImpl(this);
            Registry registry = RmiRegistryHelper.getRmiRegistry(getRegistryPort());
            // For "//localhost:1099/ProjectCallback1234_1" the name is "ProjectCallback1234_1".
            String ownName = _callbackUrl.substring(_callbackUrl.lastIndexOf('/') + 1);
            for (String name : registry.list()) {
                // Only other programs' callbacks are told; other registry entries and this
                // program's own callback are skipped.
                if (!name.startsWith(CALLBACK_NAME) || name.equals(ownName)) {
                    continue;
                }
                try {
                    ((ProjectCallback) registry.lookup(name)).addProject(_projectInfo);
                } catch (Exception e) {
                    // a program that ended without unbinding its callback
                    System.out.println("ProjectBroadcasterThread: " + name + " Error:" + e);
                }
            }
        } catch (Exception e) {
            // Any failure ends the run after the print; nothing is rethrown, and callbacks not
            // reached yet are never told.
            System.out.println("ProjectBroadcasterThread: Error:" + e);
        }
    }

    /**
     * @return the projects that other programs reported since this thread ran.
     */
    public List<ProjectInfo> getProjects() {
        // A copy, so callers can iterate while reports go on arriving.
        return new ArrayList<ProjectInfo>(_projectList);
    }

    /**
     * Unbinds the callback, so no other program reports to it any more.
     */
    public void close() throws RemoteException {
        // Before run has made the callback, or after an earlier close, there is nothing to unbind.
        if (_callback == null) {
            return;
        }
        RmiRegistryHelper.unbindObjectInRegistry(_callback, _callbackUrl, getRegistryPort());
        // With true the object is unexported even while remote calls are in progress.
        UnicastRemoteObject.unexportObject(_callback, true);
        _callback = null;
    }

    static int getRegistryPort() {
        return Registry.REGISTRY_PORT;
    }

    /**
     * @return a callback url in the registry on this machine at the port, unique to this program
     * and call. Declared to throw RemoteException for the callback's constructor, which passes it
     * on.
     */
    static synchronized String getUrl(int port) throws RemoteException {
        // At port 1099 with process id 1234, the first call gives
        // "//localhost:1099/ProjectCallback1234_1".
        return "//localhost:" + port + "/" + CALLBACK_NAME + ProcessHandle.current().pid() + "_"
                + (++_callbackCount);
    }

    static void setCallbackUrl(ProjectBroadcasterThread thread, String url) {
        thread._callbackUrl = url;
    }

    static String getCallbackUrl(ProjectBroadcasterThread thread) {
        return thread._callbackUrl;
    }

    static List<ProjectInfo> getProjectList(ProjectBroadcasterThread thread) {
        return thread._projectList;
    }

/**
 * Implementation of the project callback interface that handles adding of projects.
 * 
 */
public class ProjectCallbackImpl extends UnicastRemoteObject
        implements ProjectCallback {
    final ProjectBroadcasterThread broadcaster;

    // Implementations must have an explicit constructor
    // in order to declare the RemoteException exception
    public ProjectCallbackImpl(ProjectBroadcasterThread thread) throws RemoteException {
        // The UnicastRemoteObject constructor exports this object so that it can take remote
        // calls.
        super();
        broadcaster = thread;
        // the registry url for the port is stored in the broadcaster thread,
        // then the callback object is bound in the registry at that url
        int x = ProjectBroadcasterThread.getRegistryPort();
        try {
            ProjectBroadcasterThread.setCallbackUrl(broadcaster, ProjectBroadcasterThread.getUrl(x));
            if (!RmiRegistryHelper.bindObjectInRegistry(this, ProjectBroadcasterThread.getCallbackUrl(broadcaster), x)) {
                ++x;
            }
        }
        catch(RemoteException e) {
            throw e;
        }
    }
    
    /**
     * Called by other programs' broadcasters, on RMI threads.
     */
    public void addProject(ProjectInfo pi) {
        // Null entries are never added to the broadcaster's project list.
        if (pi != null) {
            ProjectBroadcasterThread.getProjectList(broadcaster).add(pi);
        }
    }
}
}

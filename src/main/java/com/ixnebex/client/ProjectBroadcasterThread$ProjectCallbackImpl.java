package com.ixnebex.client;

import com.ixnebex.rmi.RmiRegistryHelper;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Implementation of the project callback interface that handles adding of projects.
 * 
 */
public class ProjectBroadcasterThread$ProjectCallbackImpl extends UnicastRemoteObject
        implements ProjectCallback {
    final ProjectBroadcasterThread broadcaster;

    // Implementations must have an explicit constructor
    // in order to declare the RemoteException exception
    public ProjectBroadcasterThread$ProjectCallbackImpl(ProjectBroadcasterThread thread) throws RemoteException {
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
    
    public void addProject(ProjectInfo pi) {
        // Null entries are never added to the broadcaster's project list.
        if (pi != null) {
            ProjectBroadcasterThread.getProjectList(broadcaster).add(pi);
        }
    }
}

package com.ixnebex.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote side of a ProjectBroadcasterThread: other programs tell it the projects they have open.
 */
public interface ProjectCallback extends Remote {

    /**
     * Every call crosses to another program, so it can fail with RemoteException.
     */
    public void addProject(ProjectInfo pi) throws RemoteException;
}

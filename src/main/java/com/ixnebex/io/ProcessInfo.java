/*
 * Describes a process to run: the command, its arguments, working directory, user and a listener
 * for completion. It is Serializable, but the listener field is transient, so after
 * deserialization getCallback returns null until setCallback is called. The user can only be set
 * through the constructor. Array arguments are stored by reference, so later changes to the
 * caller's array show through.
 */
package com.ixnebex.io;

import java.io.Serializable;

public class ProcessInfo implements Serializable {

    /**
     * Kept fixed so serialized instances still match this class when fields change compatibly.
     */
    static final long serialVersionUID = -4907462091303640386L;
    //the actual cmds.
    private String _cmd;
    //arguments to the cmd.
    private String[] _args;
    private String _workingDir;
    private transient ProcessCompleteListener callback;
    private String _user;

    public ProcessInfo(String cmd, String[] args, String workingDir, String user, ProcessCompleteListener callback) {
        _cmd = cmd;
        _args = args;
        _workingDir = workingDir;
        _user = user;
        this.callback = callback;
    }

    public ProcessCompleteListener getCallback() {
        return callback;
    }

    public String[] getArgs() {
        return _args;
    }

    public void setArgs(String[] args) {
        this._args = args;
    }

    public String getCmd() {
        return _cmd;
    }

    public void setCmd(String cmd) {
        this._cmd = cmd;
    }

    public String getWorkingDir() {
        return _workingDir;
    }

    public void setWorkingDir(String _workingDir) {
        this._workingDir = _workingDir;
    }

    public void setCallback(ProcessCompleteListener callback) {
        this.callback = callback;
    }

    public String getUser() {
        return _user;
    }
}

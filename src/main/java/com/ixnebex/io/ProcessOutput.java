/*
 * Records the outcome of one process: command, user, pid, arguments, exit code, collected output
 * lines and start and end times. Identity rests on pid alone: equals, hashCode and toString all
 * use it. The live Process handle is transient and is lost on serialization, while the recorded
 * output survives.
 */
package com.ixnebex.io;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessOutput implements Serializable {

    static final long serialVersionUID = 5522648878592452837L;
    private int _pid;
    private String _cmdName;
    private String[] _args;
    private transient Process process;
    /**
     * Stays -1 until setExitCode is called, so -1 means no exit code has been recorded yet.
     */
    private int _exitCode = -1;
    /**
     * Stdout and stderr share this one list in the order the add methods are called, so the
     * streams interleave.
     */
    private List _output = new ArrayList();
    private String _user;
    private long _startTime;
    private long _endTime;

    public ProcessOutput(String cmdName, String user, int pid) {
        _cmdName = cmdName;
        _user = user;
        _pid = pid;
    }

    public void setExitCode(int exitCode) {
        _exitCode = exitCode;
    }

    public int getExitCode() {
        return _exitCode;
    }

    public void setArguments(String[] args) {
        _args = args;
    }

    public String[] getArguments() {
        return _args;
    }

    public void addStdOutLine(String s) {
        _output.add(s);
    }

    public void addStdErrLine(String s) {
        // The prefix is what marks a stderr line once it is in the shared list.
        _output.add("Error:" + s);
    }

    public List getOutput() {
        return _output;
    }

    public String getCommand() {
        return _cmdName;
    }

    public void setProcess(Process proc) {
        process = proc;
    }

    public Process getProcess() {
        return process;
    }

    public void setStartTime(long startTime) {
        _startTime = startTime;
    }

    public long getStartTime() {
        return _startTime;
    }

    public void setEndTime(long endTime) {
        _endTime = endTime;
    }

    public long getEndTime() {
        return _endTime;
    }

    public String getUser() {
        return _user;
    }

    public int getPid() {
        return _pid;
    }

    @Override
    public int hashCode() {
        // Returns the pid, so equal objects always have equal hashes, as equals compares only
        // pids.
        return _pid;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ProcessOutput) {
            return equals((ProcessOutput) other);
        }
        return false;
    }

    /**
     * Two outputs with the same pid are equal even if their commands or users differ.
     */
    public boolean equals(ProcessOutput other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return (other._pid == _pid);
    }

    public String toString() {
        return String.valueOf(_pid);
    }
}

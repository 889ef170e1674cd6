/*
 * Drains a child process's standard output and standard error on two StreamReaderThreads, which
 * the constructor starts at once, so neither pipe fills up and stalls the process. Each line goes
 * to the progress listener and, when echo is on, to the console. The static accessors give the
 * threads read access to this monitor's fields.
 */
package com.ixnebex.model;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ProcessOutputMonitor {
	private Process process;
	private BufferedReader stderrReader;
	private BufferedReader stdoutReader;
	private boolean echo;
	private Thread stdoutThread;
	private Thread stderrThread;
	private ComputeProgressListener progressListener;

	public ProcessOutputMonitor(Process p, ComputeProgressListener listener, boolean isEchoOn) {
		super();
		this.progressListener = listener;
		process = p;
		this.echo=isEchoOn;
		stdoutReader= new BufferedReader(new InputStreamReader(process.getInputStream()));
		stderrReader= new BufferedReader(new InputStreamReader(process.getErrorStream()));
		stdoutThread = new StreamReaderThread(this, stdoutReader,false);
		stderrThread = new StreamReaderThread(this, stderrReader,true);
		stdoutThread.setPriority(Thread.NORM_PRIORITY+2);
		stderrThread.setPriority(Thread.NORM_PRIORITY+2);
		stdoutThread.start();
		stderrThread.start();
	}

	static ComputeProgressListener getProgressListener(ProcessOutputMonitor monitor) {
		return monitor.progressListener;
	}

	static boolean isEcho(ProcessOutputMonitor monitor) {
		return monitor.echo;
	}

	static Process getProcess(ProcessOutputMonitor monitor) {
		return monitor.process;
	}

}

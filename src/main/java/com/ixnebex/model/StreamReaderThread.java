/*
 * Reads one process stream line by line until end of stream. Each line goes to the owner's
 * progress listener as an error or a normal message, and is echoed to stderr or stdout when echo
 * is on.
 */
package com.ixnebex.model;

import java.io.BufferedReader;
import java.io.IOException;

class StreamReaderThread extends Thread {
	private BufferedReader reader;
	private boolean isError;

	final ProcessOutputMonitor owner;

	StreamReaderThread(
		ProcessOutputMonitor owner,
		BufferedReader re,
		boolean iserr) {
		super();
		this.owner = owner;
		reader = re;
		isError = iserr;
	}

	public void run() {
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				if (isError) {
					ProcessOutputMonitor.getProgressListener(owner).addErrorMessage(line);
					if (ProcessOutputMonitor.isEcho(owner))
						System.err.println(line);
				}
				else {
					ProcessOutputMonitor.getProgressListener(owner).addMessage(line);
					if (ProcessOutputMonitor.isEcho(owner))
						System.out.println(line);
				}
			}
		}
		catch (IOException e) {
			System.out.println(
				"run:Exception reading output from Process "
					+ ProcessOutputMonitor.getProcess(owner)
					+ " Error:"
					+ e);
		}
		finally {
			// The reader is closed in every exit path, whether reading ends at end of stream or
			// with an IOException.
			try {
				if (reader != null) {
					reader.close();
					reader = null;
				}
			}
			catch (IOException e2) {
				System.out.println("close: IOException " + e2);
			}
		}
	}
}

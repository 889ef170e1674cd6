package com.ixnebex.model;

/**
 * A compute progress listener that can also clear its messages, show a realization position and
 * start a new log file.
 */
public interface ComputeProgressListener2 extends ComputeProgressListener
{
	public void clearMessageText();

	/**
	 * The position over the realizations of a compute.
	 */
	public void setRealizationPosition(int position);

	/**
	 * Messages that follow go to a new log file.
	 */
	public void newLogFile();
}

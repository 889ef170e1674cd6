package com.ixnebex.model;

/**
 * Something that computes (a manager, usually). Running it as a Runnable computes it.
 */
public interface Computable extends Runnable
{
	/**
	 * The name of the computable.
	 */
	public String getName();

	/**
	 * Computes; true when the compute succeeded.
	 */
	public boolean compute();

	/**
	 * Asks a running compute to stop; true when it was asked.
	 */
	public boolean cancelCompute();

	/**
	 * True when its results are out of date.
	 */
	public boolean needToCompute();

	/**
	 * True when it can be computed now.
	 */
	public boolean isComputable();

	/**
	 * The number of models one compute runs.
	 */
	public int getModelCount();

	/**
	 * The compute log file (absolute, or relative to the project directory), or null for none.
	 */
	public String getLogFile();

	/**
	 * Adds a listener for compute progress. It is removed with removeComputeProgressListener.
	 */
	public void addComputeListener(ComputeProgressListener listener);

	public void removeComputeProgressListener(ComputeProgressListener listener);
}

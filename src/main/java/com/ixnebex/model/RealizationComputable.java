package com.ixnebex.model;

/**
 * A computable that runs a number of realizations (life cycles).
 */
public interface RealizationComputable extends Computable
{
	/**
	 * Count of life cycles to run; read with getInitialLifeCycle for the range.
	 */
	public int getNumberLifeCycles();

	public int getInitialLifeCycle();
}

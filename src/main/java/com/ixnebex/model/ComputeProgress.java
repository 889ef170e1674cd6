package com.ixnebex.model;

/**
 * A view of a compute's progress: it is given the computable to run and tells complete listeners
 * when the compute ends.
 */
public interface ComputeProgress extends ComputeProgressListener2
{
	/**
	 * The computable whose compute this view runs and shows.
	 */
	public void setComputable(Computable computable);

	public void addComputeCompleteListener(ComputeCompleteListener listener);
}

package com.ixnebex.model;

/**
 * Receives a compute's status line, its messages (plain, log, warning, error, image), the
 * positions of its progress bars and its completion.
 */
public interface ComputeProgressListener extends ComputeCompleteListener
{
	public void setStatusMessage(String message);

	public void addMessage(String message);

	public void addLogMessage(String message);

	public void addWarningMessage(String message);

	public void addErrorMessage(String message);

	/**
	 * fullPathName is the full path of the image file.
	 */
	public void addImage(String fullPathName);

	public void setComputePosition(int position);

	/**
	 * The position over the models of one compute, see Computable.getModelCount.
	 */
	public void setModelPosition(int position);
}

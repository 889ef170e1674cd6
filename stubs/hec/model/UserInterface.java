// Stand-in for the outside class hec.model.UserInterface (not served); holds only what the code calls.
package hec.model;

/**
 * Receives the messages, status and progress of a running job.
 */
public interface UserInterface {

	public void printMessage(String message);

	public void printStatus(String status);

	public void printWarningMessage(String message);

	public void printErrorMessage(String message);

	public void setProgress(int percentComplete);

	public void computeComplete();

	public boolean isCanceled();
}

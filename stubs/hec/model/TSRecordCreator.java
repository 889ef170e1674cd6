// Stand-in for the outside class hec.model.TSRecordCreator (not served); holds only what the code calls.
package hec.model;

/**
 * Creates the records of a BaseTSDataSet, names the data set, and takes its messages.
 */
public interface TSRecordCreator {

	public TSRecord createTSRecord();

	public String getName();

	public String getDescription();

	public void printMessage(String message);

	public void printErrorMessage(String message);

	public void printLogMessage(String message);
}

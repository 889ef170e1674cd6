// Stand-in for the outside class hec.io.DssManagerBridge (not served); holds only what the code calls.
package hec.io;

/**
 * Reads and writes time series records, locally or through a remote manager.
 */
public interface DssManagerBridge {

	public int recordType(String filename, String pathname);

	public TimeSeriesContainer readTS(DSSIdentifier dssid, boolean retrieveData);

	public int writeTS(TimeSeriesContainer tsc, int overWriteFlag, int writeFlag);
}

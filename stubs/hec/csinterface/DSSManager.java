// Stand-in for the outside class hec.csinterface.DSSManager (not served); holds only what the code calls.
package hec.csinterface;

import hec.heclib.dss.DssStore;
import hec.io.DSSIdentifier;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.rmi.RemoteException;

/**
 * A data store manager that serves time series records of the store files.
 */
public class DSSManager {

	public DSSManager() {
	}

	/** The type of the record (DssStore constants); 0 when there is none. */
	public int recordType(String filename, String pathname) throws RemoteException {
		return DssStore.recordType(filename, pathname);
	}

	/**
	 * Reads the series named by dssid within its time window; with retrieveData false the values
	 * are left out. Null when there is no such series.
	 */
	public TimeSeriesContainer readTS(DSSIdentifier dssid, boolean retrieveData) throws RemoteException, FileNotFoundException {
		if (!new File(dssid.getFileName()).exists()) {
			throw new FileNotFoundException(dssid.getFileName());
		}
		TimeSeriesContainer tsc = DssStore.readTS(dssid.getFileName(), dssid.getDSSPath(), dssid.getTimeWindow());
		if (tsc != null && !retrieveData) {
			tsc.times = null;
			tsc.values = null;
			tsc.numberValues = 0;
		}
		return tsc;
	}

	/** Writes the series; the flags are not used. Returns 0, or -1 on an error. */
	public int writeTS(TimeSeriesContainer tsc, int overWriteFlag, int writeFlag) throws RemoteException {
		return DssStore.write(tsc);
	}
}

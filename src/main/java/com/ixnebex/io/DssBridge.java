/*
 * Implements DssManagerBridge by sending record type lookups, time series reads and writes to a
 * DSSManager or a DssFileManager. Which one is used depends on the constructor called; the
 * DSSManager is used whenever it is set. Remote failures are turned into return values instead of
 * exceptions.
 */
package com.ixnebex.io;

import hec.csinterface.DSSManager;
import hec.io.DSSIdentifier;
import hec.io.DssManagerBridge;
import hec.io.TimeSeriesContainer;

import java.io.FileNotFoundException;
import java.rmi.RemoteException;

public class DssBridge implements DssManagerBridge {

	DssFileManager fileManager = null;
	DSSManager dssManager = null;
	
	public DssBridge(DssFileManager dssFileManager) {
		this.fileManager = dssFileManager;
	}

	public DssBridge(DSSManager dm) {
		this.dssManager = dm;
	}

	@Override
	public int recordType(String filename, String pathname) {
		int recordType;
		if (dssManager != null) {
			try {
				recordType = dssManager.recordType(filename, pathname);
			} catch (RemoteException e) {
				// A RemoteException gives -1 here and in writeTS, and null in readTS, so callers
				// must check results rather than catch errors.
				return -1;
			}
		} else {
			recordType = fileManager.getRecordType(filename, pathname);
		}

		return recordType;
	}

	@Override
	public TimeSeriesContainer readTS(DSSIdentifier dssid, boolean retrieveData) {

		TimeSeriesContainer tsc = null;
		if (dssManager != null) {
			try {
				tsc = dssManager.readTS(dssid, retrieveData);
			} catch (RemoteException e) {
				return null;
			} catch (FileNotFoundException e) {
				return null;
			}
		} else {
			tsc = fileManager.readTS(dssid, retrieveData);
		}

		return tsc;
	}
	
	@Override
	public int writeTS(TimeSeriesContainer tsc, int overWriteFlag, int writeFlag) {
		int result;
		if (dssManager != null){
			try {
				result = dssManager.writeTS(tsc, overWriteFlag, writeFlag);
			} catch (RemoteException e) {
				return -1;
			}
		} else {
			// The local manager receives only the container; overWriteFlag and writeFlag are used
			// on the remote path only.
			result = fileManager.write(tsc);
		}

		return result;
	}

}

package com.ixnebex.model;

import com.ixnebex.io.DssFileManager;

import hec.heclib.util.HecDoubleArray;
import hec.heclib.util.HecTime;
import hec.io.DSSIdentifier;
import hec.model.AbstractTSRecord;
import hec.model.RunTimeWindow;

import rma.util.RMAConst;

/**
 * An extension of the hec.model.AbstractTSRecord Class which includes the
 * functionality for Time Series access in the RMA Model.
 */

public class TSRecordImpl extends AbstractTSRecord {
    /**
     * Owning data set that supplies the default DssFileManager, project path resolution and
     * message output; every method that uses it expects it to be non-null.
     */
    TSDataSet m_tsDataSet = null;

    public TSRecordImpl(TSDataSet tsDataSet, int numSteps) {
        super(numSteps);
        m_tsDataSet = tsDataSet;
    }

    /**
     * Copy constructor; the copy shares the same parent data set instead of getting one of its
     * own.
     */
    public TSRecordImpl(TSRecordImpl copyTS) {
        super(copyTS);
        //but keep parent data set ref.
        m_tsDataSet = copyTS.m_tsDataSet;
    }

    /**
     * returns the relative path as rooted to the specified root (a full pathname)
     * @param root the root (full pathname) which will be used to root the filename.
     * @return the path of the dss file relative to the root
     */
    public String getRelativePath(String root) {
        return m_tsDataSet.getRelativePath(root);
    }

    public boolean isValidValue() {
        return isValidValue(m_tsDataSet.getDssFileManager());
    }

    /**
     * Reads all the values and returns true if they are valid
     * (ie non infinity and non NaN)
     */
    public boolean isValidValue(DssFileManager dssManager) {
        // The file name and the time window must both be set before any read, so an uninitialised
        // record fails early with a message rather than issuing an empty request.
        if (_dssFilename == null || _dssFilename.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no dssfilename specified for rec " +
                                     getName());
            return false;
        }
        if (_timeWindow == null || _timeWindow.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no Time Window specified for rec " +
                                     getName());
            m_tsDataSet.printMessage(
                                     "Make sure one of the initialize() methods has been called first");
            return false;
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        DSSIdentifier dssId = new DSSIdentifier();
        dssId.setFileName(_dssFilename);
        dssId.setDSSPath(_dssPathname);
        dssId.setTimeWindow(_timeWindow);
        // Cleared first so that a failing read cannot leave data from an earlier load in place.
        _dssArray = null;
        _dssArray = dssManager.read(dssId);
        // The check runs on the array just read.
        return _dssArray != null && new HecDoubleArray(_dssArray.dataArray).isValidValue();
    }

    /**
     * Not supported; nothing is written.
     * @param dssFileName A path name for the .dss file to write to.
     * @param dssPathName A path name for the .dss file pathname.
     * @return always false
     */
    public boolean writeTSDataAs(String dssFileName, String dssPathName) {
        return false;
    }

    /**
     * Writes the TSRecord to the DSSManager
     */
    public boolean writeTSData(DssFileManager dssManager) {
        // With no manager there is nothing to write to, so the call reports false.
        if (dssManager == null) {
            System.out.println(
                    "writeTSData: received a null DSSManager.  No write to occur");
            return false;
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        // A record that was never loaded or filled has no values, so nothing is written.
        if (_dataArray.array == null) {
            System.out.println("writeTSData: " +
                    " for " + dssFullPathName +
                    " no data to write");
            return false;
        }
        int nLoc = -1;
        DSSIdentifier id = new DSSIdentifier();
        id.setFileName(_dssFilename);
        id.setDSSPath(_dssPathname);
        id.setUnits(_units);
        if (_unitsType != null)
            id.setType(_unitsType);
        // An explicit time window wins; otherwise one is built from the start and end times and
        // kept, so later reads use the same window.
        if (_timeWindow != null && _timeWindow.length() > 0)
            id.setTimeWindow(_timeWindow);
        else if (_startTime != null && _endTime != null) {
            RunTimeWindow tw = new RunTimeWindow(_startTime, _endTime,
                    _startTime);
            _timeWindow = tw.getStartTimeString() + " "+ tw.getEndTimeString();
            id.setTimeWindow(_timeWindow);
        }
        // without defined times the data is written by the time window
        if (_timeArray == null || _timeArray.array == null ||
            _timeArray.array.length < 1 || _timeArray.array[0] == Integer.MIN_VALUE)
            dssManager.writeTS(id, _dataArray.array,
                               _dataArray.array.length, true);
        else {
            // Defined times let the container carry its own times, so irregular data keeps its
            // stamps.
            dssManager.write(getTimeSeriesContainer());
        }

        return true;
    }

    /**
     * writes the array to a .dss file using the filename and pathname for this object.
     * see parent class for more complete description.
     */
    public boolean writeTSData() {
        return writeTSData(m_tsDataSet.getDssFileManager());
    }

    public boolean loadTSData(HecTime startTime, HecTime endTime) {
        return loadTSData(m_tsDataSet.getDssFileManager(), startTime, endTime);
    }

    public boolean loadTSData(DssFileManager dssManager, HecTime startTime,
                              HecTime endTime) {
        if (_dssFilename == null || _dssFilename.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no dssfilename specified for rec " +
                                     getName());
            return false;
        }
        // The file name is replaced by the project's absolute path, so later calls see the
        // resolved name too.
        if (m_tsDataSet.getProject() != null) {
            _dssFilename = m_tsDataSet.getProject().getAbsolutePath(_dssFilename);
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        DSSIdentifier id = new DSSIdentifier();
        id.setFileName(_dssFilename);
        id.setDSSPath(_dssPathname);
        // Cleared to the defaults first so that no earlier window carries over into the start/end
        // form set next.
        id.setTimeWindow(""); // reset to defaults.
        id.setTimeWindow(startTime, endTime);
        _dssArray = null;
        try {
            _dssArray = dssManager.read(id);
            if (_dssArray != null) {
                _units = _dssArray.getUnits();
                _unitsType = _dssArray.getType();
            }
        }
        catch (Exception e) {
            System.out.println("Error in TSRecord with DSSManager  " + e);
            m_tsDataSet.printErrorMessage(
                    "TSRecord.loadTSData: Error accessing remote DSS File Manager.");
            return false;
        }
        // A null result and a thrown exception both mean nothing was read, and both give false.
        if (_dssArray == null) {
            m_tsDataSet.printErrorMessage("Error in TSRecord. Empty record. " +
                                          getName());
            return false;
        }
        // A count of -1 is taken to mean the full value count was read.
        if (_dssArray.numberRead == -1)
            _dssArray.numberRead = _dssArray.numberValues;

        m_tsDataSet.printLogMessage(dssFullPathName + " Number Read " +
                                    _dssArray.numberRead);
        if (_dssArray.numberRead <= 0) {
            m_tsDataSet.printMessage("Data Set " + dssFullPathName +
                                     " is empty?");
            return false;
        }
        // The raw read arrays are adopted as read, with no interpolation; the window string is
        // cleared because the range now lives in the start and end times.
        _timeArray.array = _dssArray.timeArray;
        _dataArray.array = _dssArray.dataArray;
        _startTime = new HecTime(startTime);
        _endTime = new HecTime(endTime);
        _beginDate = _startTime.julian();
        _beginTime = _startTime.minute();
        _timeWindow = "";

        return true;
    }

    /**
     * reads the values from a .dss file using the filename and pathname for this object
     * and interpolates them onto the model time steps.
     * @return success message
     */
    public boolean loadTSData() {
        return loadInterpolatedData(m_tsDataSet.getDssFileManager());
    }

    /**
     * reads the values from a .dss file using the filename and pathname for this object
     * and interpolates them onto the model time steps.
     * @param dssManager A DssFileManager to use to perform the I/O.
     * @return success message
     */
    private boolean loadInterpolatedData(DssFileManager dssManager) {
        // Resamples the stored values onto the model grid: one point per step from the window
        // start, for steps 0 to _numSteps inclusive.
        int i, j;
        if (_dssFilename == null || _dssFilename.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no dssfilename specified for rec " +
                                     getName());
            return false;
        }
        if (_timeWindow == null || _timeWindow.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no Time Window specified for rec " +
                                     getName());
            m_tsDataSet.printMessage(
                                     "Make sure one of the initialize() methods has been called first");
            return false;
        }
        if (m_tsDataSet.getProject() != null) {
            _dssFilename = m_tsDataSet.getProject().getAbsolutePath(_dssFilename);
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        DSSIdentifier id = new DSSIdentifier();
        id.setFileName(_dssFilename);
        id.setDSSPath(_dssPathname);
        id.setTimeWindow(_timeWindow);
        _dssArray = null;
        _dssArray = dssManager.read(id);
        if (_dssArray != null) {
            _units = _dssArray.getUnits();
            _unitsType = _dssArray.getType();
        }
        if (_dssArray == null) {
            m_tsDataSet.printErrorMessage("Error in TSRecord. Empty record. " +
                                          getName());
            return false;
        }
        if (_dssArray.numberRead == -1)
            _dssArray.numberRead = _dssArray.numberValues;

        m_tsDataSet.printLogMessage(dssFullPathName + " Number Read " +
                                    _dssArray.numberRead);
        if (_dssArray.numberRead <= 0) {
            m_tsDataSet.printMessage("Data Set " + dssFullPathName +
                                     " is empty?");
            return false;
        }
        // Only a message is given here; the loop still runs with this step size.
        if (_timeStepMin < 1 || _timeStepMin == Integer.MIN_VALUE)
            m_tsDataSet.printErrorMessage(
                    "TSRecord.loadTSData: Time Step size not set.");
        HecTime startTime = new HecTime(1);
        HecTime endTime = new HecTime(1);
        startTime.getTimeWindow(_timeWindow, startTime, endTime);
        int cTime = startTime.value();

        // The arrays are resized to _size, which must be at least _numSteps + 1 for the loop below
        // to stay in range.
        if (_timeArray.array.length != _size ||
            _dataArray.array.length != _size) {
            _timeArray.setSize(_size);
            _dataArray.setSize(_size);
        }

        //interpolate the values into the model arrays
        if (_dssArray.numberRead < 2) {
            m_tsDataSet.printErrorMessage("Data Set " + dssFullPathName +
                                          " has too few values to interpolate");
            return false;
        }
        double interp = 1.;
        // j is the lower bracketing stored index and only moves forward, so the stored times must
        // be ascending; j stays at most numberRead - 2, so at least two values are needed.
        for (i = 0, j = 0; i <= _numSteps; i++, cTime += _timeStepMin) {
            _timeArray.array[i] = cTime;
            for (; cTime >= _dssArray.timeArray[j + 1]; ) {
                if (j >= (_dssArray.numberRead - 2))
                    break;
                j++;
            }
            // An exact time match copies the value. Otherwise it interpolates linearly: stored
            // times 0 and 60 with values 10 and 20 give 15 at time 30.
            if (cTime == _dssArray.timeArray[j])
                _dataArray.array[i] = _dssArray.dataArray[j];
            else if (cTime == _dssArray.timeArray[j + 1])
                _dataArray.array[i] = _dssArray.dataArray[j + 1];
            else if (RMAConst.isValidValue(_dssArray.dataArray[j]) &&
                     RMAConst.isValidValue(_dssArray.dataArray[j + 1])) {
                interp = (double) (cTime -
                                   _dssArray.timeArray[j]) /
                        (double) (_dssArray.timeArray[j + 1] -
                                  _dssArray.timeArray[j]);
                // Outside the stored range interp falls below 0 or above 1, so the result
                // extrapolates from the end pair.
                _dataArray.array[i] = (1. - interp) * _dssArray.dataArray[j] +
                        interp * _dssArray.dataArray[j + 1];
            }
            else
                _dataArray.array[i] = -3.4028234663852886E38;
        }

        return true;
    }

    /**
     * Loads the raw unprocessed .dss data.
     * @return success message
     */
    public boolean loadRawTSData() {
        return loadRawTSData(m_tsDataSet.getDssFileManager());
    }

    /**
     * Loads the raw unprocessed .dss data.
     * @param dssManager A DssFileManager use to perform the I/O
     * @return success message
     */
    public boolean loadRawTSData(DssFileManager dssManager) {
        if (_dssFilename == null || _dssFilename.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no dssfilename specified for rec " +
                                     getName());
            return false;
        }
        if (_timeWindow == null || _timeWindow.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no Time Window specified for rec " +
                                     getName());
            m_tsDataSet.printMessage(
                                     "Make sure one of the initialize() methods has been called first");
            return false;
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        DSSIdentifier id = new DSSIdentifier();
        id.setFileName(_dssFilename);
        id.setDSSPath(_dssPathname);
        // read with a time window that has the start time as lookback time
        // and ends one time step after the end time
        HecTime sTime = new HecTime(1);
        HecTime eTime = new HecTime(1);
        HecTime.getTimeWindow(_timeWindow, sTime, eTime);
        HecTime look_time = new HecTime(sTime);
        // Adds 60 to the window start, in the units HecTime.add uses.
        look_time.add(60);
        RunTimeWindow twind = new RunTimeWindow();
        twind.setLookbackTime(sTime);
        twind.setStartTime(look_time);
        eTime.add(_timeStepMin);
        twind.setEndTime(eTime);
        twind.setTimeStep(1, 2);
        id.setTimeWindow(twind.getTimeWindowString());

        _dssArray = null;
        _dssArray = dssManager.read(id);
        if (_dssArray != null) {
            _units = _dssArray.getUnits();
            _unitsType = _dssArray.getType();
        }
        if (_dssArray == null) {
            m_tsDataSet.printErrorMessage("Error in TSRecord. Empty record. " +
                                          getName());
            return false;
        }
        if (_dssArray.numberRead == -1)
            _dssArray.numberRead = _dssArray.numberValues;

        // record the start/end times of the read time window
        _startTime = new HecTime(twind.getLookbackTime());
        _endTime = new HecTime(twind.getEndTime());
        _beginDate = _startTime.julian();
        _beginTime = _startTime.minute();

        // keep the raw data in the record arrays
        _dataArray.array = _dssArray.dataArray;
        _timeArray.array = _dssArray.timeArray;

        return true;
    }

    /**
     * A method to check to see if the specified data is defined
     * in the .dss file.  The routine will to verify that the record is
     * defined in the .dss database and has defined (non MISSING)
     * values and times.
     * @return true if all the data is available.  False if any
     * data is missing or there is a problem.
     */
    public boolean checkTSData() {
        return verifyDefinedData(m_tsDataSet.getDssFileManager());
    }

    /**
     * A method to check to see if the specified data is defined
     * in the .dss file.  The routine will to verify that the record is
     * defined in the .dss database and has defined (non MISSING)
     * values and times.
     * @return true if all the data is available.  False if any
     * data is missing or there is a problem.
     */
    private boolean verifyDefinedData(DssFileManager dssManager) {
        // Fails on the first undefined time or the missing-value marker among the values read.
        int i;
        if (_dssFilename == null || _dssFilename.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no dssfilename specified for rec " +
                                     getName());
            return false;
        }
        if (_timeWindow == null || _timeWindow.length() == 0) {
            m_tsDataSet.printMessage(
                                     "TSRecord ERROR: no Time Window specified for rec " +
                                     getName());
            m_tsDataSet.printMessage(
                                     "Make sure one of the initialize() methods has been called first");
            return false;
        }
        String dssFullPathName = _dssFilename + "::" + _dssPathname;
        DSSIdentifier id = new DSSIdentifier();
        id.setFileName(_dssFilename);
        id.setDSSPath(_dssPathname);
        id.setTimeWindow(_timeWindow);

        _dssArray = null;
        _dssArray = dssManager.read(id);
        if (_dssArray != null) {
            _units = _dssArray.getUnits();
            _unitsType = _dssArray.getType();
        }

        if (_dssArray == null) {
            m_tsDataSet.printErrorMessage("Error in TSRecord. Empty record. " +
                                          getName());
            return false;
        }
        if (_dssArray.numberRead == -1)
            _dssArray.numberRead = _dssArray.numberValues;

        m_tsDataSet.printLogMessage(dssFullPathName + " Number Read " +
                                    _dssArray.numberRead);
        // The array checks guard the loop below against a read that returns no arrays.
        if (_dssArray.numberRead <= 0 || _dssArray.dataArray == null ||
            _dssArray.timeArray == null) {
            m_tsDataSet.printErrorMessage("Data Set " + dssFullPathName +
                                          " is empty?");
            return false;
        }
        // Only reported; the check goes on anyway.
        if (_timeStepMin < 1 || _timeStepMin == Integer.MIN_VALUE)
            m_tsDataSet.printErrorMessage(
                    "TSRecord.checkTSData: Time Step size not set.");
        HecTime startTime = new HecTime(1);
        HecTime endTime = new HecTime(1);
        HecTime.getTimeWindow(_timeWindow, startTime, endTime);
        // The result is unused; the window parse above has no effect on the result either.
        startTime.value();

        for (i = 0; i < _dssArray.numberRead; i++) {
            if (_dssArray.timeArray[i] == Integer.MIN_VALUE) {
                m_tsDataSet.printErrorMessage("Undefined data for  " +
                                              dssFullPathName);
                return false;
            }
            else if (_dssArray.dataArray[i] == -3.4028234663852886E38) {
                m_tsDataSet.printErrorMessage("Undefined data for  " +
                                              dssFullPathName);
                return false;
            }
        }
        return true;
    }
}

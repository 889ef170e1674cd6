// Stand-in for the outside class hec.model.AbstractTSRecord (not served); holds only what the code calls.
package hec.model;

import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecDoubleArray;
import hec.heclib.util.HecIntArray;
import hec.heclib.util.HecTime;
import hec.io.DSSArrayContainer;
import hec.io.TimeSeriesContainer;

/**
 * The state of a time-series record; subclasses read and write it through the data store.
 */
public abstract class AbstractTSRecord implements TSRecord {

	protected String _name;
	protected String _paramName;
	protected String _variableId;
	protected int _index;
	protected String _dssFilename = "";
	protected String _dssPathname = "";
	protected String _timeWindow = "";
	protected String _units = "";
	protected String _unitsType = "";
	protected HecTime _startTime;
	protected HecTime _endTime;
	protected int _beginDate = HecTime.UNDEFINED_TIME;
	protected int _beginTime = HecTime.UNDEFINED_TIME;
	protected int _timeStepMin = HecTime.UNDEFINED_TIME;
	protected int _numSteps;
	protected int _size;
	protected DSSArrayContainer _dssArray;
	protected HecDoubleArray _dataArray = new HecDoubleArray();
	protected HecIntArray _timeArray = new HecIntArray();

	public AbstractTSRecord(int index) {
		_index = index;
		_dataArray.array = null;
	}

	public AbstractTSRecord(AbstractTSRecord copy) {
		_name = copy._name;
		_paramName = copy._paramName;
		_variableId = copy._variableId;
		_index = copy._index;
		_dssFilename = copy._dssFilename;
		_dssPathname = copy._dssPathname;
		_timeWindow = copy._timeWindow;
		_units = copy._units;
		_unitsType = copy._unitsType;
		_startTime = copy._startTime == null ? null : new HecTime(copy._startTime);
		_endTime = copy._endTime == null ? null : new HecTime(copy._endTime);
		_beginDate = copy._beginDate;
		_beginTime = copy._beginTime;
		_timeStepMin = copy._timeStepMin;
		_numSteps = copy._numSteps;
		_size = copy._size;
		_dataArray.array = copy._dataArray.array == null ? null : copy._dataArray.array.clone();
		_timeArray.array = copy._timeArray.array == null ? null : copy._timeArray.array.clone();
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getParamName() {
		return _paramName;
	}

	public void setParamName(String paramName) {
		_paramName = paramName;
	}

	public String getVariableId() {
		return _variableId;
	}

	public void setVariableId(String variableId) {
		_variableId = variableId;
	}

	public int getIndex() {
		return _index;
	}

	public String getDssFilename() {
		return _dssFilename;
	}

	public void setDssFilename(String dssFilename) {
		_dssFilename = dssFilename;
	}

	public String getDssPathname() {
		return _dssPathname;
	}

	public void setDssPathname(String dssPathname) {
		_dssPathname = dssPathname;
	}

	public String getTimeWindow() {
		return _timeWindow;
	}

	public void setTimeWindow(HecTime start, HecTime end, int timeStepMin, int numSteps) {
		_startTime = new HecTime(start);
		_endTime = new HecTime(end);
		_startTime.setTimeIncrement(HecTime.MINUTE_INCREMENT);
		_endTime.setTimeIncrement(HecTime.MINUTE_INCREMENT);
		_timeWindow = _startTime.toWindowString() + " " + _endTime.toWindowString();
		_beginDate = _startTime.julian();
		_beginTime = _startTime.minute();
		_timeStepMin = timeStepMin;
		_numSteps = numSteps;
		_size = numSteps + 1;
	}

	/** The record's values as a series under its file and pathname. */
	public TimeSeriesContainer getTimeSeriesContainer() {
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fileName = _dssFilename;
		tsc.fullName = _dssPathname;
		tsc.units = _units;
		tsc.type = _unitsType;
		double[] v = _dataArray.array == null ? new double[0] : _dataArray.array;
		int[] t = _timeArray.array;
		int n = v.length;
		if (t != null) {
			n = Math.min(n, t.length);
		}
		tsc.values = java.util.Arrays.copyOf(v, n);
		tsc.times = new int[n];
		for (int i = 0; i < n; i++) {
			tsc.times[i] = (t != null) ? t[i] : startMinutes() + i * _timeStepMin;
		}
		tsc.numberValues = n;
		tsc.storedAsdoubles = true;
		return tsc;
	}

	/** True when the record's location is this station and parameter (B and C parts of its pathname). */
	public boolean matchesPathParts(String stationName, String paramName) {
		DSSPathname p = new DSSPathname(_dssPathname);
		return p.bPart().equalsIgnoreCase(stationName) && p.cPart().equalsIgnoreCase(paramName);
	}

	private int startMinutes() {
		return RunTimeWindow.minutes(_startTime == null ? new HecTime() : _startTime);
	}

}

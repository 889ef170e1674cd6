// Stand-in for the outside class hec.model.BaseTSDataSet (not served); holds only what the code calls.
package hec.model;

import hec.heclib.util.HecTime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A set of time-series records on one time window, kept in a key=value text file:
 *
 * <pre>
 * Name=Flows
 * Description=...
 * Type=0
 * ParentPath=...
 * ParentClass=...
 * StartTime=01Jan2000 0100
 * EndTime=02Jan2000 2400
 * TimeStep=60
 * Record=0
 * RecordName=Station A
 * Parameter=FLOW
 * VariableId=...
 * DssFile=data.dss
 * DssPath=/A/STATION A/FLOW//1HOUR/OBS/
 * End Record
 * </pre>
 *
 * A LastModified (or other "LastMod...") line holds the last-modified time in milliseconds.
 */
public class BaseTSDataSet {

	private TSRecordCreator _creator;
	private final List<TSRecord> _records = new ArrayList<>();
	private String _name;
	private String _description;
	private long _lastModifiedTime;
	private int _type;
	private String _parentPath;
	private String _parentClassName;
	private HecTime _startTime;
	private HecTime _endTime;
	private int _timeStepMin = 60;

	public BaseTSDataSet() {
	}

	public void setTSRecordCreator(TSRecordCreator creator) {
		_creator = creator;
	}

	public String getName() {
		return _name;
	}

	public String getDescription() {
		return _description;
	}

	public long getLastModifiedTime() {
		return _lastModifiedTime;
	}

	public int getType() {
		return _type;
	}

	public boolean setType(int type) {
		_type = type;
		return true;
	}

	public void setParentPath(String path, String containerClassName) {
		_parentPath = path;
		_parentClassName = containerClassName;
	}

	public String getParentPath() {
		return _parentPath;
	}

	public String getParentClassName() {
		return _parentClassName;
	}

	// ---------------- records

	/** The live list of records. */
	public List getTSRecordList() {
		return _records;
	}

	public Vector getTSRecords() {
		return new Vector<>(_records);
	}

	public int getTSRecordCount() {
		return _records.size();
	}

	public void clearTSRecordList() {
		_records.clear();
	}

	public TSRecord getTSRecord(String name, String paramName) {
		for (TSRecord r : _records) {
			if (r != null && equal(r.getName(), name) && equal(r.getParamName(), paramName)) {
				return r;
			}
		}
		return null;
	}

	public TSRecord getTSRecord(String stationName, int index) {
		for (TSRecord r : _records) {
			if (r != null && equal(r.getName(), stationName) && r.getIndex() == index) {
				return r;
			}
		}
		return null;
	}

	/** The record whose pathname has this station as B part and parameter as C part. */
	public TSRecord getTSRecordByPathParts(String stationName, String paramName) {
		for (TSRecord r : _records) {
			if (r instanceof AbstractTSRecord && ((AbstractTSRecord) r).matchesPathParts(stationName, paramName)) {
				return r;
			}
		}
		return null;
	}

	public TSRecord createTSRecord(String name, String parameter) {
		return createTSRecord(name, _records.size(), parameter);
	}

	/** Creates a record through the creator, on the data set's time window, and adds it. */
	public TSRecord createTSRecord(String stationName, int index, String paramName) {
		if (_creator == null) {
			return null;
		}
		TSRecord r = _creator.createTSRecord();
		if (r instanceof AbstractTSRecord) {
			((AbstractTSRecord) r)._index = index;
		}
		r.setName(stationName);
		r.setParamName(paramName);
		applyWindow(r);
		_records.add(r);
		return r;
	}

	public boolean appendTSRecords(BaseTSDataSet other) {
		if (other == null) {
			return false;
		}
		_records.addAll(other._records);
		return true;
	}

	// ---------------- time window

	/** Puts every record on the window's steps, from the lookback time to the end time. */
	public boolean initialize(RunTimeWindow runTimeWindow) {
		if (runTimeWindow == null || !runTimeWindow.getLookbackTime().isDefined() || !runTimeWindow.getEndTime().isDefined()) {
			return false;
		}
		_startTime = new HecTime(runTimeWindow.getLookbackTime());
		_endTime = new HecTime(runTimeWindow.getEndTime());
		_timeStepMin = runTimeWindow.getTimeStepMinutes();
		for (TSRecord r : _records) {
			applyWindow(r);
		}
		return true;
	}

	/**
	 * Puts every record on size steps from startTime to endTime (minutes, as HecTime.value() in
	 * minute increments) and, when path is not empty, on the store file path.
	 */
	public boolean initialize(int startTime, int endTime, int type, int size, String path) {
		if (size < 1 || endTime <= startTime) {
			return false;
		}
		_startTime = fromMinutes(startTime);
		_endTime = fromMinutes(endTime);
		_timeStepMin = Math.max(1, (endTime - startTime) / size);
		_type = type;
		for (TSRecord r : _records) {
			if (path != null && path.length() > 0) {
				r.setDssFilename(path);
			}
			applyWindow(r);
		}
		return true;
	}

	public boolean reinitialize(RunTimeWindow runTimeWindow) {
		return initialize(runTimeWindow);
	}

	/** Moves the window to start at newStartTime, keeping its length. */
	public void shiftDataSet(HecTime newStartTime) {
		if (_startTime == null || _endTime == null || newStartTime == null || !newStartTime.isDefined()) {
			return;
		}
		int length = RunTimeWindow.minutes(_endTime) - RunTimeWindow.minutes(_startTime);
		_startTime = new HecTime(newStartTime);
		_startTime.setTimeIncrement(HecTime.MINUTE_INCREMENT);
		_endTime = new HecTime(_startTime);
		_endTime.add(length);
		for (TSRecord r : _records) {
			applyWindow(r);
		}
	}

	public void shiftDataSet(RunTimeWindow runTimeWindow) {
		if (runTimeWindow != null) {
			shiftDataSet(runTimeWindow.getLookbackTime());
		}
	}

	private void applyWindow(TSRecord r) {
		if (_startTime == null || _endTime == null || _timeStepMin <= 0) {
			return;
		}
		int steps = (RunTimeWindow.minutes(_endTime) - RunTimeWindow.minutes(_startTime)) / _timeStepMin;
		r.setTimeWindow(_startTime, _endTime, _timeStepMin, steps);
	}

	private static HecTime fromMinutes(int minutes) {
		HecTime t = new HecTime("31Dec1899");
		t.showTimeAsBeginningOfDay(true);
		t.add(minutes);
		return t;
	}

	// ---------------- store access

	public boolean loadTSRecords() {
		return loadTSRecords(new Vector<>(_records));
	}

	public boolean loadTSRecords(Vector tsrVector) {
		boolean ok = true;
		for (Object o : tsrVector) {
			if (!((TSRecord) o).loadTSData()) {
				ok = false;
			}
		}
		return ok;
	}

	public TSRecord loadTSRecord(String stationName, int index, String parameter) {
		TSRecord r = getTSRecord(stationName, index);
		if (r == null) {
			r = createTSRecord(stationName, index, parameter);
		}
		if (r != null && r.loadTSData()) {
			return r;
		}
		return null;
	}

	/** Reads the record of this station and parameter from the pathname path. */
	public TSRecord loadTSRecord(String stationName, String parameter, String path) {
		TSRecord r = getTSRecord(stationName, parameter);
		if (r == null) {
			r = createTSRecord(stationName, parameter);
		}
		if (r == null) {
			return null;
		}
		r.setDssPathname(path);
		return r.loadTSData() ? r : null;
	}

	public boolean checkTSRecords(Vector tsrVector) {
		boolean ok = true;
		for (Object o : tsrVector) {
			if (!((TSRecord) o).checkTSData()) {
				ok = false;
			}
		}
		return ok;
	}

	public boolean writeTSRecords() {
		boolean ok = true;
		for (TSRecord r : _records) {
			if (!r.writeTSData()) {
				ok = false;
			}
		}
		return ok;
	}

	/** The records whose parameter is type (all when type is null), by record name. */
	public Hashtable getTSRecordSummaryTable(String type) {
		Hashtable<String, TSRecord> table = new Hashtable<>();
		for (TSRecord r : _records) {
			if (r.getName() != null && (type == null || type.equalsIgnoreCase(r.getParamName()))) {
				table.put(r.getName(), r);
			}
		}
		return table;
	}

	// ---------------- file

	public boolean writeData(BufferedWriter bw) {
		if (bw == null) {
			return false;
		}
		try {
			String name = _creator != null ? _creator.getName() : _name;
			String desc = _creator != null ? _creator.getDescription() : _description;
			line(bw, "Name", name);
			line(bw, "Description", desc);
			line(bw, "Type", String.valueOf(_type));
			line(bw, "ParentPath", _parentPath);
			line(bw, "ParentClass", _parentClassName);
			if (_startTime != null && _endTime != null) {
				line(bw, "StartTime", _startTime.toWindowString());
				line(bw, "EndTime", _endTime.toWindowString());
				line(bw, "TimeStep", String.valueOf(_timeStepMin));
			}
			for (TSRecord r : _records) {
				line(bw, "Record", String.valueOf(r.getIndex()));
				line(bw, "RecordName", r.getName());
				line(bw, "Parameter", r.getParamName());
				line(bw, "VariableId", r.getVariableId());
				line(bw, "DssFile", r.getDssFilename());
				line(bw, "DssPath", r.getDssPathname());
				bw.write("End Record");
				bw.newLine();
			}
			bw.flush();
			return true;
		} catch (IOException e) {
			if (_creator != null) {
				_creator.printErrorMessage("Error writing time-series data set: " + e);
			}
			return false;
		}
	}

	/** Reads the file; false when the reader is null or the text cannot be read. */
	public boolean readData(BufferedReader br) {
		if (br == null) {
			return false;
		}
		_records.clear();
		try {
			TSRecord rec = null;
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.equals("End Record")) {
					if (rec != null) {
						applyWindow(rec);
						_records.add(rec);
					}
					rec = null;
					continue;
				}
				int eq = line.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				if (key.toLowerCase().startsWith("lastmod")) {
					_lastModifiedTime = parseLong(value);
				} else if (key.equals("Record")) {
					rec = _creator == null ? null : _creator.createTSRecord();
					if (rec instanceof AbstractTSRecord) {
						((AbstractTSRecord) rec)._index = (int) parseLong(value);
					}
				} else if (rec != null) {
					if (key.equals("RecordName")) {
						rec.setName(value);
					} else if (key.equals("Parameter")) {
						rec.setParamName(value);
					} else if (key.equals("VariableId")) {
						rec.setVariableId(value);
					} else if (key.equals("DssFile")) {
						rec.setDssFilename(value);
					} else if (key.equals("DssPath")) {
						rec.setDssPathname(value);
					}
				} else if (key.equals("Name")) {
					_name = value;
				} else if (key.equals("Description")) {
					_description = value;
				} else if (key.equals("Type")) {
					_type = (int) parseLong(value);
				} else if (key.equals("ParentPath")) {
					_parentPath = value;
				} else if (key.equals("ParentClass")) {
					_parentClassName = value;
				} else if (key.equals("StartTime")) {
					_startTime = new HecTime(value);
				} else if (key.equals("EndTime")) {
					_endTime = new HecTime(value);
				} else if (key.equals("TimeStep")) {
					_timeStepMin = (int) parseLong(value);
				}
			}
			return true;
		} catch (IOException e) {
			if (_creator != null) {
				_creator.printErrorMessage("Error reading time-series data set: " + e);
			}
			return false;
		}
	}

	private static void line(BufferedWriter bw, String key, String value) throws IOException {
		bw.write(key + "=" + (value == null ? "" : value.replace('\n', ' ')));
		bw.newLine();
	}

	private static long parseLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			HecTime t = new HecTime(s);
			Object d = t.isDefined() ? t.getJavaDate(0) : null;
			return d == null ? 0L : ((java.util.Date) d).getTime();
		}
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}

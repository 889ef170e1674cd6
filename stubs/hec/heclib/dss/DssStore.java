// Stand-in for the outside data store library of package hec.heclib.dss (not served): a plain file store.
package hec.heclib.dss;

import hec.heclib.util.HecTime;
import hec.heclib.util.Heclib;
import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data store: each store file holds a serialized map from pathname to record (a copy of the
 * DataContainer written). Records are read back by pathname; a time series is also found by its
 * pathname without the D part, and can be cut to a time window.
 */
public final class DssStore {

	public static final int NO_RECORD = 0;
	public static final int REGULAR_TIME_SERIES = 100;
	public static final int IRREGULAR_TIME_SERIES = 110;
	public static final int PAIRED_DATA = 200;
	public static final int OTHER = 900;

	private DssStore() {
	}

	/** Writes (or replaces) the record under its pathname in its file. Returns 0, or -1 on an error. */
	public static synchronized int write(DataContainer dc) {
		if (dc == null || dc.fileName == null || dc.fileName.length() == 0 || dc.fullName == null) {
			return -1;
		}
		try {
			Map<String, DataContainer> map = load(dc.fileName);
			DataContainer copy = dc.clone();
			map.put(dc.fullName, copy);
			save(dc.fileName, map);
			Heclib.message(2, "Stored record " + dc.fullName + " in " + dc.fileName);
			return 0;
		} catch (IOException e) {
			Heclib.message(1, "Error storing " + dc.fullName + " in " + dc.fileName + ": " + e);
			return -1;
		}
	}

	/** A copy of the record, or null. */
	public static synchronized DataContainer read(String file, String pathname) {
		try {
			Map<String, DataContainer> map = load(file);
			DataContainer dc = find(map, pathname);
			if (dc == null) {
				Heclib.message(2, "Record not found: " + pathname + " in " + file);
				return null;
			}
			Heclib.message(2, "Read record " + dc.fullName + " from " + file);
			return dc.clone();
		} catch (IOException e) {
			Heclib.message(1, "Error reading " + file + ": " + e);
			return null;
		}
	}

	/**
	 * A copy of the time series with only the values from start to end (minutes, inclusive); a
	 * window that is null or empty reads all. Null when there is no such series.
	 */
	public static TimeSeriesContainer readTS(String file, String pathname, String timeWindow) {
		DataContainer dc = read(file, pathname);
		if (!(dc instanceof TimeSeriesContainer)) {
			return null;
		}
		TimeSeriesContainer tsc = (TimeSeriesContainer) dc;
		HecTime start = new HecTime();
		HecTime end = new HecTime();
		if (timeWindow == null || timeWindow.trim().length() == 0
				|| HecTime.getTimeWindow(timeWindow, start, end) != 0 || tsc.times == null) {
			return tsc;
		}
		int s = start.value(), e = end.value();
		int n = Math.min(tsc.numberValues, tsc.times.length);
		List<Integer> keep = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			if (tsc.times[i] >= s && tsc.times[i] <= e) {
				keep.add(i);
			}
		}
		int[] t = new int[keep.size()];
		double[] v = new double[keep.size()];
		for (int i = 0; i < t.length; i++) {
			t[i] = tsc.times[keep.get(i)];
			v[i] = tsc.values[keep.get(i)];
		}
		tsc.times = t;
		tsc.values = v;
		tsc.numberValues = t.length;
		return tsc;
	}

	public static synchronized List<String> getPathnames(String file) {
		try {
			return new ArrayList<>(load(file).keySet());
		} catch (IOException e) {
			Heclib.message(1, "Error reading " + file + ": " + e);
			return new ArrayList<>();
		}
	}

	/** The type of the record, or NO_RECORD. */
	public static int recordType(String file, String pathname) {
		DataContainer dc = read(file, pathname);
		return recordType(dc);
	}

	public static int recordType(DataContainer dc) {
		if (dc == null) {
			return NO_RECORD;
		}
		if (dc instanceof TimeSeriesContainer) {
			String e = new DSSPathname(dc.fullName).ePart().toUpperCase();
			return e.startsWith("IR-") ? IRREGULAR_TIME_SERIES : REGULAR_TIME_SERIES;
		}
		if (dc instanceof PairedDataContainer) {
			return PAIRED_DATA;
		}
		return OTHER;
	}

	// ------------------------------------------------------------------

	private static DataContainer find(Map<String, DataContainer> map, String pathname) {
		if (pathname == null) {
			return null;
		}
		DataContainer dc = map.get(pathname);
		if (dc != null) {
			return dc;
		}
		DSSPathname want = new DSSPathname(pathname);
		for (Map.Entry<String, DataContainer> e : map.entrySet()) {
			DSSPathname have = new DSSPathname(e.getKey());
			if (have.matchesIgnoringDPart(want)) {
				return e.getValue();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, DataContainer> load(String file) throws IOException {
		File f = new File(file);
		if (!f.exists() || f.length() == 0) {
			return new LinkedHashMap<>();
		}
		// Store files here are Java-serialized maps, unlike real DSS files, which use their own
		// binary record format, so neither can read the other's files.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			return (Map<String, DataContainer>) in.readObject();
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("not a data store file: " + file);
		}
	}

	private static void save(String file, Map<String, DataContainer> map) throws IOException {
		File f = new File(file);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
			out.writeObject(new LinkedHashMap<>(map));
		}
	}
}

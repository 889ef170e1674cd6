package com.ixnebex.io;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssStore;
import hec.heclib.dss.HecDSSRecordInfo;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.heclib.util.HecDoubleArray;
import hec.heclib.util.HecTime;
import hec.io.DSSArrayContainer;
import hec.io.DSSIdentifier;
import hec.io.DSSPairedDataContainer;
import hec.io.DataContainer;
import hec.io.DssFileContainer;
import hec.io.PairedDataContainer;
import hec.io.StoreOption;
import hec.io.TimeSeriesContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The DssFileManager of the program: every call goes to the data store files through DssStore.
 * Write calls return 0 on success and -1 on an error.
 */
public class DssFileManagerImpl implements DssFileManager
{
	/** grids read before, by file::pathname */
	private final Map<String, Vector> _gridCache = new HashMap<String, Vector>();

	DssFileManagerImpl()
	{
	}

	/**
	 * Writes n values as a regular series that starts at the start of the identifier's time
	 * window, one value per interval of the pathname's E part (e.g. 1HOUR).
	 */
	@Override
	public int writeTS(DSSIdentifier dssIdentifier, double[] doubles, int i, boolean bln)
	{
		HecTime start = new HecTime();
		HecTime end = new HecTime();
		// A null array or an unreadable time window fails with -1 before anything is written.
		if (doubles == null || HecTime.getTimeWindow(dssIdentifier.getTimeWindow(), start, end) != 0)
		{
			System.out.println("writeTS: no time window for " + dssIdentifier);
			return -1;
		}
		// The step comes from the E part, e.g. 1HOUR gives 60 minutes between values.
		int step = intervalMinutes(new DSSPathname(dssIdentifier.getDSSPath()).ePart());
		if (step <= 0)
		{
			System.out.println("writeTS: no regular interval in " + dssIdentifier.getDSSPath());
			return -1;
		}
		// i caps the count: 5 values with i = 3 writes 3, and i = 9 writes all 5.
		int n = Math.min(i, doubles.length);
		// In minute increments value() counts minutes, the same unit as step.
		start.setTimeIncrement(HecTime.MINUTE_INCREMENT);
		int t0 = start.value();
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		setNames(tsc, dssIdentifier);
		tsc.times = new int[n];
		tsc.values = new double[n];
		for (int k = 0; k < n; k++)
		{
			// Example: t0 = 1000 and step 60 give times 1000, 1060, 1120.
			tsc.times[k] = t0 + k * step;
			tsc.values[k] = doubles[k];
		}
		tsc.numberValues = n;
		tsc.storedAsdoubles = true;
		return DssStore.write(tsc);
	}

	/**
	 * The times and values of the series within the identifier's time window, or null when there
	 * is no such series.
	 */
	@Override
	public DSSArrayContainer read(DSSIdentifier dssIdentifier)
	{
		TimeSeriesContainer tsc = DssStore.readTS(dssIdentifier.getFileName(), dssIdentifier.getDSSPath(),
				dssIdentifier.getTimeWindow());
		if (tsc == null)
		{
			return null;
		}
		DSSArrayContainer dac = new DSSArrayContainer();
		dac.timeArray = tsc.times;
		dac.dataArray = tsc.values;
		dac.numberValues = tsc.numberValues;
		dac.numberRead = tsc.numberValues;
		dac.setUnits(tsc.units);
		dac.setType(tsc.type);
		return dac;
	}

	@Override
	public boolean doesDSSFileExist(String dssFile)
	{
		// A null name or a folder counts as not existing.
		return dssFile != null && new File(dssFile).isFile();
	}

	@Override
	public boolean recordExists(String dssFile, String path)
	{
		return getRecordType(dssFile, path) != DssStore.NO_RECORD;
	}

	@Override
	public boolean exists(DSSIdentifier dssIdentifier)
	{
		return recordExists(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
	}

	/**
	 * The trimmed absolute path of the file.
	 */
	@Override
	public String cleanDSSFileName(String dssFile)
	{
		if (dssFile == null)
		{
			return null;
		}
		// Trimmed before resolving, so outer spaces do not end up in the path.
		return new File(dssFile.trim()).getAbsolutePath();
	}

	/**
	 * The store opens and closes its file on every call, so no file is left open here.
	 */
	@Override
	public void close(String dssFileName)
	{
	}

	@Override
	public int getNumberOfRecords(String dssFile)
	{
		return DssStore.getPathnames(dssFile).size();
	}

	@Override
	public int getRecordType(String dssFile, String path)
	{
		return DssStore.recordType(dssFile, path);
	}

	@Override
	public int getRecordType(DSSIdentifier dssIdentifier)
	{
		return getRecordType(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
	}

	@Override
	public HecDSSRecordInfo getRecordInfo(String dssFileName, String path)
	{
		DataContainer dc = DssStore.read(dssFileName, path);
		if (dc == null)
		{
			return null;
		}
		HecDSSRecordInfo info = new HecDSSRecordInfo();
		info.pathname = dc.fullName;
		info.recordType = DssStore.recordType(dc);
		return info;
	}

	/**
	 * The pathnames of the file that match the identifier's pathname; an empty part matches any.
	 */
	@Override
	public Vector searchDSSPaths(DSSIdentifier dssId)
	{
		return searchDSSPaths(dssId, dssId.getDSSPath());
	}

	@Override
	public Vector<String> searchDSSPaths(DSSIdentifier dssIdentifier, String filter)
	{
		DSSPathname want = new DSSPathname(filter);
		Vector<String> found = new Vector<String>();
		// Every pathname of the file is parsed and tested, so the cost grows with the file.
		for (String path : DssStore.getPathnames(dssIdentifier.getFileName()))
		{
			if (matches(new DSSPathname(path), want))
			{
				found.add(path);
			}
		}
		return found;
	}

	/**
	 * Matches as searchDSSPaths(dssIdentifier); then each non-empty F-part argument must be in the
	 * F part, and SingleOrColl "S" keeps only single records and "C" only collection members.
	 */
	@Override
	public Vector searchDSSPaths(DSSIdentifier dssIdentifier, String fpart2, String fpart3, String fpart4,
			String fpart5, String fpart6, String SingleOrColl)
	{
		Vector<String> found = new Vector<String>();
		String[] fparts = { fpart2, fpart3, fpart4, fpart5, fpart6 };
		for (String path : searchDSSPaths(dssIdentifier, dssIdentifier.getDSSPath()))
		{
			// Upper-cased so the F-part checks below ignore case.
			String f = new DSSPathname(path).fPart().toUpperCase();
			boolean keep = true;
			for (String part : fparts)
			{
				// A part may occur anywhere in F, e.g. "obs" keeps "C:000001|OBS-RUN".
				if (part != null && part.length() > 0 && f.indexOf(part.toUpperCase()) < 0)
				{
					keep = false;
				}
			}
			// Any other SingleOrColl value, null included, keeps both kinds.
			if ("S".equalsIgnoreCase(SingleOrColl) && isCollection(f))
			{
				keep = false;
			}
			if ("C".equalsIgnoreCase(SingleOrColl) && !isCollection(f))
			{
				keep = false;
			}
			if (keep)
			{
				found.add(path);
			}
		}
		return found;
	}

	@Override
	public int writePD(DSSIdentifier dssIdentifier, double[] xvalues, double[][] yvalues, int curveCount,
			int pointCount, boolean alwaysWrite)
	{
		return writePairedData(dssIdentifier, xvalues, yvalues, curveCount, pointCount, null, "", "", "", "");
	}

	@Override
	public int writePD(DSSIdentifier dssIdentifier, HecDoubleArray xvalues, HecDoubleArray yvalues,
			boolean alwaysWrite)
	{
		// The point count is taken from the length of the x array.
		return writePD(dssIdentifier, xvalues.array, yvalues.array, xvalues.array.length, alwaysWrite);
	}

	@Override
	public int writePD(DSSIdentifier dssIdentifier, double[] xvalues, double[] yvalues, int nPoints, boolean alwaysWrite)
	{
		return writePairedData(dssIdentifier, xvalues, new double[][] { yvalues }, 1, nPoints, null, "", "", "", "");
	}

	@Override
	public int writePD(DSSIdentifier dssIdentifier, HecDoubleArray xvalues, List yvalues, boolean alwaysWrite)
	{
		return writePD(dssIdentifier, xvalues.array, yvalues, xvalues.array.length, alwaysWrite);
	}

	/**
	 * Each entry of yvalues is one curve, a double[] or a HecDoubleArray.
	 */
	@Override
	public int writePD(DSSIdentifier dssIdentifier, double[] xvalues, List yvalues, int nPoints, boolean alwaysWrite)
	{
		double[][] y = new double[yvalues.size()][];
		for (int c = 0; c < y.length; c++)
		{
			Object o = yvalues.get(c);
			// An entry that is neither a HecDoubleArray nor a double[] fails the cast.
			y[c] = (o instanceof HecDoubleArray) ? ((HecDoubleArray) o).array : (double[]) o;
		}
		return writePairedData(dssIdentifier, xvalues, y, y.length, nPoints, null, "", "", "", "");
	}

	/**
	 * yvalues holds the curves one after the other, each as long as xvalues.
	 */
	@Override
	public int writePD(DSSIdentifier dssIdentifier, double[] xvalues, double[] yvalues, int nCurves,
			String[] labels, boolean alwaysWrite)
	{
		// Example: 3 x values and nCurves 2 take yvalues[0..2] as the first curve and [3..5] as
		// the second.
		int n = xvalues.length;
		double[][] y = new double[nCurves][n];
		for (int c = 0; c < nCurves; c++)
		{
			System.arraycopy(yvalues, c * n, y[c], 0, n);
		}
		return writePairedData(dssIdentifier, xvalues, y, nCurves, n, labels, "", "", "", "");
	}

	/**
	 * Copies the records of the list of pathnames from the file fromFile into the file toFile.
	 */
	@Override
	public int copyRecordsInto(String fromFile, String toFile, List pathnames)
	{
		int status = 0;
		// A missing record sets -1, but the remaining pathnames are still copied.
		for (Object path : pathnames)
		{
			DataContainer dc = DssStore.read(fromFile, path.toString());
			if (dc == null)
			{
				status = -1;
				continue;
			}
			// Only the file name changes, so each record keeps its pathname in the target file.
			dc.fileName = toFile;
			if (DssStore.write(dc) != 0)
			{
				status = -1;
			}
		}
		return status;
	}

	@Override
	public int writePD(DSSIdentifier dssIdentifier, double[] xvalues, double[][] yvalues, int nCurves, int nPoints,
			String xunits, String yunits, String xtype, String ytype, List labels, boolean alwaysWrite)
	{
		String[] l = null;
		if (labels != null)
		{
			l = new String[labels.size()];
			for (int i = 0; i < l.length; i++)
			{
				// String.valueOf turns a null label into "null".
				l[i] = String.valueOf(labels.get(i));
			}
		}
		return writePairedData(dssIdentifier, xvalues, yvalues, nCurves, nPoints, l, xunits, yunits, xtype, ytype);
	}

	@Override
	public Vector getGriddedData(DSSIdentifier dssIdentifier) throws java.rmi.RemoteException
	{
		return getGriddedData(dssIdentifier, false);
	}

	/**
	 * The grid as a Vector of its GridInfo and GridData, or null when there is none.
	 */
	@Override
	public Vector getGriddedData(DSSIdentifier dssIdentifier, boolean checkCache)
	{
		String key = dssIdentifier.toString();
		// Without checkCache the grid is read again and the cached entry is replaced.
		if (checkCache && _gridCache.containsKey(key))
		{
			return _gridCache.get(key);
		}
		DataContainer dc = DssStore.read(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
		// A record that is not a grid gives null and adds no cache entry.
		if (!(dc instanceof GridRecord))
		{
			return null;
		}
		Vector grid = new Vector();
		grid.add(((GridRecord) dc).info);
		grid.add(((GridRecord) dc).data);
		// The cached Vector is the one returned, so changes a caller makes to it show in later
		// cached reads.
		_gridCache.put(key, grid);
		return grid;
	}

	@Override
	public int storeGriddedData(DSSIdentifier dssIdentifier, GridInfo theGridInfo, GridData theGridData)
	{
		GridRecord gr = new GridRecord();
		setNames(gr, dssIdentifier);
		gr.info = theGridInfo;
		gr.data = theGridData;
		// The old entry is dropped so the next cached read sees the new grid.
		_gridCache.remove(dssIdentifier.toString());
		return DssStore.write(gr);
	}

	@Override
	public boolean copyGriddedRecord(DSSIdentifier first, DSSIdentifier second)
	{
		DataContainer dc = DssStore.read(first.getFileName(), first.getDSSPath());
		if (!(dc instanceof GridRecord))
		{
			return false;
		}
		// Overwrites file, pathname, units and type, so the copy takes the target identifier's
		// units and type.
		setNames(dc, second);
		_gridCache.remove(second.toString());
		return DssStore.write(dc) == 0;
	}

	/**
	 * The grids of the stand-in store carry no cell values, so there is no range to give: null.
	 */
	@Override
	public double[] getGriddedDataMinMax(Vector values)
	{
		return null;
	}

	@Override
	public int renameRecords(String fileName, Vector<String> oldPaths, Vector<String> newPaths)
	{
		// Old records are deleted only if every copy succeeded; on a failure they stay, beside any
		// copies already written.
		int status = duplicateRecords(fileName, oldPaths, newPaths);
		if (status != 0)
		{
			return status;
		}
		return delete(fileName, oldPaths);
	}

	/**
	 * The pathnames of the members of the collection that the identifier's pathname names (its F
	 * part with or without the "C:000001|" prefix).
	 */
	@Override
	public String[] getCollectionList(DSSIdentifier dssIdentifier)
	{
		DSSPathname want = new DSSPathname(dssIdentifier.getDSSPath());
		String f = collectionBase(want.fPart());
		// The F part is compared on its own through collectionBase, so it is blanked for the other
		// parts.
		want.setFPart("");
		List<String> found = new ArrayList<String>();
		for (String path : DssStore.getPathnames(dssIdentifier.getFileName()))
		{
			DSSPathname p = new DSSPathname(path);
			if (isCollection(p.fPart()) && collectionBase(p.fPart()).equalsIgnoreCase(f) && matches(p, want))
			{
				found.add(path);
			}
		}
		return found.toArray(new String[found.size()]);
	}

	/**
	 * The sequence numbers ("000001", ...) of the collection's members.
	 */
	@Override
	public String[] getCollectionSequenceList(DSSIdentifier dssIdentifier)
	{
		String[] paths = getCollectionList(dssIdentifier);
		String[] seq = new String[paths.length];
		for (int i = 0; i < paths.length; i++)
		{
			String f = new DSSPathname(paths[i]).fPart();
			// Example: F part "C:000012|FLOW" gives "000012".
			seq[i] = f.substring(2, f.indexOf('|'));
		}
		return seq;
	}

	@Override
	public int getCollectionSize(DSSIdentifier dssIdentifier)
	{
		return getCollectionList(dssIdentifier).length;
	}

	@Override
	public int write(DataContainer dcontainer)
	{
		return DssStore.write(dcontainer);
	}

	/**
	 * The paired data as a list: the x ordinates, then each curve, all double[]; null when there
	 * is none.
	 */
	@Override
	public List readPD(DSSIdentifier dssIdentifier)
	{
		PairedDataContainer pdc = readPairedDataContainer(dssIdentifier);
		if (pdc == null)
		{
			return null;
		}
		List list = new ArrayList();
		list.add(pdc.xOrdinates);
		for (int c = 0; c < pdc.numberCurves; c++)
		{
			list.add(pdc.yOrdinates[c]);
		}
		return list;
	}

	@Override
	public TimeSeriesContainer readTS(DSSIdentifier dssIdentifier, boolean getAllFlags)
	{
		TimeSeriesContainer tsc = DssStore.readTS(dssIdentifier.getFileName(), dssIdentifier.getDSSPath(),
				dssIdentifier.getTimeWindow());
		if (tsc != null)
		{
			// The file name is always set from the identifier.
			tsc.fileName = dssIdentifier.getFileName();
		}
		return tsc;
	}

	@Override
	public DSSPairedDataContainer readPDContainer(DSSIdentifier dssIdentifier)
	{
		PairedDataContainer pdc = readPairedDataContainer(dssIdentifier);
		if (pdc == null)
		{
			return null;
		}
		if (pdc instanceof DSSPairedDataContainer)
		{
			return (DSSPairedDataContainer) pdc;
		}
		// The arrays are shared with pdc, not copied.
		DSSPairedDataContainer d = new DSSPairedDataContainer();
		d.fileName = pdc.fileName;
		d.fullName = pdc.fullName;
		d.units = pdc.units;
		d.type = pdc.type;
		d.xOrdinates = pdc.xOrdinates;
		d.yOrdinates = pdc.yOrdinates;
		d.numberOrdinates = pdc.numberOrdinates;
		d.numberCurves = pdc.numberCurves;
		d.labels = pdc.labels;
		d.xunits = pdc.xunits;
		d.yunits = pdc.yunits;
		d.xtype = pdc.xtype;
		d.ytype = pdc.ytype;
		d.storedAsdoubles = pdc.storedAsdoubles;
		return d;
	}

	@Override
	public PairedDataContainer readPairedDataContainer(DSSIdentifier dssIdentifier)
	{
		DataContainer dc = DssStore.read(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
		return (dc instanceof PairedDataContainer) ? (PairedDataContainer) dc : null;
	}

	@Override
	public List readPDLabels(DSSIdentifier dssIdentifier)
	{
		PairedDataContainer pdc = readPairedDataContainer(dssIdentifier);
		List labels = new ArrayList();
		if (pdc != null && pdc.labels != null)
		{
			for (String l : pdc.labels)
			{
				labels.add(l);
			}
		}
		return labels;
	}

	/**
	 * The first and last times of the series, in the time increment granularity; null when there
	 * is no series or it is empty.
	 */
	@Override
	public HecTime[] getTSTimeRange(DSSIdentifier dssIdentifier, int granularity)
	{
		TimeSeriesContainer tsc = DssStore.readTS(dssIdentifier.getFileName(), dssIdentifier.getDSSPath(), null);
		// At least one value is needed for a first and a last time.
		if (tsc == null || tsc.times == null || tsc.numberValues < 1)
		{
			return null;
		}
		// Times are minutes counted from the base date in timeOf.
		return new HecTime[] { timeOf(tsc.times[0], granularity), timeOf(tsc.times[tsc.numberValues - 1], granularity) };
	}

	@Override
	public String getUnits(DSSIdentifier dssIdentifier)
	{
		DataContainer dc = DssStore.read(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
		return dc == null ? null : dc.units;
	}

	@Override
	public boolean copyFile(String src, String dest)
	{
		try
		{
			// An existing destination file is overwritten.
			Files.copy(new File(src).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			System.out.println("copyFile: " + src + " to " + dest + ": " + e);
			return false;
		}
	}

	/**
	 * The store removes no single record, so the file is written again without the given ones.
	 * Returns -1 when one of them is not in the file (nothing is then removed).
	 */
	@Override
	public int delete(String fileName, Vector<String> path)
	{
		List<String> all = DssStore.getPathnames(fileName);
		// Checked first, so an unknown pathname fails before the file is touched.
		if (!all.containsAll(path))
		{
			return -1;
		}
		List<DataContainer> keep = new ArrayList<DataContainer>();
		for (String p : all)
		{
			if (!path.contains(p))
			{
				// Every kept record is read into memory before the file is deleted; from then on
				// these are the only copy.
				keep.add(DssStore.read(fileName, p));
			}
		}
		// If the file cannot be deleted, nothing has been written and -1 is returned.
		if (!new File(fileName).delete())
		{
			return -1;
		}
		int status = 0;
		for (DataContainer dc : keep)
		{
			dc.fileName = fileName;
			if (DssStore.write(dc) != 0)
			{
				status = -1;
			}
		}
		// The whole cache is dropped, because any grid of the rewritten file may be stale.
		_gridCache.clear();
		return status;
	}

	@Override
	public int duplicateRecords(String fileName, Vector<String> fromPaths, Vector<String> toPaths)
	{
		int status = 0;
		// Pairs by index and stops at the shorter list; extra entries are ignored.
		for (int i = 0; i < fromPaths.size() && i < toPaths.size(); i++)
		{
			DataContainer dc = DssStore.read(fileName, fromPaths.get(i));
			if (dc == null)
			{
				status = -1;
				continue;
			}
			dc.fileName = fileName;
			// The new pathname makes the write land beside the original in the same file.
			dc.fullName = toPaths.get(i);
			if (DssStore.write(dc) != 0)
			{
				status = -1;
			}
		}
		return status;
	}

	@Override
	public DssFileContainer readFileData(DSSIdentifier dssIdentifier)
	{
		DssFileContainer dfc = new DssFileContainer();
		dfc.fileName = dssIdentifier.getFileName();
		dfc.pathnameList.addAll(DssStore.getPathnames(dssIdentifier.getFileName()));
		return dfc;
	}

	@Override
	public DataContainer readDataContainer(DSSIdentifier dssIdentifier)
	{
		DataContainer dc = DssStore.read(dssIdentifier.getFileName(), dssIdentifier.getDSSPath());
		if (dc instanceof TimeSeriesContainer)
		{
			// Series are read again through readTS so the time window and file name of the
			// identifier apply.
			return readTS(dssIdentifier, false);
		}
		return dc;
	}

	/**
	 * Writes the series; the store always replaces the record, whatever the option.
	 */
	@Override
	public int writeTS(TimeSeriesContainer tsc, StoreOption storeOption)
	{
		return DssStore.write(tsc);
	}

	//===============================================
	// Private Methods
	//===============================================

	private int writePairedData(DSSIdentifier id, double[] x, double[][] y, int nCurves, int nPoints,
			String[] labels, String xunits, String yunits, String xtype, String ytype)
	{
		// Counts are checked only against the x and y array counts; values past nPoints are left
		// out.
		if (x == null || y == null || nCurves > y.length || nPoints > x.length)
		{
			System.out.println("writePD: too few values for " + id);
			return -1;
		}
		PairedDataContainer pdc = new PairedDataContainer();
		setNames(pdc, id);
		pdc.numberCurves = nCurves;
		pdc.numberOrdinates = nPoints;
		pdc.xOrdinates = new double[nPoints];
		// Copied, so later changes to the caller's arrays do not reach the container.
		System.arraycopy(x, 0, pdc.xOrdinates, 0, nPoints);
		pdc.yOrdinates = new double[nCurves][nPoints];
		for (int c = 0; c < nCurves; c++)
		{
			System.arraycopy(y[c], 0, pdc.yOrdinates[c], 0, nPoints);
		}
		pdc.labels = labels;
		pdc.xunits = xunits;
		pdc.yunits = yunits;
		pdc.xtype = xtype;
		pdc.ytype = ytype;
		pdc.storedAsdoubles = true;
		return DssStore.write(pdc);
	}

	private static void setNames(DataContainer dc, DSSIdentifier id)
	{
		dc.fileName = id.getFileName();
		dc.fullName = id.getDSSPath();
		dc.units = id.getUnits();
		dc.type = id.getType();
	}

	/** True when every non-empty part of want (other than "*") equals the part of have. */
	private static boolean matches(DSSPathname have, DSSPathname want)
	{
		String[] h = { have.aPart(), have.bPart(), have.cPart(), have.dPart(), have.ePart(), have.fPart() };
		String[] w = { want.aPart(), want.bPart(), want.cPart(), want.dPart(), want.ePart(), want.fPart() };
		for (int i = 0; i < 6; i++)
		{
			// An empty or "*" part matches anything, e.g. "/A//FLOW////" matches any B part.
			if (w[i].length() > 0 && !"*".equals(w[i]) && !w[i].equalsIgnoreCase(h[i]))
			{
				return false;
			}
		}
		return true;
	}

	/** A collection member's F part starts with "C:" and a six digit sequence number, then "|". */
	private static boolean isCollection(String fPart)
	{
		// (?i) accepts "c:" too; e.g. "C:000001|RUN" matches, "C:01|RUN" does not.
		return fPart.matches("(?i)C:\\d{6}\\|.*");
	}

	private static String collectionBase(String fPart)
	{
		// Example: "C:000001|RUN" gives "RUN"; an F part without the prefix is returned unchanged.
		return isCollection(fPart) ? fPart.substring(fPart.indexOf('|') + 1) : fPart;
	}

	/**
	 * The minutes of a regular interval E part: 15MIN, 1HOUR, 1DAY, 1WEEK; 0 for any other.
	 */
	static int intervalMinutes(String ePart)
	{
		String e = ePart.trim().toUpperCase();
		String[] units = { "MIN", "HOUR", "DAY", "WEEK" };
		int[] minutes = { 1, 60, 1440, 10080 };
		for (int i = 0; i < units.length; i++)
		{
			int at = e.indexOf(units[i]);
			// A number must come before the unit: "HOUR" alone gives 0, and "IR-DAY" fails to
			// parse, which also gives 0.
			if (at > 0)
			{
				try
				{
					return Integer.parseInt(e.substring(0, at)) * minutes[i];
				}
				catch (NumberFormatException nfe)
				{
					return 0;
				}
			}
		}
		return 0;
	}

	private static HecTime timeOf(int minutes, int granularity)
	{
		HecTime t = new HecTime("31Dec1899", HecTime.MINUTE_INCREMENT);
		t.add(minutes);
		// Set after the add, so the minutes are added in minute steps.
		t.setTimeIncrement(granularity);
		return t;
	}

	/** A grid held in the store. */
	private static class GridRecord extends DataContainer
	{
		private static final long serialVersionUID = 1L;

		GridInfo info;
		GridData data;
	}
}

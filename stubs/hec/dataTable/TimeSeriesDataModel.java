// Stand-in for the outside class hec.dataTable.TimeSeriesDataModel (not served); holds only what the code calls.
package hec.dataTable;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * The values of time series in a table: an ordinal column, a date/time column, and one column per
 * series, one row per time that any series has.
 */
public class TimeSeriesDataModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private static final double MISSING = -3.4028234663852886E38;

	private final List<TimeSeriesContainer> _series = new ArrayList<>();
	private int[] _times = new int[0];
	private boolean _reverseOrder;
	private boolean _commas = true;

	public TimeSeriesDataModel() {
	}

	/** Shows the series, values with thousands separators when commas. */
	public void setData(List<TimeSeriesContainer> series, boolean commas) {
		_series.clear();
		_series.addAll(series);
		_commas = commas;
		TreeSet<Integer> times = new TreeSet<>();
		for (TimeSeriesContainer tsc : _series) {
			for (int i = 0; tsc.times != null && i < Math.min(tsc.numberValues, tsc.times.length); i++) {
				times.add(tsc.times[i]);
			}
		}
		_times = times.stream().mapToInt(Integer::intValue).toArray();
		fireTableStructureChanged();
	}

	/** Latest time first when reverse. */
	public void setReverseOrder(boolean reverse) {
		_reverseOrder = reverse;
	}

	public int getRowCount() {
		return _times.length;
	}

	public int getColumnCount() {
		return 2 + _series.size();
	}

	public String getColumnName(int col) {
		if (col == 0) {
			return "Ordinate";
		}
		if (col == 1) {
			return "Date / Time";
		}
		TimeSeriesContainer tsc = _series.get(col - 2);
		return tsc.fullName + (tsc.units == null || tsc.units.length() == 0 ? "" : " (" + tsc.units + ")");
	}

	public Object getValueAt(int row, int col) {
		int r = _reverseOrder ? _times.length - 1 - row : row;
		int time = _times[r];
		if (col == 0) {
			return Integer.valueOf(r + 1);
		}
		if (col == 1) {
			HecTime t = new HecTime("31Dec1899");
			t.add(time);
			return t.dateAndTime(4);
		}
		TimeSeriesContainer tsc = _series.get(col - 2);
		for (int i = 0; i < Math.min(tsc.numberValues, tsc.times.length); i++) {
			if (tsc.times[i] == time) {
				double v = tsc.values[i];
				if (v == MISSING) {
					return "";
				}
				return String.format(_commas ? "%,.2f" : "%.2f", v);
			}
		}
		return "";
	}
}

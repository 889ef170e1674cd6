// Stand-in for the outside class hec.gfx2d.TimeSeriesDataSet (not served); holds only what the code calls.
package hec.gfx2d;

import hec.io.TimeSeriesContainer;

/**
 * A time series to plot: its name (the pathname), times in minutes and values.
 */
public class TimeSeriesDataSet {

	private final TimeSeriesContainer _tsc;

	public TimeSeriesDataSet(TimeSeriesContainer tsc) {
		_tsc = tsc;
	}

	public String getName() {
		return _tsc.fullName;
	}

	/** The number of points: numberValues, within the lengths of the arrays. */
	public int size() {
		if (_tsc.times == null || _tsc.values == null) {
			return 0;
		}
		return Math.min(_tsc.numberValues, Math.min(_tsc.times.length, _tsc.values.length));
	}

	public int getTime(int i) {
		return _tsc.times[i];
	}

	public double getValue(int i) {
		return _tsc.values[i];
	}
}

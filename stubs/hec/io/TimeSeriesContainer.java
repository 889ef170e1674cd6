// Stand-in for the outside class hec.io.TimeSeriesContainer (not served); holds only what the code calls.
package hec.io;

/**
 * A time series: times in minutes (HecTime.value() in minute increments) and their values.
 */
public class TimeSeriesContainer extends DataContainer {

	private static final long serialVersionUID = 1L;

	public int[] times;
	public double[] values;
	public int numberValues;
	public boolean storedAsdoubles;

	public TimeSeriesContainer() {
	}

	public TimeSeriesContainer clone() {
		TimeSeriesContainer c = (TimeSeriesContainer) super.clone();
		if (times != null) {
			c.times = times.clone();
		}
		if (values != null) {
			c.values = values.clone();
		}
		return c;
	}
}

// Stand-in for the outside class hec.heclib.util.HecDoubleArray (not served); holds only what the code calls.
package hec.heclib.util;

/**
 * A resizable double array; the missing value is -3.4028234663852886E38.
 */
public class HecDoubleArray implements java.io.Serializable {

	public static final double UNDEFINED = -3.4028234663852886E38;

	public double[] array;

	public HecDoubleArray() {
		array = new double[0];
	}

	public HecDoubleArray(int size) {
		array = new double[size];
	}

	public HecDoubleArray(double[] values) {
		array = values;
	}

	/** Resizes, keeping the values that fit; new slots are missing values. */
	public void setSize(int size) {
		double[] n = new double[size];
		java.util.Arrays.fill(n, UNDEFINED);
		if (array != null) {
			System.arraycopy(array, 0, n, 0, Math.min(size, array.length));
		}
		array = n;
	}

	public int length() {
		return array == null ? 0 : array.length;
	}

	/** True when the array holds values and none is missing, infinite or NaN. */
	public boolean isValidValue() {
		if (array == null || array.length == 0) {
			return false;
		}
		for (double d : array) {
			if (d == UNDEFINED || Double.isNaN(d) || Double.isInfinite(d)) {
				return false;
			}
		}
		return true;
	}
}

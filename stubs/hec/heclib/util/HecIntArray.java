// Stand-in for the outside class hec.heclib.util.HecIntArray (not served); holds only what the code calls.
package hec.heclib.util;

/**
 * A resizable int array; Integer.MIN_VALUE marks an undefined entry.
 */
public class HecIntArray implements java.io.Serializable {

	public int[] array;

	public HecIntArray() {
		array = new int[0];
	}

	public HecIntArray(int size) {
		array = new int[size];
	}

	/** Resizes, keeping the values that fit; new slots are undefined. */
	public void setSize(int size) {
		int[] n = new int[size];
		java.util.Arrays.fill(n, Integer.MIN_VALUE);
		if (array != null) {
			System.arraycopy(array, 0, n, 0, Math.min(size, array.length));
		}
		array = n;
	}
}

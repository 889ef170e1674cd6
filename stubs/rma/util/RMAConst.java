// Stand-in for the outside library class rma.util.RMAConst: the "undefined" marker values and
// their tests.
package rma.util;

public final class RMAConst
{
	/** Marks a double that holds no value (the callers' own fields start at it too). */
	public static final double UNDEF_DOUBLE = Double.NEGATIVE_INFINITY;
	/** Marks an int that holds no value, as RMAIO.parseInt returns for text that isn't a number. */
	public static final int UNDEF_INT = Integer.MIN_VALUE;

	private RMAConst()
	{
	}

	public static boolean isUndefinedValue(double value)
	{
		return value == UNDEF_DOUBLE || Double.isNaN(value);
	}

	public static boolean isUndefinedValue(int value)
	{
		return value == UNDEF_INT;
	}

	/**
	 * @return true for a real, finite value
	 */
	public static boolean isValidValue(double value)
	{
		return !isUndefinedValue(value) && !Double.isInfinite(value);
	}

	public static boolean isValidValue(int value)
	{
		return !isUndefinedValue(value);
	}
}

// Stand-in for the outside library class hec.lang.Const: tests for the "undefined" marker values.
// A double is undefined when it is NaN or the marker the number parsers return
// (rma.util.RMAConst.UNDEF_DOUBLE); a long is undefined at Long.MIN_VALUE.
package hec.lang;

import rma.util.RMAConst;

public final class Const
{
	private static final long UNDEFINED_LONG = Long.MIN_VALUE;

	private Const()
	{
	}

	public static boolean isDefined(double value)
	{
		return !RMAConst.isUndefinedValue(value);
	}

	public static boolean isUndefined(long value)
	{
		return value == UNDEFINED_LONG;
	}
}

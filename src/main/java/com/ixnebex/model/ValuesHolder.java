package com.ixnebex.model;

/**
 * Holds a range of values, from a start value to an end value.
 */
public interface ValuesHolder
{
	/**
	 * The start of the range; getEndValue gives its other end.
	 */
	public int getStartValue();

	public int getEndValue();
}

/*
 * Reports a date range and its stepping, which composites combine across holders.
 */
package com.ixnebex.animation.dates;

import hec.heclib.util.HecTime;

public interface DatesHolder
{
	public HecTime getStartDate();

	public HecTime getEndDate();

	public int getTimeIncrement();

	public int getIncrementMultiplier();
}

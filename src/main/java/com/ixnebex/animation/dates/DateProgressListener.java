package com.ixnebex.animation.dates;

import com.ixnebex.event.ProgressListener;

import hec.heclib.util.HecTime;

/**
 * Notifies implementing classes when an animation has advanced to a new date.
 */
public interface DateProgressListener
	extends ProgressListener
{
	/**
	 * The writer in this program treats the second argument as a frame count even though it is
	 * named direction here.
	 */
	public void dateChanged (HecTime date, int direction);
}

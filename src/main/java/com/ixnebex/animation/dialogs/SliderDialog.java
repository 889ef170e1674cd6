package com.ixnebex.animation.dialogs;

/**
 * A slider dialog with play controls: the delays and step sizes the delay dialogs edit, and the
 * slider position that a <code>PlayerThread</code> moves.
 */
public interface SliderDialog
{
	/**
	 * The settings of each play mode. getDelay and getStepSize give those of the mode now running.
	 */
	public int getPlayDelay();

	public int getFastForwardDelay();

	public int getFastForwardStepSize();

	/** the delay in milliseconds of the play mode now running */
	public int getDelay();

	/** the number of slider positions to move at each step of the play mode now running */
	public int getStepSize();

	public int getCurrentPosition();

	public int getMaxValue();

	/**
	 * A PlayerThread calls this on the event thread, never with more than getMaxValue.
	 */
	public void setCurrentPosition(int position);
}

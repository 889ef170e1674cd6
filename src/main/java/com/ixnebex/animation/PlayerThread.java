package com.ixnebex.animation;

import com.ixnebex.animation.dialogs.SliderDialog;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Plays a slider dialog: waits the dialog's current delay, moves the slider on by the current
 * step size, and repeats until the end of the slider or until stopped. Paused, it waits without
 * moving.
 */
public class PlayerThread extends Thread
{
	protected final SliderDialog _dialog;
	/**
	 * Volatile because the event thread sets it while this thread reads it.
	 */
	protected volatile boolean _stopped = false;
	private volatile boolean _paused = false;
	private volatile boolean _processing = false;

	public PlayerThread(SliderDialog dialog)
	{
		super("PlayerThread");
		_dialog = dialog;
		setDaemon(true);
	}

	/**
	 * Marks the thread as processing before it runs, so a caller waiting on isProcessing()
	 * right after start() waits for it.
	 */
	public synchronized void start()
	{
		// This is set before the thread runs, so isProcessing is already true when start returns.
		_processing = true;
		super.start();
	}

	public void run()
	{
		try
		{
			play();
		}
		catch (InterruptedException e)
		{
			// stopped while waiting
		}
		finally
		{
			// In finally, so isProcessing drops however play ends: at the end, stopped, or by an
			// exception.
			_processing = false;
		}
	}

	protected void play() throws InterruptedException
	{
		while (!_stopped)
		{
			// The delay comes first, so the first step is one delay after start. A negative delay
			// counts as 0.
			Thread.sleep(Math.max(0, _dialog.getDelay()));
			if (_stopped)
			{
				break;
			}
			if (_paused)
			{
				// While paused, the thread polls every 50 ms on top of the delay and never moves.
				Thread.sleep(50);
				continue;
			}
			int max = _dialog.getMaxValue();
			int pos = _dialog.getCurrentPosition();
			if (pos >= max)
			{
				break;
			}
			// The position is clamped at the maximum. For example, position 95 with step 10 and
			// maximum 100 goes to 100, and the next pass stops.
			pos = Math.min(max, pos + _dialog.getStepSize());
			advanceTo(pos);
		}
	}

	/**
	 * Moves the slider on the event thread and returns once it has moved.
	 */
	protected void advanceTo(final int position) throws InterruptedException
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				_dialog.setCurrentPosition(position);
			}
		});
	}

	protected void runOnEventThread(Runnable r) throws InterruptedException
	{
		// invokeAndWait cannot be called from the dispatch thread, so there the task runs
		// directly.
		if (EventQueue.isDispatchThread())
		{
			r.run();
			return;
		}
		try
		{
			EventQueue.invokeAndWait(r);
		}
		catch (InvocationTargetException e)
		{
			e.getCause().printStackTrace();
		}
	}

	public void setPaused(boolean paused)
	{
		_paused = paused;
	}

	public void stopPlay()
	{
		_stopped = true;
		// From its own thread the flag alone ends the loop.
		if (Thread.currentThread() != this)
		{
			interrupt();
		}
	}

	/** true from start() until the thread has finished playing */
	public boolean isProcessing()
	{
		return _processing;
	}
}

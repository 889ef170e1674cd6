package com.ixnebex.animation;

import com.ixnebex.animation.dates.DateProgressListener;
import com.ixnebex.animation.dialogs.AbstractDateSliderDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays a date slider dialog frame by frame. It first shows the frame of the current date, then
 * steps on as a <code>PlayerThread</code> does; but before each step it waits until every
 * listener of the dialog that is a <code>FrameAdvanceVetoObject</code> has called
 * frameComplete for the frame shown (a map repainted, an image written), or until
 * FRAME_TIMEOUT milliseconds have passed.
 */
public class AnimationThread extends PlayerThread
{
	/** the longest wait for a frame's veto objects, in milliseconds */
	public static final long FRAME_TIMEOUT = 5000;

	private final AbstractDateSliderDialog _dateDialog;
	private final List<FrameAdvanceVetoObject> _vetoObjects = new ArrayList<FrameAdvanceVetoObject>();
	/**
	 * The veto objects that have not yet finished the frame now shown. Its own monitor guards it,
	 * and frameComplete takes the same monitor.
	 */
	private final Set<FrameAdvanceVetoObject> _pending = new HashSet<FrameAdvanceVetoObject>();

	public AnimationThread(AbstractDateSliderDialog dialog)
	{
		super(dialog);
		setName("AnimationThread");
		_dateDialog = dialog;
		DateProgressListener[] listeners = dialog.getDateProgressListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			if (listeners[i] instanceof FrameAdvanceVetoObject)
			{
				FrameAdvanceVetoObject veto = (FrameAdvanceVetoObject) listeners[i];
				// Every new AnimationThread sets itself here, so each veto object reports to the
				// thread built last.
				veto.setAnimationThread(this);
				_vetoObjects.add(veto);
			}
		}
	}

	protected void play() throws InterruptedException
	{
		// The current date is shown, and waited on, before the first step, so the first frame is
		// held like the others.
		showFrame(-1);
		super.play();
	}

	protected void advanceTo(int position) throws InterruptedException
	{
		showFrame(position);
	}

	/**
	 * Shows a frame (the current one when position is negative) and waits for its veto objects.
	 */
	private void showFrame(final int position) throws InterruptedException
	{
		synchronized (_pending)
		{
			// The set is refilled before the frame is shown, so a frameComplete that arrives
			// during notification is not wiped out by a later clear.
			_pending.clear();
			_pending.addAll(_vetoObjects);
		}
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				if (position < 0)
				{
					_dateDialog.notifyListeners();
				}
				else
				{
					_dateDialog.setCurrentPosition(position);
				}
			}
		});
		// The deadline counts from when the frame was shown. With no veto objects the wait ends at
		// once.
		long end = System.currentTimeMillis() + FRAME_TIMEOUT;
		synchronized (_pending)
		{
			while (!_pending.isEmpty() && !_stopped)
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0)
				{
					break;
				}
				// This wait runs in a loop, so wakeups for other objects only recheck the set. A
				// stopPlay interrupt leaves through InterruptedException.
				_pending.wait(left);
			}
		}
	}

	/**
	 * Called by a veto object when it has finished with the frame now shown.
	 */
	public void frameComplete(FrameAdvanceVetoObject vetoObject)
	{
		synchronized (_pending)
		{
			_pending.remove(vetoObject);
			_pending.notifyAll();
		}
	}
}

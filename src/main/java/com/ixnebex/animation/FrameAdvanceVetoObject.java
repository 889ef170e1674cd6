package com.ixnebex.animation;

import com.ixnebex.animation.dates.DateProgressListener;

/**
 * A date listener that can hold an animation at its frame until it has finished with it: the
 * animation thread sets itself here before playing, and waits at each frame until the object
 * calls <code>AnimationThread.frameComplete(this)</code>.
 */
public interface FrameAdvanceVetoObject extends DateProgressListener
{
	/**
	 * Each new AnimationThread calls this before it plays. frameComplete should go to the thread
	 * set last.
	 */
	public void setAnimationThread(AnimationThread thread);
}

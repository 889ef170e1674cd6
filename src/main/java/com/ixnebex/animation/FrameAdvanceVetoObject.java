package com.ixnebex.animation;

/**
 * A listener that can hold an animation at its frame until it has finished with it: the
 * animation thread sets itself here before playing, and waits at each frame until the object
 * calls <code>AnimationThread.frameComplete(this)</code>.
 */
public interface FrameAdvanceVetoObject
{
	public void setAnimationThread(AnimationThread thread);
}

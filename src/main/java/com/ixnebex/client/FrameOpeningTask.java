/*
 * Runnable that calls frameOpening on the target context's desktop when run.
 */
package com.ixnebex.client;

class FrameOpeningTask implements Runnable
{
  final FrameContext target;

  FrameOpeningTask(FrameContext target)
  {
    this.target = target;
  }

  public void run()
  {
    target.desktop.frameOpening();
  }
}

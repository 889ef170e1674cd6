package com.ixnebex.io;

/** Test thread that starts a ProjectSaver on a test library after a random delay.
 */
class DelayedTestThread extends Thread
{
  private int  index;

  public DelayedTestThread(int index)
  {
    super("TestThread" + index);
    this.index = index;
  }

  public void run()
  {
    java.util.Random rand= new java.util.Random();
    // The delay is 0 to 249 ms, so several test threads reach the saver in a spread-out order.
    int delay= rand.nextInt(250);
    try
    {
      sleep(delay);
    }
    catch (InterruptedException ie)
    {
    }
    ProjectSaver ps= new ProjectSaver("/temp/Test.lib", getName());
  }
}

/*
 * Meant for a background thread: run sleeps for the given milliseconds, then runs a SplashCloser
 * on the Swing event thread and waits for it. Interruption or any failure is printed.
 */
package com.ixnebex.client;

import javax.swing.SwingUtilities;

class SplashHideTask implements Runnable {

  private long delay;

  private Runnable closer;

  SplashHideTask(SplashWindow splashWindow, long milliseconds){
    delay = milliseconds;
    closer = new SplashCloser(this,splashWindow);
  }

  public void run(){
    try {
      Thread.sleep(delay);
      SwingUtilities.invokeAndWait(closer);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

}

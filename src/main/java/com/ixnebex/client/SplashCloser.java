/*
 * Closes the splash window held in SplashWindow's static slot: if one exists and is visible, it is
 * hidden and disposed and the slot is cleared, so a second run does nothing.
 */
package com.ixnebex.client;

class SplashCloser implements Runnable {

  final SplashWindow splashWindow;

  final SplashHideTask closer;

  SplashCloser(SplashHideTask closer, SplashWindow splashWindow){
    this.closer = closer;
    this.splashWindow = splashWindow;
  }

  public void run() {
    if (SplashWindow.getSplashWindow() != null && SplashWindow.getSplashWindow().isVisible()) {
      SplashWindow.getSplashWindow().setVisible(false);
      SplashWindow.getSplashWindow().dispose();
      SplashWindow.setSplashWindow(null);
    }
  }
}

/*
 * Shows a SplashPanel in an undecorated window centred on screen and tracks the latest instance in
 * a static field, so static methods can raise or close it. The constructor records the earliest
 * close time, makes the window visible and starts a daemon SplashHideTask. closeSplashWindow hides
 * the window at once, or, if called too early, starts another SplashHideTask for the remaining
 * time. Helper listener classes reach private state through the package-level static accessors.
 */
package com.ixnebex.client;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import rma.swing.RmaInsets;

public class SplashWindow extends JWindow
{
  private static SplashWindow _splashWindow = null;

  private SplashPanel _panel;
  private long _minTimeToClose;

  public SplashWindow (SplashInformation info, SplashPanel panel)
  {
    super (info.parentFrame);
    // Earliest epoch-millisecond time at which closeSplashWindow may hide the window immediately.
    _minTimeToClose = System.currentTimeMillis() + info.minVisibleMillis;
    getContentPane ().setLayout (new GridBagLayout ());

    //Assemble the information panel needed for the function of the splash panel
    _panel = panel;
    GridBagConstraints gbc = new GridBagConstraints ();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = RmaInsets.insets (0, 0, 0, 0);
    getContentPane ().add (_panel, gbc);

    // Replaces any earlier instance, so the static methods act only on the last window built.
    _splashWindow = this;

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setSize(info.width, info.height);
    Dimension splashSize = getSize();
    // Centres the window: for a 1920x1080 screen and a 600x400 window, the top-left corner lands
    // at (660, 340).
    setLocation(screenSize.width / 2 - splashSize.width / 2, screenSize.height / 2 - splashSize.height / 2);

    setFocusable(true);
    setFocusableWindowState(true);
    addWindowListener(new SplashWindowListener(this));


    _panel.addMouseListener(new SplashMouseListener(this));
    getContentPane().addFocusListener(new SplashFocusLossListener (this));

    _panel.addFocusListener(new SplashFocusLostAdapter(this));

    setVisible(true);

    int millisVisible = info.visibleMillis;
    Thread t = new Thread (new SplashHideTask(this, millisVisible),
                              "SplashThread");
    // A daemon thread does not keep the JVM alive after the other threads end.
    t.setDaemon(true);
    t.start();
  }

  private void handleFocusLost()
    {
      System.out.println ("focusLost:");
      toFront();
      SwingUtilities.invokeLater(new SplashRefresher(this));
    }

  @Override
  public void dispose()
    {
      super.dispose();
    }

  public static void splashWindowToFront()
    {
      SwingUtilities.invokeLater(new SplashRaiser());
    }

  public static void closeSplashWindow ()
    {
      long currentTime = System.currentTimeMillis();

      if (_splashWindow == null)
        return;

      // Too early a call hands the remaining delay to a daemon SplashHideTask and leaves the
      // static reference set. For example, a minimum reached at 15000 ms and a call at 4000 ms
      // give a sleepTime of 11000.
      if (currentTime >= _splashWindow._minTimeToClose)
        {

          if (_splashWindow != null)
            {
              _splashWindow.setVisible(false);
              _splashWindow = null;
            }
        }
      else
        {
          long sleepTime = _splashWindow._minTimeToClose - currentTime;

          Thread t = new Thread (new SplashHideTask(_splashWindow, sleepTime),
                                    "SplashThreadCloser");
          t.setDaemon(true);
          t.start();
        }

    }

  /**
   * Sample values for main: minVisibleMillis 15000 and visibleMillis 10000, plus a new Frame as
   * parent.
   */
  public static SplashInformation createDefaultSplashInfo ()
    {
      SplashInformation info = new SplashInformation ();

      info.appName = "RmaDev";

      info.minVisibleMillis = 15 * 1000;   //15 seconds
      info.visibleMillis = 10* 1000;  //10 seconds
      info.url = "Images/fda/fdaLarge.gif";
      info.versionClass = Browser.class;
      info.companyName = "Example Software Works, Inc.";
      info.companyTagline = "Water Resource Management";
      info.addressLine1 = "100 Sample Street";
      info.addressLine2 = "Suite 1";
      info.cityStateZip = "Sampletown, CA 00000";
      info.url = "www.splash.example";
      info.parentFrame = new Frame ();

      return info;
    }

  public static void main(String[] args)
    {
      SplashInformation splashWindowInfo = createDefaultSplashInfo();

      SplashPanel splashPanel = new SplashPanel (splashWindowInfo);
      SplashWindow splashWindow = new SplashWindow(splashWindowInfo, splashPanel);
    }

  // Accessors used by the splash helper classes
  static SplashPanel getPanel (SplashWindow window)
    {
      return window._panel;
    }

  static void invokeFocusLost (SplashWindow window)
    {
      window.handleFocusLost();
    }

  /**
   * Replaces the static instance used by closeSplashWindow and returns the argument.
   */
  static SplashWindow setSplashWindow (SplashWindow window)
    {
      _splashWindow = window;
      return window;
    }

  static SplashWindow getSplashWindow ()
    {
      return _splashWindow;
    }
}

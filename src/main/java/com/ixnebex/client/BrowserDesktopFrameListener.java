/*
 * Listens to internal frames on a BrowserDesktop. On open, activation, closing, closure or a hide,
 * it queues one shared refresh task on the Swing event thread instead of refreshing inline. When a
 * frame closes, it removes itself and each listener in the desktop's frame-listener list from that
 * frame.
 */
package com.ixnebex.client;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class BrowserDesktopFrameListener extends ComponentAdapter
    implements InternalFrameListener
{

  /**
   * Built once for each listener and reused, so every event posts the same Runnable, which holds
   * this listener as its target.
   */
  Runnable refreshTask = new BrowserDesktopTask(this);
  final BrowserDesktop desktop;

  BrowserDesktopFrameListener(BrowserDesktop desktop)
  {
    this.desktop = desktop;
  }

  public void internalFrameActivated(InternalFrameEvent e)
  {
    SwingUtilities.invokeLater(refreshTask);
  }

  public void internalFrameClosed(InternalFrameEvent e)
  {
    SwingUtilities.invokeLater(refreshTask);

    // remove himself
    JInternalFrame frame = e.getInternalFrame();
    frame.removeInternalFrameListener(this);

    // remove all helper
    for (int i = 0; i < BrowserDesktop.getFrameListeners(desktop).size(); i++)
    {
      // The list is fetched again on each pass. Removing a listener that was never registered on
      // the frame is a no-op in Swing, so helpers need not all be attached.
      frame.removeInternalFrameListener(
          BrowserDesktop.getFrameListeners(desktop).get(i));
    }

  }

  public void internalFrameClosing(InternalFrameEvent e)
  {
    SwingUtilities.invokeLater(refreshTask);
  }

  public void internalFrameDeactivated(InternalFrameEvent e)
  {
  }

  public void internalFrameDeiconified(InternalFrameEvent e)
  {
  }

  public void internalFrameIconified(InternalFrameEvent e)
  {
  }

  public void internalFrameOpened(InternalFrameEvent e)
  {
    SwingUtilities.invokeLater(refreshTask);
  }

  /**
   * @param e ComponentEvent
   */
  public void componentHidden(ComponentEvent e)
  {
    Component comp = e.getComponent();
    if (comp instanceof JInternalFrame)
    {
      JInternalFrame frame = (JInternalFrame) comp;
      // Only this component listener is detached here, unlike internalFrameClosed, so a hidden
      // frame keeps its internal-frame listeners.
      comp.removeComponentListener(this);
      SwingUtilities.invokeLater(refreshTask);
    }
  }

}

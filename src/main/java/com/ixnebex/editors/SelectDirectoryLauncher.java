/*
 * Shows a SelectDirectoryDialog owned by a new blank frame, with an empty list of preferred
 * directories.
 */
package com.ixnebex.editors;

import java.util.ArrayList;

import javax.swing.JFrame;

final class SelectDirectoryLauncher implements Runnable {

  @Override
  public void run() {
    JFrame frame = new JFrame();
    ArrayList preferredDirs = new ArrayList<>();
    SelectDirectoryDialog dialog = new SelectDirectoryDialog(frame, preferredDirs);
    // The dialog is shown before its owner frame.
    dialog.setVisible(true);
    frame.setVisible(true);
  }
}

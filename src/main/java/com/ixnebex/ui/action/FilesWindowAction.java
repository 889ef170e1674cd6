package com.ixnebex.ui.action;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.FilesWindow;

import java.awt.event.ActionEvent;

/**
 * Opens the files window.
 */
public class FilesWindowAction
      extends BrowserAction {

  /**
   * Created on first use and then reused, so the window keeps its state between openings.
   */
  private FilesWindow _filesWindow;

  /**
   * Creates an instance of the FilesWindowAction
   */
  public FilesWindowAction() {
    super(BrowserI18n.getI18n("FilesWindow.Action"), null,
          "filesWindowAction");
    setNeedsProject(true);
  }

  /**
   * Called when the action is performed (i.e. when the user interacts with
   * the menu item).
   * Opens up the files window and makes it visible.
   * If the window has not yet been created then one is created and made
   * visible.
   *
   * @param e
   *            the action event.
   */
  public void actionPerformed(ActionEvent e) {
    // Later invocations just make the existing window visible again.
    if (_filesWindow == null) {
      _filesWindow = new FilesWindow();
    }
    _filesWindow.setVisible(true);
  }

}

/*
 * Base for dialogs that adapt to the current project's read-only state. When that project is
 * read-only, showing the dialog makes it non-editable, and its title gains a read-only marker
 * taken from the browser frame. Every constructor sets the dialog to dispose on close. isReadOnly
 * is worked out again on each call, so it follows whichever project is current at that moment.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.model.Project;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import rma.swing.RmaJDialog;

public abstract class ReadOnlyAwareDialog extends RmaJDialog {
  public ReadOnlyAwareDialog(Frame parent) {
    super(parent);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog(Dialog parent) {
    super(parent);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog(Frame parent, boolean modal) {
    super(parent, modal);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog(Dialog parent, boolean modal) {
    super(parent, modal);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog(Window parent, boolean modal) {
    // This constructor passes only the parent to the superclass and applies the modality
    // afterwards through setModal.
    super(parent);
    setModal(modal);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog(Window parent) {
    super(parent);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public ReadOnlyAwareDialog() {
    super();
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /**
   * @return true if current project is read only
   */
  public boolean isReadOnly() {
    // The result stays false when there is no browser frame or no current project.
    boolean readOnly = false;
    BrowserFrame browserFrame = Browser.getBrowserFrame();
    if (browserFrame != null) {
      Project currentProject = browserFrame.getCurrentProject();
      if (currentProject != null) {
        readOnly = currentProject.isReadOnly();
      }
    }
    return readOnly;
  }

  @Override
  public void setVisible(boolean b) {
    // Editing is only ever switched off here; showing the dialog again after the project becomes
    // writable does not switch it back on.
    if (b && isReadOnly()) {
      setEditable(false);
    }
    super.setVisible(b);
  }

  @Override
  public void setTitle(String title) {
    if (isReadOnly()) {
      int sWordPosition = -1;
      int position;
      // Without a placeholder the marker is appended after a space, so "Edit" becomes "Edit" plus
      // a space plus the marker.
      if ((position = title.indexOf("%S")) == -1) {
        super.setTitle(title + " " + Browser.getBrowserFrame().getReadOnlyTitlePart());
        return;
      }
      // replace the %S placeholder with the read-only marker
      StringBuffer buf = new StringBuffer(title);
      // Only the first %S is replaced, so "Run %S (%S)" keeps its second placeholder.
      buf.replace(position, position + 2, "");
      buf.insert(position, Browser.getBrowserFrame().getReadOnlyTitlePart());
      super.setTitle(buf.toString());
    } else {
      // When the project is writable, titles pass through unchanged, including any %S.
      super.setTitle(title);
    }
  }
}

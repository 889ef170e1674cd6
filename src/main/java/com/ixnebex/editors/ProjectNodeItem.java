/*
 * Keeps a ProjNode's label and file as they were at construction. The label is shown through
 * toString and the file is returned through getFile.
 */
package com.ixnebex.editors;

import com.ixnebex.io.RmaFile;

public class ProjectNodeItem {
  private String label;
  private RmaFile file;
  final ProjectSelector selector;

  public ProjectNodeItem(final ProjectSelector owner, final ProjectSelector.ProjNode pn) {
    selector = owner;
    label = pn.toString();
    file = pn.getFile();
  }

  public RmaFile getFile() {
    return file;
  }

  @Override
  public String toString() {
    return label;
  }
}

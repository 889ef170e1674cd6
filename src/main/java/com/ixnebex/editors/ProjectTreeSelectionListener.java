/*
 * Keeps a ProjectSelector tree tab's open button enabled only while at least one tree node is
 * selected, and rechecks on each selection change.
 */
package com.ixnebex.editors;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ProjectTreeSelectionListener implements TreeSelectionListener {
  final ProjectSelector.TreeTab tab;

  ProjectTreeSelectionListener(final ProjectSelector.TreeTab treeTab) {
    tab = treeTab;
  }

  @Override
  public void valueChanged(final TreeSelectionEvent e) {
    ProjectSelector.TreeTab.getOpenButton(tab).setEnabled(ProjectSelector.TreeTab.getTree(tab).getSelectionCount() > 0);
  }
}

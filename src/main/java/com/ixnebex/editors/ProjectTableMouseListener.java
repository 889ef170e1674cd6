/*
 * Opens a project when a row of the project table is double-clicked, and passes along a name and
 * class name when the row carries one.
 */
package com.ixnebex.editors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjectTableMouseListener extends MouseAdapter {
  final ProjectSelector.TableTab projectTableTab;

  ProjectTableMouseListener(ProjectSelector.TableTab tab) {
    projectTableTab = tab;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      int row = ProjectSelector.TableTab.getTable(projectTableTab).rowAtPoint(e.getPoint());
      // rowAtPoint returns -1 for a click below the last row, and such clicks are ignored.
      if (row > -1) {
        ProjectNodeItem item = (ProjectNodeItem) ProjectSelector.TableTab.getTable(projectTableTab).getValueAt(row, 0);
        String name = null;
        String className = null;
        Object o = ProjectSelector.TableTab.getTable(projectTableTab).getValueAt(row, 1);
        // Column 1 holds a ClassNameItem only in some rows; in the others, name and className stay
        // null and only the file is passed on.
        if (o instanceof ClassNameItem) {
          name = (String) ProjectSelector.TableTab.getTable(projectTableTab).getValueAt(row, 2);
          className = ((ClassNameItem) o).getClassname();
        }
        projectTableTab._selector.openProject(item.getFile(), name, className);
      }
    }
  }
}

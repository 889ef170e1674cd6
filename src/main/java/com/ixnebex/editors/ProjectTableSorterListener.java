/*
 * Row sorter listener tied to a ProjectSelector table tab. Its sorterChanged is empty, so sort
 * changes trigger nothing here.
 */
package com.ixnebex.editors;

import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;

class ProjectTableSorterListener implements RowSorterListener {
  final ProjectSelector.TableTab tab;

  ProjectTableSorterListener(final ProjectSelector.TableTab tableTab) {
    tab = tableTab;
  }

  @Override
  public void sorterChanged(RowSorterEvent e) {
  }
}

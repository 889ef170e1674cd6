package com.ixnebex.ui;

import javax.swing.tree.TreePath;

class ExpandTreeRowsRunnable implements Runnable
{
   final ProjectTree tree;

   ExpandTreeRowsRunnable(ProjectTree tree)
   {
      this.tree = tree;
   }
   public void run()
   {
      // the row count grows as rows are expanded, so it is read on every pass
      int maxLevel = tree.getExpansionRowCount();

      int i = 0;
      while (i < tree.getRowCount())
      {
         TreePath path = tree.getPathForRow(i);
         // A negative limit expands every row. Otherwise only rows with path depth at or below the
         // limit are expanded, e.g. limit 2 expands the root and its children.
         if (maxLevel > -1)
         {
            if (path.getPathCount() <= maxLevel)
            {
               tree.expandRow(i);
            }
         }
         else
         {
            tree.expandRow(i);
         }
         i++;
      }
   }
}

/*
 * Places the project tab's splitter divider at 80% of the split, reaching the tab through its
 * owning component listener.
 */
package com.ixnebex.ui;

class ProjectTabDividerRunnable
implements Runnable
{
    final ProjectTabComponentListener owner;

    ProjectTabDividerRunnable(ProjectTabComponentListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.tab.getSplitter().setDividerLocation(0.80);
    }
}

/*
 * Sets the analysis tab's splitter divider to 70% of the split, reaching the tab through the
 * owning listener.
 */
package com.ixnebex.ui;

class SplitterDividerRunnable
implements Runnable
{
    final TabComponentListener owner;

    SplitterDividerRunnable(TabComponentListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.analysisTab._splitter.setDividerLocation(0.70);
    }
}

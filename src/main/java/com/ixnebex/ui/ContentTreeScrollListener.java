/*
 * Scrolls the content tree so that its currently selected path is visible, when run as a task.
 */
package com.ixnebex.ui;

class ContentTreeScrollListener
implements Runnable
{
    final ContentTree tree;
    
    ContentTreeScrollListener(ContentTree tree) {
        super();
        this.tree = tree;
    }

    public void run() {
        tree.scrollPathToVisible(tree.getSelectionPath());
    }
}

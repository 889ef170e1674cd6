/*
 * Selects the tree path built from the node array, runs the tree's single-click handling with no
 * event, and revalidates the tree.
 */
package com.ixnebex.ui;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class ContentTreeSelectRunnable
implements Runnable
{
    final ContentTree tree;
    final TreeNode[] nodes;
    
    ContentTreeSelectRunnable(ContentTree tree, TreeNode[] nodes) {
        super();
        this.tree = tree;
        this.nodes = nodes;
    }

    public void run() {
        // The array must run from the root down to the target node, since TreePath treats element
        // zero as the root.
        tree.setSelectionPath(new TreePath(nodes));
        tree.singleClickAction(null);
        tree.revalidate();
    }
}

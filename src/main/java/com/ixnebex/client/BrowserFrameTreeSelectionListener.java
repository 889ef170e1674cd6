/*
 * Keeps the frame's compute action enabled only while the tree's new lead selection is a
 * ManagerNode whose manager implements Computable and reports isComputable() as true; every other
 * case, including no selection, disables it.
 */
package com.ixnebex.client;

import com.ixnebex.model.Computable;
import com.ixnebex.ui.ManagerNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class BrowserFrameTreeSelectionListener implements TreeSelectionListener {
    final BrowserFrame frame;

    BrowserFrameTreeSelectionListener(final BrowserFrame frame) {
        this.frame = frame;
    }

    public void valueChanged(final TreeSelectionEvent treeSelectionEvent) {
        final TreePath selectionPath = treeSelectionEvent.getNewLeadSelectionPath();
        // A null lead path means the selection was cleared, so there is nothing to compute.
        if(selectionPath == null) {
            BrowserFrame.getComputeAction(this.frame).setEnabled(false);
        }
        else {
            final Object lastPathComponent = selectionPath.getLastPathComponent();
            // Only ManagerNode selections carry a manager; any other node type disables the action
            // in the else branch below.
            if(lastPathComponent instanceof ManagerNode) {
                final ManagerNode node = (ManagerNode)lastPathComponent;
                if(node.getManager() instanceof Computable) {
                    final Computable computable = (Computable)node.getManager();
                    BrowserFrame.getComputeAction(this.frame).setEnabled(computable.isComputable());
                }
                else {
                    BrowserFrame.getComputeAction(this.frame).setEnabled(false);
                }
            }
            else {
                BrowserFrame.getComputeAction(this.frame).setEnabled(false);
            }
        }
    }
}

/*
 * Packages a content tree nodeChanged call for one node as a Runnable, so the call can be run
 * later.
 */
package com.ixnebex.ui;

class NodeChangedRunnable implements Runnable
{
   final ContentTree tree;
   final DefaultContentNode node;
   NodeChangedRunnable(DefaultContentNode node, ContentTree tree)
   {
      this.node = node;
      this.tree = tree;
   }
   
   public void run()
   {
      tree.nodeChanged(node);
   }
}

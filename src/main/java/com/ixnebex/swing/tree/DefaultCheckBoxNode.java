/*
 * Check-box tree node whose state is derived for branches. A leaf reports its own flag, while a
 * node with children counts as selected only when every child that is a CheckBoxNode is selected.
 * setSelected stores the flag and fires nodeChanged on the tree's DefaultTreeModel. It then
 * applies the same value to each CheckBoxNode child, which repeats the step down the subtree.
 */
package com.ixnebex.swing.tree;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import rma.swing.tree.CheckBoxNode;

public class DefaultCheckBoxNode extends DefaultMutableTreeNode implements CheckBoxNode {

  protected boolean _selected;
  private javax.swing.JTree _tree;
  /**
   * Private and never reassigned, so getSelectionMode always returns 0.
   */
  private int _selectionMode = 0;
  /**
   * Starts false, so a new node reports disabled until setEnabled(true) is called.
   */
  private boolean _enabled;

  public DefaultCheckBoxNode(javax.swing.JTree tree) {
    _tree = tree;
  }

  public DefaultCheckBoxNode(Object object, javax.swing.JTree tree) {
    super(object);
    _tree = tree;
  }

  public int getSelectionMode() {
    return _selectionMode;
  }

  public boolean isSelected() {
    if (isLeaf()) {
      return _selected;
    } else {
      // A branch with no CheckBoxNode children, e.g. only plain nodes, counts as selected.
      boolean result = true;

      for (int i = 0, n = getChildCount(); i < n; i++) {
        TreeNode child = getChildAt(i);
        if (child instanceof CheckBoxNode) {
          if (!((CheckBoxNode) child).isSelected()) {
            result = false;

            break;
          }
        }
      }

      return result;
    }
  }

  public void setSelected(boolean selected) {
    _selected = selected;

    // Without a tree, or with a model that is not a DefaultTreeModel, no change event is fired.
    if (_tree != null) {
      TreeModel model = _tree.getModel();

      if (model instanceof DefaultTreeModel) {
        ((DefaultTreeModel) model).nodeChanged(this);
      }
    }

    for (int i = 0, n = getChildCount(); i < n; i++) {
      TreeNode child = getChildAt(i);
      if (child instanceof CheckBoxNode) {
        ((CheckBoxNode) child).setSelected(selected);
      }
    }
  }

  public void setEnabled(boolean b) {
    _enabled = b;
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public javax.swing.JTree getTree() {
    return _tree;
  }
}

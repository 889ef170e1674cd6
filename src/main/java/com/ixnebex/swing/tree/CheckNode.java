/*
 * Tree node that carries a check state and an enabled flag. Every constructor sets
 * DIG_IN_SELECTION mode. In that mode setSelected passes the new state to each child, and a child
 * in the same mode passes it on to its own children. In any other mode only this node changes.
 */
package com.ixnebex.swing.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckNode extends DefaultMutableTreeNode {
  public final static int SINGLE_SELECTION = 0;
  public final static int DIG_IN_SELECTION = 4;
  protected int _selectionMode;
  protected boolean _isSelected;
  /**
   * Nodes start enabled; CheckNodeMouseListener reads this flag before toggling.
   */
  protected boolean _enabled = true;

  public CheckNode() {
    this(null);
  }

  public CheckNode(Object userObject) {
    this(userObject, true, false);
  }

  public CheckNode(Object userObject, boolean allowsChildren, boolean isSelected) {
    super(userObject, allowsChildren);
    _isSelected = isSelected;
    setSelectionMode(DIG_IN_SELECTION);
  }

  public void setSelectionMode(int mode) {
    _selectionMode = mode;
  }

  public int getSelectionMode() {
    return _selectionMode;
  }

  public void setSelected(boolean isSelected) {
    this._isSelected = isSelected;

    if (_selectionMode == DIG_IN_SELECTION) {
      if (children != null) {
        Enumeration enumeration = children.elements();
        while (enumeration.hasMoreElements()) {
          // Every child must be a CheckNode; any other node type here throws ClassCastException.
          CheckNode node = (CheckNode) enumeration.nextElement();
          node.setSelected(isSelected);
        }
      }
    }
  }

  public boolean isSelected() {
    return _isSelected;
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean enabled) {
    _enabled = enabled;
  }
}

/*
 * Toggles the check state of a CheckNode when a click lands in the check box area at the left of a
 * tree row. The click point is mapped to a row and its path. The click counts only if its x lies
 * strictly inside the row's left edge plus the look-and-feel check box icon width, and only if the
 * node is enabled. The tree's selection then moves to that node and the tree is repainted.
 */
package com.ixnebex.swing.tree;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

public class CheckNodeMouseListener extends MouseAdapter {

  JTree tree;
  Rectangle checkBoxBounds;

  public CheckNodeMouseListener(JTree tree) {
    this.tree = tree;
    Icon icon = UIManager.getIcon("CheckBox.icon");
    // Only the icon width is used later. For example, a row at x 20 with a 13-pixel icon accepts
    // clicks at x 21 to 32.
    checkBoxBounds = new Rectangle(0, 0, icon.getIconWidth(), icon.getIconHeight());
  }

  public void mouseClicked(MouseEvent me) {
    int x = me.getX();
    int y = me.getY();
    // getRowForLocation returns -1 away from any row; getPathForRow then returns null and the
    // click is ignored.
    int row = tree.getRowForLocation(x, y);
    TreePath path = tree.getPathForRow(row);
    if (path != null) {
      Rectangle rowBounds = tree.getRowBounds(row);
      Object obj = path.getLastPathComponent();
      // toggle only when the click falls on the check box area
      if (x > rowBounds.x && x < (rowBounds.x + checkBoxBounds.width)) {
        if (obj instanceof CheckNode) {
          if (((CheckNode) obj).isEnabled()) {
            tree.setSelectionPath(path);
            ((CheckNode) obj).setSelected(!((CheckNode) obj).isSelected());
            tree.repaint();
          }
        }
      }
    }
  }
}

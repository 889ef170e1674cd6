/*
 * Pairs a menu item with its editor so that lists of commands can show the item and later hand it
 * back.
 */
package com.ixnebex.editors;

import javax.swing.JMenuItem;

class CommandMenuItem {
  public JMenuItem menuItem;
  final CustomizeGuiEditor editor;

  CommandMenuItem(CustomizeGuiEditor editor, JMenuItem menuItem) {
    this.editor = editor;
    this.menuItem = menuItem;
  }

  /**
   * A list's default renderer shows this text, so each entry displays its menu item's label.
   */
  @Override
  public String toString() {
    return menuItem.getText();
  }
}

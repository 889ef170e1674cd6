/*
 * Builds a new edit popup menu on each right-button release in the text editor and shows it at the
 * pointer.
 */
package com.ixnebex.editors;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

class TextEditorPopupListener extends MouseAdapter {
  final TextEditor textEditor;

  TextEditorPopupListener(TextEditor editor) {
    textEditor = editor;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
      JPopupMenu editPopupMenu = new JPopupMenu();
      String selectedText = textEditor._editorPanel.getSelectedText();
      // Cut and copy appear only when the selection is non-empty, and cut also needs the text to
      // be editable.
      if (selectedText != null && selectedText.length() > 0) {
        if (textEditor._editorPanel.isEditable()) {
          editPopupMenu.add(TextEditor.getCutAction(textEditor));
        }
        editPopupMenu.add(TextEditor.getCopyAction(textEditor));
      }
      // Paste is offered whenever the clipboard has any contents, whatever their data flavor and
      // whether or not the text is editable.
      Transferable t = textEditor.getToolkit().getSystemClipboard().getContents(this);
      if (t != null) {
        editPopupMenu.add(TextEditor.getPasteAction(textEditor));
      }
      // Select-all and open-in-window are always added, after the optional edit entries.
      editPopupMenu.addSeparator();
      editPopupMenu.add(TextEditor.getSelectAllAction(textEditor));
      editPopupMenu.addSeparator();
      editPopupMenu.add(TextEditor.getOpenInWindowAction(textEditor));

      // The menu is anchored to the text area at the event's x and y.
      editPopupMenu.show(textEditor._editorPanel.getTextArea(), e.getX(), e.getY());
    }
  }
}

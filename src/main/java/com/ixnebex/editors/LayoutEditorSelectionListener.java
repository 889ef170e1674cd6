/*
 * Keeps the layout editor's delete, open and rename actions enabled only while its layout list has
 * a selection. It reaches the editor's parts through static accessors.
 */
package com.ixnebex.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LayoutEditorSelectionListener implements ListSelectionListener {
    LayoutEditorSelectionListener(LayoutManagerEditor layoutManagerEditor) {
        editor = layoutManagerEditor;
    }

    public void valueChanged(ListSelectionEvent event) {
        // A selected index of -1 means no row is selected.
        boolean enabled = LayoutManagerEditor.getLayoutList(editor).getSelectedIndex() > -1;
        LayoutManagerEditor.getDeleteAction(editor).setEnabled(enabled);
        LayoutManagerEditor.getOpenAction(editor).setEnabled(enabled);
        LayoutManagerEditor.getRenameAction(editor).setEnabled(enabled);
    }

    final LayoutManagerEditor editor;
}

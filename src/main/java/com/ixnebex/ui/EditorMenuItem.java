/*
 * A menu item, titled with its DataEditor's title, that registers one EditorMenuItemFrameListener
 * for the editor's internal-frame events, "title" property changes and hierarchy events.
 * windowClosed removes the item from its parent, closes the editor's frame through the browser
 * desktop manager, and removes the internal-frame and hierarchy registrations.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.editors.DataEditor;

import javax.swing.JMenuItem;

/**
* Menu item that holds an open data editor.
* 
*/
public class EditorMenuItem extends JMenuItem
{
    private DataEditor _editor;
    private EditorMenuItemFrameListener _listener;

    public EditorMenuItem(DataEditor editor)
    {
        super(editor.getTitle());
        _editor = editor;
        _listener = new EditorMenuItemFrameListener(this);
        _editor.addInternalFrameListener(_listener);
        _editor.addPropertyChangeListener("title", _listener);
        _editor.addHierarchyListener(_listener);
    }

    public DataEditor getEditor()
    {
        return _editor;
    }

    protected void windowClosed()
    {
        // The removal is skipped when the item is not attached to a container.
        if(getParent() != null)
            getParent().remove(this);
        Browser.getBrowserFrame().getDesktop().getDesktopManager().closeFrame(_editor);
        _editor.removeInternalFrameListener(_listener);
        _editor.removeHierarchyListener(_listener);
    }

    /**
     * Lets the frame listener reach the item's editor.
     */
    static DataEditor getEditorOf(EditorMenuItem item)
    {
        return item._editor;
    }
}

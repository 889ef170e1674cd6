package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.io.Identifier;

import java.io.File;

/**
 * Pop the text editor out into its own window.
 */
class TextEditorPopOutTask implements Runnable
{
    final TextEditor editor;

    /**
     * Constructor
     *
     *@param editor  The text editor to pop out.
     */
    TextEditorPopOutTask(TextEditor editor)
    {
        this.editor = editor;
    }

    /**
     * Create a dialog with the contents of the text in the
     * text editor.
     */
    public void run()
    {
        File f = editor.getFile();
        // A partial copy has no file, so its text is handed over instead.
        Identifier id = null;
        if (f != null) {
            RmaFile rmafile = FileManagerImpl.getFileManager().getFile(f.getPath());
            id = new Identifier(f.getPath(),rmafile);
        }
        TextEditorDialog d = new TextEditorDialog(Browser.getBrowserFrame(),
                                                  false,
                                                  id,
                                                  editor.isEditable());
        if (f == null)
            d.fillForm(editor._editorPanel.getTextArea().getText());
        d.pack();
        // getLocationOnScreen needs the editor to be showing, so the location is read before the
        // editor is hidden.
        d.setLocation(editor.getLocationOnScreen());
        editor.setVisible(false);
        d.setVisible(true);
    }
}

package com.ixnebex.swing.textfield.search;

import java.awt.Toolkit;

import javax.swing.text.JTextComponent;

/**
 * Finds the next match of the search text from the caret and selects it; beeps when there is
 * none.
 */
public class PlainTextSearcher implements TextDocumentSearcher
{
    protected JTextComponent textComponent;

    public PlainTextSearcher(JTextComponent textComponent)
    {
        this.textComponent = textComponent;
    }

    /**
     * The arguments come in the order FindTextAction passes them: match case, search forward,
     * the text, wrap around.
     */
    @Override
    public void search(boolean matchCase, boolean searchForward, String searchText, boolean wrapAround)
    {
        // An empty search does nothing, not even beep.
        if (searchText == null || searchText.length() == 0)
        {
            return;
        }
        String text = textComponent.getText();
        String what = searchText;
        if (!matchCase)
        {
            text = text.toLowerCase();
            what = what.toLowerCase();
        }
        int at;
        if (searchForward)
        {
            // Searching from the selection end skips the match that is already selected, so
            // repeated searches move on.
            at = text.indexOf(what, textComponent.getSelectionEnd());
            if (at < 0 && wrapAround)
            {
                // Wraps to the first match in the whole text.
                at = text.indexOf(what);
            }
        }
        else
        {
            // One before the selection start keeps the selected match from being found again. At
            // the start of the text this gives -1 and finds nothing.
            at = text.lastIndexOf(what, textComponent.getSelectionStart() - 1);
            if (at < 0 && wrapAround)
            {
                at = text.lastIndexOf(what);
            }
        }
        if (at < 0)
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // Takes the focus so that the selection shows.
        textComponent.requestFocusInWindow();
        textComponent.select(at, at + what.length());
    }
}

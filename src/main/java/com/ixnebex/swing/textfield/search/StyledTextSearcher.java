package com.ixnebex.swing.textfield.search;

import javax.swing.text.JTextComponent;

/**
 * Searches the text of a styled document (a text pane); the styles play no part.
 */
public class StyledTextSearcher extends PlainTextSearcher
{
    /**
     * Nothing is overridden: the search runs over getText() as in PlainTextSearcher.
     */
    public StyledTextSearcher(JTextComponent textComponent)
    {
        super(textComponent);
    }
}

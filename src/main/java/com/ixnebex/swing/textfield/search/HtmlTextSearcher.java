package com.ixnebex.swing.textfield.search;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Highlights every match of the search text within content runs of an HTML document, skipping tag
 * markup.
 */
public class HtmlTextSearcher implements TextDocumentSearcher
{
    private static final DefaultHighlighter.DefaultHighlightPainter HIGHLIGHT_PAINTER =
            new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);

    private JTextComponent textComponent;

    public HtmlTextSearcher(JTextComponent textComponent)
    {
        this.textComponent = textComponent;
    }


    @Override
    public void search(boolean matchCase, boolean searchForward, String searchText, boolean wrapAround)
    {
        Highlighter highlighter = textComponent.getHighlighter();
        //look for the search text in each section of the HTML document that isn't a tag
        HTMLDocument htmlDocument = (HTMLDocument) textComponent.getDocument();

        // The text is compiled as a regular expression, so metacharacters take effect. The
        // direction (searchForward) and wrapAround have no effect here because every match is
        // highlighted.
        Pattern pattern = matchCase ? Pattern.compile(searchText)
                : Pattern.compile(searchText, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        int findCount = 0;

        // Only CONTENT runs are visited, so matches spanning two runs are not found.
        HTMLDocument.Iterator it = htmlDocument.getIterator(HTML.Tag.CONTENT);
        while (it.isValid())
        {
            try
            {
                // check to see if the content text contains the search text.
                String content_txt = htmlDocument.getText(it.getStartOffset(), (it.getEndOffset() - it.getStartOffset()));

                Matcher matcher = pattern.matcher(content_txt);
                try
                {

                    while (matcher.find())
                    {
                        // Match offsets are relative to the run, so the run's start offset is
                        // added to get document positions.
                        highlighter.addHighlight(it.getStartOffset() + matcher.start(), it.getStartOffset() + matcher.end(), HIGHLIGHT_PAINTER);
                        findCount++;
                    }

                }
                catch (BadLocationException blEx)
                {
                    throw blEx;
                }


            }
            catch (BadLocationException ex)
            {
                //ignore
            }
            // Advances even when a run fails, so one bad location never stops the whole search.
            it.next();
        }

    }
}

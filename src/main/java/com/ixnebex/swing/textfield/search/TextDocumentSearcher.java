/*
 * Single-method contract for searching a document's text, with options for case, direction and
 * wraparound.
 */
package com.ixnebex.swing.textfield.search;

public interface TextDocumentSearcher
{
    void search(boolean matchCase, boolean searchForward, String searchText, boolean wrapAround);
}

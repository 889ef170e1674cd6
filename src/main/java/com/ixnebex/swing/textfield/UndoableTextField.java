package com.ixnebex.swing.textfield;

import com.ixnebex.command.CommandManager;

import javax.swing.text.Document;

/**
 * An interface for JTextFields and derivatives to support CommandManager undo and redo.
 */
public interface UndoableTextField
{
    /**
     * The plain document that UndoableDocument wraps and edits.
     */
    Document getDocument();
    /**
     * Receives the insert and remove commands so they can be undone and redone.
     */
    CommandManager getCommandManager();
}

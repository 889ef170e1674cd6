/*
 * Document wrapper for an UndoableTextField. insertString and remove create InsertTextCommand and
 * RemoveTextCommand objects with the field's CommandManager and the wrapped document. Every other
 * method passes straight through to the wrapped document. The command objects are not kept, so
 * whatever they do to the text happens inside their constructors.
 */
package com.ixnebex.swing.textfield;

import com.ixnebex.command.InsertTextCommand;
import com.ixnebex.command.RemoveTextCommand;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public class UndoableDocument implements Document
{
    /**
     * The real document that all reads, listeners and properties go to.
     */
    private Document document;
    private UndoableTextField textField;

    public UndoableDocument(UndoableTextField textField)
    {
        this.textField = textField;
        // Captured once here, so later calls keep using this document even if the field's document
        // is replaced afterward.
        document = this.textField.getDocument();
    }

    @Override
    public int getLength()
    {
        return document.getLength();
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException
    {
        // The command gets the wrapped document, not this wrapper, so its edit does not come back
        // through these overrides.
        new RemoveTextCommand(textField.getCommandManager(), document, offset, length);
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        // The attribute set is handed to the command unchanged, with the wrapped document as the
        // target.
        new InsertTextCommand(textField.getCommandManager(), document, offset, str, a);
    }

    @Override
    public void render(Runnable r)
    {
        document.render(r);
    }

    @Override
    public String getText(int offset, int length) throws BadLocationException
    {
        return document.getText(offset, length);
    }

    @Override
    public void addDocumentListener(DocumentListener listener)
    {
        // Listeners attach to the wrapped document, so they are notified of the edits the commands
        // make there.
        document.addDocumentListener(listener);
    }

    @Override
    public void removeDocumentListener(DocumentListener listener)
    {
        document.removeDocumentListener(listener);
    }

    @Override
    public void addUndoableEditListener(UndoableEditListener listener)
    {
        // Undoable-edit listeners also sit on the wrapped document, alongside the
        // CommandManager-based undo.
        document.addUndoableEditListener(listener);
    }

    @Override
    public void removeUndoableEditListener(UndoableEditListener listener)
    {
        document.removeUndoableEditListener(listener);
    }

    @Override
    public Element getDefaultRootElement()
    {
        return document.getDefaultRootElement();
    }

    @Override
    public Element[] getRootElements()
    {
        return document.getRootElements();
    }

    @Override
    public Position getEndPosition()
    {
        return document.getEndPosition();
    }

    @Override
    public Position getStartPosition()
    {
        return document.getStartPosition();
    }

    @Override
    public Position createPosition(int offs) throws BadLocationException
    {
        return document.createPosition(offs);
    }

    @Override
    public void getText(int offset, int length, Segment txt) throws BadLocationException
    {
        document.getText(offset, length, txt);
    }

    @Override
    public Object getProperty(Object key)
    {
        return document.getProperty(key);
    }

    @Override
    public void putProperty(Object key, Object value)
    {
        // Properties are stored on the wrapped document, so this wrapper and the wrapped document
        // see the same values.
        document.putProperty(key, value);
    }
}

/*
 * Inserts a string with attributes into a Swing text document as an undoable command: constructing
 * it runs the insert through the given CommandManager, and undo removes the same number of
 * characters at the same offset. A BadLocationException makes either method return false instead
 * of propagating.
 */
package com.ixnebex.command;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * An InsertTextCommand represents an insert Operation on a text editor.
 */
public class InsertTextCommand extends Command {
    
    
    //CommandManager invoking this command
    private CommandManager commandManager;
    
    //model being effected
    private Document document;
    
    //offset in document to insert text
    private int offset;
    
    //text being inserted    
    private String text;
    
    private AttributeSet attributes;
    
    
    public InsertTextCommand() {
    }
    
    
    public InsertTextCommand(CommandManager commandManager, Document document, 
                             int offset, String text, AttributeSet attributes)
    {
        this.commandManager = commandManager;       
        this.document = document;
        this.offset = offset;
        this.text = text;
        this.attributes = attributes;
        
                
        // Must stay after the field assignments, since invokeCommand calls doCommand right away; a
        // false result makes the manager clear its undo stack.
        commandManager.invokeCommand(this);
    }
    
    
    public boolean doCommand() {
        boolean success = true;
        
        try {
            document.insertString(offset, text, attributes);
        }
        catch (BadLocationException e) {
            success = false;
        }
        
        return success;
    }
    
    public boolean undoCommand() {
        boolean success = true;
        
        try {
            // Inserting "abc" at offset 5 is undone by removing 3 characters from offset 5.
            document.remove(offset, text.length());
        }
        catch (BadLocationException e) {
            success = false;
        }
        
        return success;
    }
    
    
    public String getCommandMessage() {
        return null;
    }
    
    
}

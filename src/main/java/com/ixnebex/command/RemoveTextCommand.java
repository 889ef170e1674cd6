/*
 * Removes a range of characters from a Swing text document as an undoable command; the constructor
 * runs it at once through the given CommandManager. doCommand first copies the text to be removed,
 * and undo inserts that copy back at the same offset.
 */
package com.ixnebex.command;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A RemoveTextCommand represents an remove Operation on a text editor.
 */
public class RemoveTextCommand extends Command {
    
    
    //CommandManager invoking this command
    private CommandManager commandManager;
    
    //model being effected
    private Document document;
    
    //offset in document to remove from
    private int offset;
    
    //number of characters to remove from document
    private int length;
    
    //text being removed
    private String removedText;
    
    
    public RemoveTextCommand(CommandManager commandManager, Document document, int offset, int length) {
        this.commandManager = commandManager;
        this.document = document;
        this.offset = offset;
        this.length = length;
                
        commandManager.invokeCommand(this);
    }
    
    
    public boolean doCommand() {
        boolean success = true;
        
        try {
            // The text is read before removal because afterwards it is gone; removing 4 characters
            // at offset 2 of "abcdefgh" saves "cdef".
            removedText = document.getText(offset, length);
        }
        catch (BadLocationException e) {
            success = false;
        }
        
        try {
            document.remove(offset, length);
        }
        catch (BadLocationException e) {
            success = false;
        }
        
        return success;
    }
    
    public boolean undoCommand() {
        
        boolean success = true;
        
        try {
            if (removedText != null) {
                // Reinserted with null attributes, so any original styling of the range is not
                // restored; removedText stays null if getText failed or do never ran, and undo
                // then returns false.
                document.insertString(offset, removedText, null);
            }
            else {
                success = false;
            }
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

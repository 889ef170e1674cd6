package com.ixnebex.command;

import javax.swing.undo.UndoableEdit;

/**
 * This class is a Place Holder class for Undoable Edits.
 */
public class UndoableEditCommand extends Command {

        
    
    public UndoableEditCommand(CommandManager commandManager, UndoableEdit undoableEdit)
    {
    }

    
    public boolean doCommand()
    {
        // Returning false makes invokeCommand clear the undo stack.
        return false;
    }
    
    
    public boolean undoCommand()
    {
        return false;
    }
    
    
    public String getCommandMessage()
    {
        return null;
    }
    
}

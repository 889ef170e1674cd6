package com.ixnebex.command;

/**
 * Invoking an UndoMarkerCommand makes the CommandManager undo the most
 * recent command.
 * 
 * @see CommandManager
 */
public class UndoMarkerCommand extends Command implements Undo {


    /**
     * Constructor for the UndoMarker.
     */
    public UndoMarkerCommand()
    {
        // Invoking this marker undoes the most recent command; the marker itself is never stored.
        cmdManager.invokeCommand(this);
    }


    /**
     * Constructor for the UndoMarker.
     * @param commandManager The CommandManager
     */
    public UndoMarkerCommand(CommandManager commandManager)
    {
        commandManager.invokeCommand(this);
    }


    /**
     * Not supported for an UndoMarker; always throws.
     */
    public boolean doCommand()
    {
        // The CommandManager intercepts Undo instances before doCommand, so this method is never
        // reached through it.
        throw new javax.help.UnsupportedOperationException();
    }


    /**
     * Not supported for an UndoMarker; always throws.
     */
    public boolean undoCommand()
    {
        throw new javax.help.UnsupportedOperationException();
    }


    /**
     * The command message is used to tell the user what the last CUD
     * operation did.
     */
    public String getCommandMessage()
    {
        return null;
    }

}

package com.ixnebex.command;

/**
 * Invoking a RedoMarkerCommand makes the CommandManager redo the most
 * recently undone command.
 */
public class RedoMarkerCommand extends Command implements Redo
{
	//Interface Command implementation
	
    /**
    * Constructor for the Redo Marker.
    */
	public RedoMarkerCommand() {
		// This marker is never stored; invoking it makes the CommandManager redo and return before
		// doCommand is called.
		cmdManager.invokeCommand(this);
	}


    /**
    * Constructor for the Redo Marker.
    * @param commandManager The CommandManager
    */
	public RedoMarkerCommand(CommandManager commandManager) {
		commandManager.invokeCommand(this);
	}


    /**
    * Not supported for a Redo Marker.
    * @throws UnsupportedOperationException always
    */
	public boolean doCommand() {
		// The CommandManager intercepts Redo instances, so this method is never reached through
		// invokeCommand.
		throw new UnsupportedOperationException();
	}


    /**
    * Not supported for a Redo Marker.
    * @throws UnsupportedOperationException always
    */
	public boolean undoCommand() {
		throw new UnsupportedOperationException();
	}


    /**
    * Get the Command message for a Redo Marker.
    * @return Return a null string.
    */
	public String getCommandMessage() {
		return null;
	}
	
}

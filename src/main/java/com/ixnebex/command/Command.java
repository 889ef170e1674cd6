package com.ixnebex.command;

/**
 * Abstract class for all command objects. Command has two capabilities: Do and Undo.
 * Commands are managed by their respective CommandManager.
 */
public abstract class Command {

   /**
    * Command manager associated with this command object
    */
   public static final CommandManager cmdManager = CommandManager.getInstance();

   /**
    * Executes task
    * @return true if command successfully executed,
    * false otherwise.
    */
   public abstract boolean doCommand();

   /**
    * Reverses this command.
    * @return true if command successfully undone,
    * false otherwise.
    */
   public abstract boolean undoCommand();

   /**
    * Gets an appropriate message for the class of command. For example,
    * when a command to create a new manager is done, that command would/should
    * store the attributes of the new manager and be able to create a message
    * describing what attributes the new manager has
    */
   public abstract String getCommandMessage();
   
   
}

package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.event.CommandListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The CommandManager manages any number of Command objects. 
 * 
 * There is one global instance, plus one instance per key object obtained
 * through getInstance(Object).
 * The CommandManager keeps Undo/Redoable stacks of commands.
 * 
 * @see Command
 */
public class CommandManager
{
    /** CommandManagers per key object, weakly keyed */
    private static Map instances = new WeakHashMap();

    /** maximum size of undo list */
    private int undoLimit = 100;

    private LinkedList undoStack;
    private LinkedList redoStack;
    private List listeners;


    /**
     * The global instance is separate from the keyed instances in the map.
     */
    private static CommandManager instance;
    
    /**
     * Constructor for the CommandManager.
     */
    private CommandManager() {
        super();

        undoStack = new LinkedList();
        redoStack = new LinkedList();

        listeners = new ArrayList();
    }


    /**
     * Get the globals CommandManager.
     * @return The CommandManager.
     */
    public static synchronized CommandManager getInstance() {
    	if (instance == null) {
    		instance = new CommandManager();
    	}
        return instance;
    }


    /**
     * Get the CommandManager for the given key object, creating it if needed.
     * @param iCom just used as an identitfier
     * @return The CommandManager
     */
    public static synchronized CommandManager getInstance(Object iCom)
    {
        CommandManager rval = (CommandManager)instances.get(iCom);

        if(rval == null)
        {
            rval = new CommandManager();
            // Weak keys let an instance be dropped once its key object becomes unreachable
            // elsewhere.
            instances.put(iCom,rval);
        }

        return rval;
    }


    /**
     * Invoke a Command command.
     * Undo and Redo markers trigger an undo or redo; any other command
     * is done and, on success, added to the undo stack.
     * @param command The command requested.
     */
    public void invokeCommand(Command command)
    {
        // hook undo / redo 
        if (command instanceof Undo)
        {
            undo();
            return;
        }
        else if (command instanceof Redo)
        {
            redo();
            return;
        }

        // try and do this guy.
        if (command.doCommand())
        {
            addToUndoStack(command);
        }
    
        // commands couldn't be done for some reason.  Clear the q of commands.
        else
        {
            // A failed command clears all undo history, and no entry is pushed.
            undoStack.clear();
            notifyCommandAdded();
        }
        
        // if there are any messages then show them
        showCommandMessage(command);
            
        // a new command invalidates the redo stack
        if (redoStack.size() > 0)
        {
            // Cleared after any non-marker command, whether it succeeded or failed.
            redoStack.clear();
        }
    }

    // undo the most recent command and move it to the redo stack
    private void undo() {
        if (undoStack.size() > 0) {
            Command command = (Command)undoStack.removeFirst();

            // The result of undoCommand is ignored; the command moves to the redo stack anyway.
            command.undoCommand();
            redoStack.addFirst(command);

            notifyRedoAdded();
        }
    }


    // redo the most recently undone command and move it back to the undo stack
    private void redo() {
        if (redoStack.size() > 0) {
            Command command = (Command)redoStack.removeFirst();
            
            // Redo calls doCommand again, so commands must allow it to run repeatedly;
            // WorldPointCommand relies on this.
            command.doCommand();

            showCommandMessage(command);
            
            addToUndoStack(command);
        }
    }


    /**
     * Utility method to clear the Q of all content.
     */
    public void clear() {
        // Listeners are not notified here.
        undoStack.clear();
        redoStack.clear();
    }


    private void addToUndoStack(Command command) {
        // The head of the list is the most recent command, and the oldest is dropped once more
        // than 100 are held.
        undoStack.addFirst(command);

        if (undoStack.size() > undoLimit) {
            undoStack.removeLast();
        }

        notifyCommandAdded();
    }


    private void showCommandMessage(Command command)
    {
        String commandMessage = command.getCommandMessage();
        
        if (commandMessage != null && Browser.getBrowserFrame() != null &&
            Browser.getBrowserFrame().getMessagesView() != null)
        {
            Browser.getBrowserFrame().getMessagesView().addMessage(commandMessage);
        }
    }


    private void notifyCommandAdded() {
        int undoStackSize = undoStack.size();
        int redoStackSize = redoStack.size();

        for (int i = 0; i < listeners.size(); i++) {
            ((CommandListener)listeners.get(i)).commandAdded(undoStackSize, redoStackSize);
        }
    }


    private void notifyRedoAdded() {
        int undoStackSize = undoStack.size();
        int redoStackSize = redoStack.size();

        for (int i = 0; i < listeners.size(); i++) {
            ((CommandListener)listeners.get(i)).redoAdded(undoStackSize, redoStackSize);
        }
    }


    public void addCommandListener(CommandListener commandListener) {
        if (commandListener == null) {
            return;
        }

        listeners.add(commandListener);
    }


    public void removeCommandListener(CommandListener commandListener) {
        if (commandListener == null) {
            return;
        }

        listeners.remove(commandListener);
    }
}

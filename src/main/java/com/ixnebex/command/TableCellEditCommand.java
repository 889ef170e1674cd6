package com.ixnebex.command;

import javax.swing.table.TableModel;

/**
 * This class represents the command for editing a cell in a table.
 */
public class TableCellEditCommand extends Command {

    //CommandManager invoking this command
    private CommandManager commandManager;


    //old value of cell
    private Object oldValue;


    //new value of cell
    private Object newValue;


    //row that contains cell to edit
    private int row;


    //column that contains cell to edit
    private int column;


    //TableModel containg the cell to edit
    private TableModel model;


    public TableCellEditCommand(CommandManager commandManager,
                                TableModel model,
                                Object oldValue,
                                Object newValue,
                                int row,
                                int column)
    {
        this.commandManager = commandManager;
        this.model = model;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.row = row;
        this.column = column;

        //add this command to the commandqueue
        commandManager.invokeCommand(this);
    }


    public boolean doCommand()
    {
        boolean success = true;

        // row and column index the model, not the view, so any sorting or filtering has to be
        // applied by the caller.
        model.setValueAt(newValue, row, column);
        return success;
    }


    public boolean undoCommand()
    {
        boolean success = true;


        // Restores the value given at construction, not the value read from the model at that
        // moment.
        model.setValueAt(oldValue, row, column);
        return success;
    }


    public String getCommandMessage()
    {
        return null;
    }
}

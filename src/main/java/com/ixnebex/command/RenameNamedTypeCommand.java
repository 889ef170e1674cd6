package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import hec.lang.NamedType;

/**
 * The RenameNamedTypeCommand class renames any NamedType.
 */
public class RenameNamedTypeCommand extends Command {

    //NamedType to rename
    private NamedType namedType;


    //original name of namedType
    private String originalName;
    
    //new name for namedType
    private String name;

    //original description for namedType
    private String originalDescription;
    
    //new description for namedType
    private String description;

    
    /**
     * The constructor for RenameNamedTypeCommand.
     * @param namedType The NamedType to rename.  NOTE:namedType cannot be null.
     * @param name The new name for the namedType.  NOTE:name cannot be null.
     * @param description The new description for the namedType.  Can be null.
     */
    public RenameNamedTypeCommand(NamedType namedType, String name, String description)
    {
        this.namedType = namedType;
        this.name = name;
        this.description = description;

        // put this command on the CommandManager queue and go
        cmdManager.invokeCommand(this);
    }


    /**
     * Do a RenameNamedTypeCommand.
     * Set the name and description of the NamedType.
     * @return Return true for success.
     */
    public boolean doCommand() {
        // Original values are read on every run, so a redo after an undo captures the state that
        // undo restored.
        originalName = namedType.getName();
        originalDescription = namedType.getDescription();

        // rename the object and description
        namedType.setName(name);
        namedType.setDescription(description);
        namedType.setModified(true);

        return true;
    }


    /**
     * Undo the RenameNamedTypeCommand.
     * @return Return true for success.
     */
    public boolean undoCommand() {
        // The current values are saved as the new ones, so a later redo reapplies them.
        name = namedType.getName();
        description = namedType.getDescription();

        // rename the object and description
        namedType.setName(originalName);
        namedType.setDescription(originalDescription);
        namedType.setModified(true);
        
        //log message for user
        Object[] objs = new Object[2];
        // Both the message and the log entry use the name before and after the change.
        objs[0] = name;
        objs[1] = namedType.getName();
        
        Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("Object.RenamedMessage").format(objs));

        return true;
    }


    /**
     * Return the message explaining to user what this command did.
     */
    public String getCommandMessage()
    {
        Object[] objs = new Object[2];
        objs[0] = originalName;
        objs[1] = namedType.getName();
        
        return BrowserI18n.getI18n("Object.RenamedMessage").format(objs);
    }
}

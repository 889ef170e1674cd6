package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.StreamAlignmentContainer;

/**
 * This Command opens a stream alignment file as a StreamAlignmentContainer Manager.
 */
public class OpenStreamAlignmentCommand extends Command
{
    private RmaFile file;
    
    //the XmlContainer for a stream alignment file 
    private StreamAlignmentContainer container;
    
    //active project
    private Project project;
    
    
    /**
    * The constructor for Open StreamAlignment Command.
    * @param file 
    */
    public OpenStreamAlignmentCommand(RmaFile file)
    {
        // The file is set before invoking, because doCommand runs inside the invokeCommand call
        // below.
        this.file = file;
        
        //put this guy on the command queue and go...
        cmdManager.invokeCommand(this);
    }
    
    
    /**
    * Do an Open StreamAlignment Command.
    * Create a new StreamAlignmentContainer Manager
    * @return Success indication.
    */
    public boolean doCommand()
    {
        container = new StreamAlignmentContainer();
        container.setFile(file);
        container.readData();
        
        // The project is stored so undo removes the container from the same project it was added
        // to.
        project = Project.getCurrentProject();
        project.addManager(container);
        
        Browser.getBrowserFrame().displayManager(container);
        
        return true;        
    }
    
    
    /**
    * Undo the Command command.
    * Remove the StreamAlignmentContainer Manager, and save it if modified.
    * @return Return true for success.
    */
    public boolean undoCommand()
    {
        if (project.removeManager(container))
        {
            Browser.getBrowserFrame().removeManagerFromAllMaps(container);
        }
        
        // Modified data is saved after removal, so it is written to file rather than lost.
        if (container.isModified())
            container.saveData();
            
        return true;
    }
    
    
    /**
    * Get the Command message for Open StreamAlignment Command.
    * @return Return a null string.
    */
    public String getCommandMessage()
    {
        System.out.println("getCommandMessage: TODO Implement me");
        return null;
    }

}

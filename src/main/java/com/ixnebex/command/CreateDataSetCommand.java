/*
 * Creates a time-series data set manager in a project as an undoable step: doCommand builds the
 * file path, has the project create the manager, attaches the file, registers it and saves it,
 * while undoCommand removes it from the project and from the browser's maps. The constructor only
 * stores its arguments, and getCommandMessage reads the data set that doCommand set, so it gives a
 * message only after a do.
 */
package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.TSDataSet;

import java.io.File;

import rma.util.RMAIO;

/**
 * This Command creates a TSDataSet Manager.
 */
public class CreateDataSetCommand extends Command
{

    private Project project = null;
    private TSDataSet dataSet = null;
    /////////////////////////////////////////////////////////////////////////
    
    
    String name;
    String description;
    String directory;
    
    /**
     * The constructor for CreateDataSetCommand
     * @param project
     * @param name
     * @param description
     * @param directory
     */
    public CreateDataSetCommand(Project project, String name, String description, String directory)
    {
    	this.project = project;
    	this.name = name;
    	this.description = description;
    	this.directory = directory;
    }
    
    public boolean undoCommand()
    {

        // Both are null-checked, so an undo before any do leaves everything untouched yet still
        // reports success.
        if (project != null && dataSet != null)
        {
            if (project.removeManager(dataSet))
            {
                Browser.getBrowserFrame().removeManagerFromAllMaps(dataSet);
            }
        }

        return true;
    }
    
    
    public String getCommandMessage()
    {
        Object[] objs = new Object[2];
        objs[0] = dataSet.getName();
        objs[1] = dataSet.getFile().getParent();

        return BrowserI18n.getI18n("TSDataSet.Created").format(objs);
    }
    
    
    public boolean doCommand()
    {
    	// With directory "data", a converted name "flow" and extension text "ext", this gives
    	// "data" plus separator plus "flow", then "flow.ext" on the end; the check below compares
    	// against the extension without its dot.
    	String shortFileName = directory + File.separator + RMAIO.userNameToFileName(name);    
                
        //add the file extension if not already present
        String dset = BrowserI18n.getI18n("TSDataSet.File").getText();
        if (!shortFileName.endsWith(dset))
        {
            shortFileName += ("." + dset);
        }
            
        RmaFile file = FileManagerImpl.getFileManager().getFile(shortFileName);
        
        dataSet = (TSDataSet)project.createManager(TSDataSet.class.getName(), name, description);

        dataSet.setFile(file);
        project.addManager(dataSet);
        dataSet.saveData();

        // Returns true after creating the data set, so the CommandManager pushes this
        // command onto the undo stack.
        return true;
    }
    
	public TSDataSet getTSDataSet()
	{
		return dataSet;
	}
}

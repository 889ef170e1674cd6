package com.ixnebex.command;

import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.WorkingSetManager;

/**
 * Working set command.
 */
public class WorkingSetCommand extends CreateManagerCommand {
    /**
     * Constructor for user specified name, description and directory location
     * to store the file.
     * @param p the project associated with this command
     * @param name the name of the working set
     * @param des the description of the working set
     * @param dir the directory to save the working set
     */
    public WorkingSetCommand(Project p, String name, String des, RmaFile dir) {
        // Only the extension and manager class differ from the base command.
        super(p, name, des, dir);
    }

    /**
     * ws
     */
    public String getExtension()
    {
        // Appended to the file name when the user-supplied name does not already end with it.
        return "ws";
    }

    public String getManagerClass()
    {
        return WorkingSetManager.class.getName();
    }

    public String getManagerType()
    {
        return "WorkingSetManager";
    }

}

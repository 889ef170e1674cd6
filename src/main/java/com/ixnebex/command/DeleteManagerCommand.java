package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;

import hec.map.MapObjectInterface;

import java.io.File;
import java.util.List;

/**
 * Deletes Manager objects.
 */
public class DeleteManagerCommand extends Command {
    protected Manager _mgr;
    protected boolean _deleted;

    /**
     * Constructor for Delete Manager object.
     * @param mgr the manager to delete
     */
    public DeleteManagerCommand(Manager mgr) {
        _mgr = mgr;
        // Deletion runs immediately on construction.
        cmdManager.invokeCommand(this);
    }

    /**
     * Deletes the manager from the project directory and removes any references to the manager.
     * @return false
     */
    public boolean doCommand()
    {
        if (_mgr == null)
        {
            return false;
        }

        // Subclasses can veto deletion, for example when other managers depend on this one.
        if (!okToDeleteManager())
        {
            return false;
        }

        // The project is read before removal because removing the manager may clear its link to
        // the project.
        Project project = _mgr.getProject();

        if (project != null)
        {
           project.removeManager(_mgr);
        }

        if (_mgr instanceof MapObjectInterface)
        {
        	List mapList = Browser.getBrowserFrame().getMapSchematicList();

        	for (int i = 0; i < mapList.size();++i)
            {
              MapSchematic frame = (MapSchematic)mapList.get(i);
              // Only schematics that draw this manager are changed and repainted.
              if(frame.getMapPanel().findGlyphForMapObject((MapObjectInterface)_mgr) != null)
              {
              frame.getMapPanel().removeManagerMap((MapObjectInterface)_mgr);

              //repaint map
              frame.getMapPanel().paintMap();
              }
            }
        }

        boolean updatedProject = false;

        // Delete managers file

        if ((project != null)&&(project.removeFileOnDelete(_mgr) ))
        {
          RmaFile file = _mgr.getFile();

          if (file != null)
            {
                // The project is saved only when the main file was actually deleted; backup
                // deletion does not affect this.
                updatedProject = file.delete();

                //delete backup files
                File backupFile = new File(file.getBackupPath() );
                if (backupFile.exists() )
                {
                    backupFile.delete();
                }
            }
        }

        // Set even when no file was removed, so the message reports the deletion.
        _deleted = true;

        // Save the project when the manager's file was deleted
        if (project != null)
        {
           if (updatedProject)
           {
              project.saveProject();
           }
        }

        postDeleteCleanup();

        // Returns false even after deletion.
        return false;
    }

    /**
      *is manager in state to be deleted-this can include checking parent or other managers
      * @returns true if ok
      */
    protected boolean okToDeleteManager()
    {
      return true;
    }

    /**
      *Cleanup called after a manager is deleted.
      */
     protected void postDeleteCleanup()
     {

     }


    /**
     * Undo is not supported.
     * @return false
     */
    public boolean undoCommand()
    {
        return false;
    }

    public String getCommandMessage()
    {
        if (_deleted)
        {
            return BrowserI18n.getI18n("Manager.DeletedMessage").format(_mgr);
        }
        else
        {
            // An empty message is returned when the manager was null or deletion was vetoed.
            return "";
        }
    }

}

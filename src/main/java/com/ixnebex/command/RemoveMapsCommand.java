package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Project;

import hec.map.MapIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * A RemoveMapsCommand removes one or more MapIdentifier from the 
 * Project.
 */
public class RemoveMapsCommand extends Command
{

    private MapIdentifier[] maps;
    private MapIdentifier[] removedMaps;
    
    /////////////////////////////////////////////////////////////
    private Project project = null;



    /**
    * The constructor for RemoveMapsCommand.
    * @param maps An array of MapIdenifiers
    * @param project The Project
    */
    public RemoveMapsCommand(MapIdentifier[] maps, Project project)
    {
        this.maps = maps;
        this.project = project;
    }

    
    /**
    * Do the Remove Maps Command.
    * @return Return success/failure flag.
    */
    public boolean doCommand()
    {
        if (maps != null && project != null)
        {
            List mapSchematicList = Browser.getBrowserFrame().getMapSchematicList();
            int i, j;

            List removedMapList = new ArrayList();

            for (i = 0; i < maps.length; i++)
            {
                // Only maps the project actually removed are recorded, so undo restores those maps
                // and no others.
                if (project.removeMap(maps[i]))
                {
                    for (j = 0; j < mapSchematicList.size(); j++)
                    {
                        ((MapSchematic) mapSchematicList.get(j)).getMapPanel().removeMap(maps[i]);
                    }

                    removedMapList.add(maps[i]);
                }
                
                else
                {
                    System.out.println("removeMap:failed to remove map " + maps[i] + " from Project");
                }
            }    

            // Stays null when maps or project was null; undo then returns false, and
            // getCommandMessage and allMapsRemoved would throw.
            removedMaps = new MapIdentifier[removedMapList.size()];
            removedMapList.toArray(removedMaps);
        }

        return true;    
    }
    
    
    /**
    * Undo the Remove Maps Command.
    * @return Return success/failure flag.
    */
    public boolean undoCommand()
    {
        if (removedMaps == null)
        {
            return false;
        }

        for (int i = 0; i < removedMaps.length; i++)
        {
            if (removedMaps[i] != null)
            {
                // Maps are re-added to the project only; the map panels they were removed from are
                // not updated here.
                project.addMap(removedMaps[i]);
            }
        }

        return true;
    }
    
    
    /**
    * Get the message display in the Log.
    * @return Return the message for the Log.
    */
    public String getCommandMessage()
    {
        // One removed map gets a message naming it and the project; any other count, including
        // zero, gets the count message.
        if (removedMaps.length == 1)
        {
            Object[] objs = new Object[2];
            objs[0] = removedMaps[0];
            objs[1] = project.getName();

            return BrowserI18n.getI18n("Browser.MapRemovedMessage").format(objs);
        }
        else
        {
            String mapCount = String.valueOf(removedMaps.length);

            return BrowserI18n.getI18n("Browser.MapsRemovedMessage").format(mapCount);
        }
    }
    
    
    /**
    * @return whether or not all maps were removed from the Project.
    */
    public boolean allMapsRemoved()
    {
        return (removedMaps.length == maps.length);
    }
}

package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.model.Manager;

import hec.map.WorldPt;

import java.util.List;

/**
 * This class represents a WorldPoint Command for the MapSchematic.
 */

public class WorldPointCommand extends Command
{ 
    /** The WorldPoint */
    private WorldPt point = null;
    /** The new WorldPoint */
    private WorldPt newPoint = new WorldPt();
    /** The old WorldPoint */
    private WorldPt oldPoint = new WorldPt(); 
    /** The MapManager that has a WorldPoint */
    private Manager manager = null;
    /** Boolean indication first execution of doCommand */
    private boolean firstRun = true;
 
 
    /**
    * The constructor for a WorldPointCommand
    * @param manager The manager
    * @param point An existing WorldPoint to change
    * @param oldPoint The old WorldPoint
    * @param newPoint The new WorldPoint
    */ 
    public WorldPointCommand(Manager manager, WorldPt point, WorldPt oldPoint, WorldPt newPoint) {
        this.manager = manager;
        this.point = point;
        // Copies the coordinates into this command's own points, so later changes to the caller's
        // points do not alter undo or redo.
        this.newPoint.init(newPoint);
        this.oldPoint.init(oldPoint);
    }

    /**
    * Undo the WorldPointCommand.
    * @return Return true for success.
    */
    public boolean undoCommand() {     
        point.init(oldPoint);
        manager.setModified(true);
        // Every map showing this manager is repainted so the restored position becomes visible.
        List map = Browser.getBrowserFrame().getMapSchematicsContainingManager(manager);
        for (int i = 0; i < map.size(); i++)
            ((MapSchematic) map.get(i)).paintMap();
        return true;
    }


    /**
    * Get the Command message for WorldPointCommand.
    * @return Return an empty String.
    */
    public String getCommandMessage() {
        return "";
    }


    /**
    * Do a WorldPointCommand
    * @return Return true for success.
    */
    public boolean doCommand()
    {
        // The first run only marks the manager modified, because the point already holds the new
        // value when the command is invoked; later runs are redos and reapply newPoint.
        if (firstRun)
        {
            manager.setModified(true);
            firstRun = false;
            return true;
        }
        
        point.init(newPoint);
        manager.setModified(true);

        return true;
    }
}

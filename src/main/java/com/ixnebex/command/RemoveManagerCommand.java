package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;

import hec.map.MapObjectInterface;

import java.util.List;

/**
 * A RemoveManagerCommand removes a Manager from the Project.
 */
public class RemoveManagerCommand extends Command {

	private Manager manager;

	private boolean wasModified;
	
	/**
	 * Constructor
	 * 
	 * @param manager
	 *            The Manager to remove from the Project.
	 */
	public RemoveManagerCommand(Manager manager) {
		this.manager = manager;

		cmdManager.invokeCommand(this);
	}

	/**
	* Remove the selected Manager object.
     * Remove the associated MapObject from the MapPanels.
	* @return Return true for success.
	*/
	public boolean doCommand() {

		Project thisProject = manager.getProject();
		// The project's modified flag is recorded before the removal changes it, so undo can
		// restore it.
		wasModified = thisProject.isModified();
		thisProject.removeManager(manager);

		// is it a map object
		if (manager instanceof MapObjectInterface) {
			List mapSchematicList = Browser.getBrowserFrame()
					.getMapSchematicList();

			for (int i = 0; i < mapSchematicList.size(); i++)
				((MapSchematic) mapSchematicList.get(i)).getMapPanel()
						.removeManagerMap(	(MapObjectInterface) manager);
		}
			
		return true;
	}

	/**
	* Undo the selected Remove Command.
     * Add the Manager back to the Project.
	* @return Return true for success.
	*/
	public boolean undoCommand() {
		Project thisProject = manager.getProject();
		thisProject.addManager(manager);
		// A project that was clean before the removal is marked clean again; the manager is not
		// re-added to the map panels.
		if(!wasModified)
			thisProject.setModified(false);

		return true;
	}

	/**
	* Get the message to be displayed in the Log after this operation is complete.
	* @return Return a message to display.
	*/
	public String getCommandMessage() {
		return BrowserI18n.getI18n("Manager.RemovedMessage").format(manager);
	}
    	
}

package com.ixnebex.command;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;

/**
 * A SaveManagerAsCommand instance represents the operation where
 * an existing manager data object is saved to a new file.
 */
public class SaveManagerAsCommand extends Command{
	
	//Manager being copied
	protected Manager _manager;
	
	//name of clone
	protected String _newName;
	
	//description of clone
	protected String _newDescription;
	
	//file to store XmlData of clone
	protected RmaFile _newFile;
	
	protected boolean _savedSuccessfully;
	
	protected Manager _newManager;
	
    /**
     * The constructor for a SaveManagerAsCommand
     * @param manager The Manager to be cloned.
     * @param newName The name of the clone.
     * @param newDescription The description of the clone.
     * @param newFile The RmaFile for the clone.
    */
	public SaveManagerAsCommand(Manager manager, String newName, String newDescription,
								RmaFile newFile)
	{
		_manager = manager;
		_newName = newName;
		_newDescription = newDescription;
		_newFile = newFile;
	}
	
    
    /**
     * Do the SaveManagerAsCommand
     * @return Always false
    */
	public boolean doCommand(){
		// A manager is created only if saving to the new file succeeded, and it is then loaded
		// from that file.
		if(_manager.saveData(_newFile))
		{
			_newManager = _manager.getProject().createManager(_manager.getClass().getName(), _newName, _newDescription);
			if(_newManager != null)
			{
				_newManager.setFile(_newFile);
				_newManager.readData();
				//Just to make sure that the New Manager is getting the name and description
				_newManager.setName(_newName);
				_newManager.setDescription(_newDescription);
				_manager.getProject().addManager(_newManager);
				if(_newManager.saveData())
				{
					_savedSuccessfully = true;
				}
			}
		}
		// Returning false keeps this command off the undo stack and makes the CommandManager clear
		// that stack.
		return false;
	}
	
	
    /**
     * Undo the command.
     * @return Always false
    */
	public boolean undoCommand()
	{
		return false;
	}
	
    /**
     * Get the Command message.
     * @return Return the message on success, otherwise null
    */
	public String getCommandMessage()
	{
		Object[] objs = new Object[2];
		objs[0] = _manager.getName();
		objs[1] = _newName;
		if(_savedSuccessfully)
			return  BrowserI18n.getI18n("Manager.SaveAsSuccessful").format(objs);
		else
			return null;
	}
}

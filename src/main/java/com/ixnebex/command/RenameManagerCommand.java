package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;

/**
 * Command to rename a Project Manager
 */
public class RenameManagerCommand extends Command {

	//Manager to rename
	protected Manager _manager;
	
	//new name for Manager
	protected String _newName;

	//new description for MAnager
	protected String _newDesc;

	//new file for Manager
	protected String _newFile;

	//original name for Manager
	protected String _origName;

	//original description for Manager
	protected String _origDesc;

	//original File for Manager
	protected String _origFile;


    /**
    * The constructor for RenameManagerCommand
    * @param	manager the Manager to be renamed
    * @param	newName the name it will have
    * @param	newDesc its description
    * @param	newFile   the path of its new file
    *
    */
	public RenameManagerCommand(Manager manager, String newName, String newDesc, String newFile) {
		_manager = manager;
		_newName = newName;
		_newDesc = newDesc;
		_newFile = newFile;

		// put this on the commands queue
		cmdManager.invokeCommand(this);
	}

    
    /**
    * Do the Renaming.
    * @return Return true for success.
    */
	public boolean doCommand() {
		// Subclass hook; undo calls only finishUndoCommand, never startUndoCommand.
		startCommand();

		_origName = _manager.getName();
		_origDesc = _manager.getDescription();
		// _origFile is stored as a path, so undo resolves it again through the file manager.
		_origFile = _manager.getFile().getAbsolutePath();
		RmaFile oldFile = _manager.getFile();
		_manager.setName(_newName);
		_manager.setDescription(_newDesc);
		RmaFile rf = FileManagerImpl.getFileManager().getFile(_newFile);
		_manager.setFile(rf);

		// ask the project for this managers Proxy
		ManagerProxy mpr = _manager.getProject().getManagerProxy(_manager);

		// and rename the proxy, too
		if (mpr != null) {
			mpr.setName(_newName);
			mpr.setDescription(_newDesc);
			mpr.setFile(rf);
		}

		// delete the old file once the data is in the new one
		if (_manager.saveData(rf) && !_origFile.equals(rf.getAbsolutePath()))
			oldFile.delete();

		_manager.setModified(true);

		_manager.getProject().setModified(true);
		
		//log message for user
		Object[] objs = new Object[2];
		objs[0] = _origName;
		objs[1] = _manager.getName();
		Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("Manager.RenamedMessage").format(objs));

		finishCommand();
		
		return true;
	}
	
	// subclasses may want to do something before command
	protected void startCommand() {
		
	}
	
	// subclasses may want to do something after command
	protected void finishCommand() {
		
	}


    /**
    * Undo the Command.
    * @return Return true for success.
    */
	public boolean undoCommand() {
		_newName = _manager.getName();
		_newDesc = _manager.getDescription();
		// The current values become the "new" values, so redo repeats the rename to them.
		_newFile = _manager.getFile().getAbsolutePath();

		_manager.setName(_origName);
		_manager.setDescription(_origDesc);
		RmaFile rf = FileManagerImpl.getFileManager().getFile(_origFile);
		_manager.setFile(rf);

		_manager.setModified(true);

		// ask the project for this managers Proxy
		ManagerProxy mpr = _manager.getProject().getManagerProxy(_manager);

		// and rename the proxy, too
		if (mpr != null) {
			mpr.setName(_origName);
			mpr.setDescription(_origDesc);
			mpr.setFile(rf);
		}

		//log message for user
		Object[] objs = new Object[2];
		objs[0] = _newName;
		objs[1] = _manager.getName();    
		Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("Manager.RenamedMessage").format(objs));

		finishUndoCommand();

		return true;
	}
	
	// subclasses may want to do something before undo
	protected void startUndoCommand() {
		
	}
	
	// subclasses may want to do something after undo
	protected void finishUndoCommand() {
		
	}
	

    /**
    * Get the message to display in the Log.
    * return Return a null String.
    */
	public String getCommandMessage() {
		System.out.println("getCommandMessage: TODO Implement me");
		
		return null;
	}

}

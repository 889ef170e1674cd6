package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.CopyDirProgress;
import com.ixnebex.io.CopyListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;
import com.ixnebex.model.SaveAsProjectCmd;
import com.ixnebex.ui.ProjectTree;
import com.ixnebex.ui.ProjectTreeNode;

import java.awt.EventQueue;
import java.io.FilenameFilter;
import java.util.List;

/**
 * The SaveProjectAsCommand makes a complete copy of the
 * project to a new directory.  All of the Manager objects
 * associated with the project are told that the project
 * was saved as the new project.
 */
	

public class SaveProjectAsCommand extends Command implements SaveAsProjectCmd, CopyListener
{

    /////////////////////////////////////////////////////////////////////////
    //Interface Command Implementation
    
    
    protected String _origName;
    protected String _origDesc;
    protected RmaFile _origFile;

	//the modified project
	protected Project _origProject;
	
	//the new empty Project to copy stuff to
	protected Project _saveAsProject;

	//copy of the original project file saved before copying
	protected RmaFile _saFile;
    
    // change to false in sub class to NOT automatically re-open saveas project
    protected boolean _openProject;
    	
	public SaveProjectAsCommand() {
		_openProject = true;
	}
	
	public SaveProjectAsCommand(Project origProject, Project saveAsProject) {
		
		// This constructor leaves _openProject false, so the copied project is not reopened
		// automatically.
		saveProjectAs(origProject, saveAsProject);
	}
	
	// interface SaveAsProjectCmd implementation
	public boolean saveProjectAs(Project origProject, Project saveAsProject) {
		boolean rval = false;

		if (origProject == null || saveAsProject == null)	
			return rval;
			
		// remember the original project state
		_origProject = origProject;
		_saveAsProject = saveAsProject;
		_origName = _origProject.getName();
		_origDesc = _origProject.getDescription();
		_origFile = _origProject.getProjectFile();

		// stick this guy on the CommandQ
		cmdManager.invokeCommand(this);

		// Always returns false, even after the command has been invoked.
		return rval;
	}
	
    /**
     * Do a SaveProjectAsCommand
	 * @return Return success/failure.
     */
    public boolean doCommand()
    {
		// save away the current project before we copy files, etc
		// must be in current state
		String saFileStr = _origFile.getAbsolutePath() + ".sa";
		_saFile = FileManagerImpl.getFileManager().getFile(saFileStr);
		_origProject.saveProject(_saFile);
		
		// close the original project
		if (Browser.getBrowserFrame().closeProjectAction(_origProject)) {
			// now copy folder and all its managed subfolders/files to new directory
			new CopyDirProgress( 10,
									_origProject.getProjectDirectory(),
									_saveAsProject.getProjectDirectory(),
	    							"Copying Project Directory",
	    							"Number of Files Copied",
	    							getExcludeFilter(),this);	
		}
		
    	return true;
    }
    
	// implementation of CopyListener interface
	public void copyFinished(int numCopies) {
		ProjectTree projTree = Browser.getBrowserFrame().getProjectTree();
		List managerList = _origProject.getManagerList();

		// Tell all the Managers that this Project is being saved as
		// a new directory.
		for (int i = 0; i < managerList.size(); i++) {
			((Manager) managerList.get(i)).projectSavedAs(_saveAsProject);
		}

		// make sure the node exists
		projTree.getProjectNode(_origProject);

		// load the copied sa file into the new project, keeping its
		// name, description and project file, then save it
		String newSAName = this._saFile.getName();
		String newParentPath = _saveAsProject.getProjectDirectory();
		String  saFilePath = newParentPath 	+ RmaFile.separator + newSAName;
		
		RmaFile origFile = _saveAsProject.getProjectFile();
		RmaFile modFile = FileManagerImpl.getFileManager().getFile(saFilePath);
		_saveAsProject.setProjectFile(modFile);		
		

		// now get correct data from origFile and set it on new one....
		String newName = _saveAsProject.getName();
		String newDesc = _saveAsProject.getDescription();
		// Loading the copied sa file overwrites the name and description, so they are saved first
		// and set again afterwards.
		_saveAsProject.loadProjectFile();
		// now set correct values again
		_saveAsProject.setName(newName);
		_saveAsProject.setDescription(newDesc);
		
		// The project file is switched back so saveProject writes to the new project's own file
		// and not the sa copy.
		_saveAsProject.setProjectFile(origFile);

		// now finally save again
		_saveAsProject.saveProject();

		// delete the file named like the copied sa file without its ".sa" ending
		String newPath = modFile.getAbsolutePath();
		// The last ".sa" is the ending added by doCommand; the copy of the original file is
		// deleted unless it is the file just saved (the project kept its file name).
		int saIndex = newPath.lastIndexOf(".sa");
		if(saIndex > 0) {
			String delFilePath = newPath.substring(0,saIndex);
			RmaFile delFile = FileManagerImpl.getFileManager().getFile(delFilePath);
			if (!delFile.equals(origFile))
				delFile.delete();
		}

		_saFile.delete();			// no longer need this one

		// get rid of the copied sa file
		modFile.delete();
		if(_openProject)
			openProject();
	
	}
	

	/**
	* Exclude types for CopyDirProgress
	* Default is to exclude nothing.
	*/
	protected FilenameFilter getExcludeFilter() {
		return null;
	}


	/**
     * Undo the SaveProjectAsCommand
     */
    public boolean undoCommand()
    {
		ProjectTree projTree = Browser.getBrowserFrame().getProjectTree();		
		ProjectTreeNode origNode = projTree.getProjectNode(_origProject);
		
		// Undo only restores the original project's name, description and file; copied files stay
		// where they are.
		_origProject.setName(_origName);
		_origProject.setDescription(_origDesc);
		_origProject.setProjectFile(_origFile);
		
		projTree.nodeChanged(origNode);
		
		return true;
    }
    
    
    /**
     * Get the Command message to be displayed to the GUI.
     */
    public String getCommandMessage()
    {
        Object[] objs = new Object[2];

        objs[0] = _origName;
        objs[1] = _saveAsProject.getName();

        return BrowserI18n.getI18n("Project.SavedAs").format(objs);
    }
    

	protected void openProject() {
		// Reopening is deferred to the event thread, after the copy callback has returned.
		EventQueue.invokeLater(new ProjectOpenRunnable(this));
	}
}

package com.ixnebex.factories;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;

import rma.util.RMAIO;

//
// AbstractImportManagerFactory
// 
// Imports a file as a new Manager (created by the
// createManager method) and then adds it to the Current Project
//

public abstract class AbstractImportManagerFactory 
			extends AbstractImportObjectFactory 
			implements ImportObjectFactory {

	//
	// importObject
	// 
	// creates a new Manager and then adds it to the current Project
	//
	
	public Object importObject() {
		// A null file means the user cancelled the chooser, so nothing is created or added to the
		// project.
		RmaFile inputFile = getImportFile();
		
		// the user cancelled the file chooser
		if (inputFile == null) {
			return null;
		}
		
		RmaFile rmaFile = null; 
		
		// The file is re-fetched through the file manager by absolute path so the manager reads
		// from the chooser's selection.
		rmaFile = FileManagerImpl.getFileManager().getFile(inputFile.getAbsolutePath());
		
		Manager newManager = createManager(rmaFile);
		
		// The manager must point at the source file before readData, since the data is read from
		// that file.
		newManager.setFile(rmaFile);
		
		newManager.readData();
		
		//
		// Now add it to the Current Project
		//  
		
		Project currProject = Project.getCurrentProject();
		
		String path = getImportManagerPath(newManager.getName());
		
		String fileName = currProject.getManagerFileName(
				path, newManager.getName(), 
				RMAIO.getFileExtension(rmaFile.getPath()));
		
		// The file is switched to a path inside the project directory before saving, so saveData
		// writes a copy there and the imported original is left untouched.
		RmaFile managerFile = FileManagerImpl.getFileManager().getFile(fileName);
		newManager.setFile(managerFile);

		// The manager is added to the project before saveData, so the project holds it even if the
		// save fails.
		currProject.addManager(newManager);
		
		newManager.saveData();
		
		return newManager;
	}
	
	//
	// createManager
	// 
	// subclasses will implement this method to
	// return a new instance of the Manager
	//

	public abstract Manager createManager(RmaFile file);
	
	//
	// getImportManagerPath
	// 
	// returns the path in the project directory for the
	// manager with the given name
	// 

	protected String getImportManagerPath(String name) {
		Project project = Project.getCurrentProject();
		
		// The name is passed through userNameToFileName so that user-typed names become usable
		// file names under the project directory.
		return project.getProjectDirectory()
			.concat(RmaFile.separator)
			.concat(RMAIO.userNameToFileName(name));
		
	}
}

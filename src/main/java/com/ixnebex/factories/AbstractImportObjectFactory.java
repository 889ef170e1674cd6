/*
 * Lets the user pick a file to import in a Swing file chooser opened at the current project's
 * directory, returning it through the shared file manager or null when nothing is chosen.
 */
package com.ixnebex.factories;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public abstract class AbstractImportObjectFactory 
	implements ImportObjectFactory {

	protected RmaFile getImportFile() {
		Project project = Browser.getBrowserFrame().getCurrentProject();
		JFileChooser fileChooser = Browser.getBrowserFrame().getFileChooser(project.getProjectDirectory());
		fileChooser.setDialogTitle("Select File to Import");
		fileChooser.setApproveButtonText("Import");

		FileFilter objectFileFilter = getObjectFileFilter();
		
		// Without a subclass filter the accept-all choice is enabled so any file can be picked.
		if (objectFileFilter != null) {
			fileChooser.addChoosableFileFilter(objectFileFilter);
		}
		else {
			// we don't want to filter on the type of file.
			fileChooser.setAcceptAllFileFilterUsed(true);
		}

		int option = fileChooser.showOpenDialog(Browser.getBrowserFrame());

		// Cancel or an error closes with a non-approve option, giving null.
		if (option != JFileChooser.APPROVE_OPTION) {
			return null;
		}

		File selectedFile = fileChooser.getSelectedFile();

		if (selectedFile == null) {
			return null;
		}

		return FileManagerImpl.getFileManager().getFile(selectedFile.getAbsolutePath());

	}
	
	public abstract FileFilter getObjectFileFilter();
}

/*
 * init stores the import description, and it must run before importManager, which reads it.
 * importManager refuses a null project, or a name and class type already present in the project.
 * It then copies the original file to the new location, and only after a successful copy does it
 * create a proxy pointing at the new file and add it to the project.
 */
package com.ixnebex.model;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;

import javax.swing.JOptionPane;

/**
 * Imports a manager into a project by copying its file and
 * registering a new manager proxy for it.
 */
public class ProjectManagerImporter implements ManagerImporter {
	protected ManagerImportInfo _info;

	public ProjectManagerImporter() {
		super();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ixnebex.model.ManagerImporter#init(com.ixnebex.model.ManagerImportInfo)
	 */
	public boolean init(ManagerImportInfo info) {
		_info = info;
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.model.ManagerImporter#importManager(com.ixnebex.model.Project)
	 */
	public boolean importManager(Project newproject) {
		if (newproject == null) {
			return false;
		}
		// A duplicate name and type shows a message dialog over the browser frame before returning
		// false.
		ManagerProxy mp =
			newproject.getManagerProxy(_info.getName(), _info.getClassType());
		if (mp != null) {
			String message =
				BrowserI18n.getI18n("AddMgrProxyDlg.Msg.ManagerExists").getText();
			JOptionPane.showMessageDialog(Browser.getBrowserFrame(), message);
			System
				.out
				.println(
					"importManager:Manager "
						+ _info.getName()
						+ " of type "
						+ _info.getClassType()
						+ " already exists in Project "
						+ newproject);
			return false;
		}
		// Copying comes before proxy creation, so a failed copy leaves the project unchanged.
		if (copyFile() == false) {
			return false;
		}
		mp =
			newproject.createManagerProxy(
				_info.getClassType(),
				_info.getName(),
				_info.getDescription());
		mp.setFile(_info.getNewFile());
		newproject.addManagerProxy(mp);
		return true;
	}

	protected boolean copyFile() {
		if(FileManagerImpl.getFileManager().copyFile(_info.getOriginalFile(), _info.getNewFile())) {
		  return true;
		}
		System.out.println("importManager:failed to copy");
		
		return false;
	}
}

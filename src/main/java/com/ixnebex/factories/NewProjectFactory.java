package com.ixnebex.factories;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.ProjectMessages;
import com.ixnebex.ui.GenericOpenObjectPanel;
import com.ixnebex.ui.NewProjectPanel;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * Makes new projects from the New Project panel and opens project files. A project is a folder
 * named after the project holding the project file "&lt;name&gt;.&lt;Project.ProjectExtension&gt;".
 */
public class NewProjectFactory extends AbstractNewObjectFactory {

	private final Project _currentProject;
	/**
	 * Overwritten by each createObject and setUnitSystem call; every later project gets the last
	 * value.
	 */
	private int _unitSystem = 1;

	public NewProjectFactory() {
		this(null);
	}

	/**
	 * @param currentProject the project that is open when the factory is used
	 */
	public NewProjectFactory(Project currentProject) {
		super(ProjectI18n.getI18n(ProjectMessages.DEFAULT_PROJECT_TYPE_LABEL));
		_currentProject = currentProject;
	}

	/**
	 * @return the extension of project files, without the dot
	 */
	private static String getExtension() {
		return ProjectMessages.getString(ProjectMessages.PROJECT_EXTENSION_LABEL);
	}

	public JComponent createNewObjectPanel() {
		return new NewProjectPanel();
	}

	public JComponent createOpenObjectPanel() {
		GenericOpenObjectPanel panel = new GenericOpenObjectPanel();
		List filters = new ArrayList();
		filters.add(new RMAFilenameFilter(getExtension(),
				ProjectMessages.getString(ProjectMessages.PROJECT_EXTENSION_DESCRIPTION_LABEL)));
		panel.configurePanel(filters, true);
		// A start folder is set only for a real project; otherwise the panel keeps its own.
		if (_currentProject != null && !_currentProject.isNoProject()) {
			panel.setDirectory(_currentProject.getProjectDirectory());
		}
		return panel;
	}

	/**
	 * @return the project file of a new project panel
	 */
	public static RmaFile getProjectFile(NewProjectPanel panel) {
		String dir = panel.getSelectedPath();
		// Example: path "C:/work" and name " Basin " give C:/work/Basin.<extension>, if
		// userNameToFileName leaves "Basin" unchanged.
		String name = RMAIO.userNameToFileName(panel.getSelectedName().trim());
		return FileManagerImpl.getFileManager().getFile(RMAIO.concatPath(dir, name + "." + getExtension()));
	}

	/**
	 * Checks that a new project has a name and a folder and does not exist yet, and that a
	 * project file to open exists.
	 *
	 * @throws IllegalStateException with the message for the user
	 */
	@Override
	public void validPanel(JComponent panel) {
		// Panels of any other type pass with no checks.
		if (panel instanceof NewProjectPanel) {
			NewProjectPanel npp = (NewProjectPanel) panel;
			String name = npp.getSelectedName();
			if (name == null || name.trim().length() == 0) {
				throw new IllegalStateException(ProjectMessages.getString(ProjectMessages.NEW_PROJECT_MISSING_NAME));
			}
			String dir = npp.getSelectedPath();
			if (dir == null || dir.trim().length() == 0) {
				throw new IllegalStateException(ProjectMessages.getString(ProjectMessages.NEW_PROJECT_MISSING_FILE));
			}
			// An existing project file is refused, so a new project never replaces one.
			if (getProjectFile(npp).exists()) {
				throw new IllegalStateException(ProjectMessages.getString(ProjectMessages.NEW_PROJECT_PROJECT_EXISTS));
			}
		} else if (panel instanceof GenericOpenObjectPanel) {
			RmaFile file = ((GenericOpenObjectPanel) panel).getSelectedFile();
			// No selection, a folder or a missing path all fail isFile.
			if (file == null || !file.isFile()) {
				throw new IllegalStateException(ProjectMessages.getString(ProjectMessages.OPEN_PROJECT_MISSING_FILE));
			}
		}
	}

	/**
	 * Makes the project folder and the project of a new project panel.
	 *
	 * @return the new project
	 * @throws IllegalStateException with the message for the user if the panel is not valid or
	 *         the folder cannot be made
	 */
	public Object createObject(JComponent panel) {
		// Checked again here in case the caller skipped validPanel; the cast below accepts only a
		// NewProjectPanel.
		validPanel(panel);
		NewProjectPanel npp = (NewProjectPanel) panel;
		RmaFile file = getProjectFile(npp);
		File dir = file.getAbsoluteFile().getParentFile();
		// Missing parent folders are made; an existing folder is used as it is.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IllegalStateException(ProjectMessages.getString(ProjectMessages.NEW_PROJECT_CREATE_DIR_FAILED));
		}
		CoordinateReferenceSystem crs = npp.getCoordinateReferenceSystem();
		// Kept in the field because the five-argument createProject reads the units from it, not
		// from a parameter.
		_unitSystem = npp.getSelectedUnitSystem();
		// With no coordinate system the EPSG code is 0, which createProject treats as none.
		return createProject(npp.getSelectedName().trim(), npp.getSelectedDescription(),
				crs == null ? 0 : crs.getEpsgCode(), crs, file);
	}

	/**
	 * Sets the units of the projects made next, as NewProjectPanel.getSelectedUnitSystem gives them.
	 */
	public void setUnitSystem(int unitSystem) {
		_unitSystem = unitSystem;
	}

	/**
	 * Opens the project file chosen in an open panel.
	 */
	public void openObject(JComponent panel) {
		validPanel(panel);
		openProject(((GenericOpenObjectPanel) panel).getSelectedFile());
	}

	/**
	 * Opens the project file as the current project.
	 */
	public void openProject(RmaFile projectFile) {
		// Uses the three-argument overload, so neither units nor a coordinate system is set here.
		Project.setCurrentProject(createProject(null, null, projectFile));
	}

	/**
	 * Makes a new project in the file's folder, with the units of the last panel read.
	 *
	 * @return the project, or null if its folder cannot be made
	 */
	public Project createProject(String projectName, String projectDescription, int defaultEPSG,
			CoordinateReferenceSystem projectCRS, RmaFile file) {
		File dir = file.getAbsoluteFile().getParentFile();
		// A file with no parent folder skips the folder check.
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		Project project = createProject(projectName, projectDescription, file);
		if (project == null) {
			return null;
		}
		// The units come from the last panel read or setUnitSystem call.
		project.setUnitSystem(_unitSystem);
		// An explicit system wins; otherwise a positive code builds one named after it, e.g. 1234
		// gives "EPSG:1234".
		if (projectCRS != null) {
			project.setCoordinateReferenceSystem(projectCRS);
		} else if (defaultEPSG > 0) {
			project.setCoordinateReferenceSystem(new CoordinateReferenceSystem("EPSG:" + defaultEPSG, defaultEPSG));
		}
		return project;
	}

	/**
	 * Makes the project object for the file.
	 */
	public Project createProject(String projectName, String projectDescription, RmaFile file) {
		Project project = new Project(null, file);
		// A null name or description leaves the Project's own value.
		if (projectName != null) {
			project.setName(projectName);
		}
		if (projectDescription != null) {
			project.setDescription(projectDescription);
		}
		return project;
	}
}

package com.ixnebex.model;

/**
 * Saves a project as another project.
 */
public interface SaveAsProjectCmd {
	/**
	 * Copies origProject into saveAsProject.
	 *
	 * @return true if the copy was made
	 */
	public boolean saveProjectAs(Project origProject, Project saveAsProject);
}

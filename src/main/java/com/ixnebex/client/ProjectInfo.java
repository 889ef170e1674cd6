/*
 * Serializable record of which user has a project open. toString reads as "<project> in use by
 * <user>".
 */
package com.ixnebex.client;

import java.io.Serializable;

/**
 * project name and user need to be stored here.
 */
public class ProjectInfo implements Serializable {

	/**
	 * The fixed UID keeps earlier serialized instances readable as long as the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 8973670959501750110L;

	private String _projectName;
	private String _user;
	
	public ProjectInfo(String projectName, String user) {
		_projectName = projectName;
		_user = user;
	}
	
	public String getProjectName() {
		return _projectName;
	}
	
	public String getUserName() {
		return _user;
	}

	public String toString () {
		return _projectName + " in use by " + _user;
	}
}

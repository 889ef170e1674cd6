/*
 * Holds message keys for project and manager text and resolves them against the
 * com.ixnebex.model.Project resource bundle, which is loaded once when the class initialises.
 * Callers pass one of the key constants to getString, and the private constructor keeps the class
 * static-only.
 */
package com.ixnebex.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ProjectMessages {

	private static final String bundleName = "com.ixnebex.model.Project";
	/**
	 * If the bundle cannot be found, getBundle throws during class initialisation, so every use of
	 * this class fails, not just one lookup.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);

	/**
	 * Each constant is a bundle key, not the displayed text; renaming a constant's value requires
	 * a matching entry in the bundle.
	 */
	public static final String NEW_PROJECT_MISSING_NAME = "NewProject.MissingName";
	public static final String NEW_PROJECT_MISSING_FILE = "NewProject.MissingFile";
	public static final String NEW_PROJECT_PROJECT_EXISTS = "NewProject.ProjectExists";
	public static final String NEW_PROJECT_CREATE_DIR_FAILED = "NewProject.CreateDirectoryFailed";
    public static final String NEW_PROJECT_NO_CRS_MSG = "NewProject.NoCrsSelected";

	public static final String OPEN_PROJECT_MISSING_FILE = "OpenProject.MissingFile";

	public static final String OPEN_READONLY_PROJECT_MSG = "Project.OpenedReadOnly";
	public static final String OPEN_PROJECT_MSG = "Project.Opened";
	public static final String NEW_PROJECT_OPENED = "Project.Created";
	
	public static final String MANAGER_SAVE_FAILED = "Manager.SaveFailed";
	public static final String MANAGER_FILE_EXISTS_MSG = "Manager.OnNewFileExistsMessage";
	public static final String MANAGER_FILE_EXISTS_MSG_TITLE="Manager.OnNewFileExistsMessage.Title";	
	public static final String MANAGER_SAVED_SUCESSFULLY = "Manager.SaveSuccessful";
	
	public static final String MGR_TYPE_STREAM_ALIGNMENT = "ManagerType.StreamAlignment";
	public static final String DEFAULT_PROJECT_TYPE_LABEL = 	"Project.DefaultProject";
	public static final String MANAGER_FAILED_TO_LOAD_MSG= 
		"Manager.FailedToLoadMessage";
	public static final String STREAM_ALIGNMENT_INFO = "StreamAlignment.Information";
	public static final String STREAM_ALIGN_EXTENSION_LABEL =
		"StreamAlignment.FileExtension";
	public static final String STREAM_ALIGN_EXTENSION_DESCRIPTION_LABEL = "StreamAlignment.FileExtensionDescription";
	public static final String PROJECT_EXTENSION_LABEL = "Project.ProjectExtension";
	public static final String PROJECT_EXTENSION_DESCRIPTION_LABEL = 
		"Project.ProjectExtensionDescription";
	public static final String PROJECT_DEFAULT_LABEL = "Project.DefaultLabel";
	public static final String NO_PROJECT_LABEL = "Project.NoProjectLabel";
	public static final String ANALYSIS_GROUP_INFO = "AnalysisTab.AnalysisGroupInformation";
	public static final String ANALYSIS_GROUP_EXTENSION = 
		"AnalysisGroup.FileExtension";
	public static final String ANALYSIS_GROUP_EXTENSION_DESC = 
		"AnalysisGroup.FileExtension.Description";
	private ProjectMessages() {
	}

	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks, for example
			// "!Manager.SaveFailed!", instead of an exception, so the gap shows up in the
			// displayed text.
			return '!' + key + '!';
		}
	}
}

package com.ixnebex.script;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;
import rma.util.WildCardFileFilter;

/**
 * Utility class for getting the general and project scripts directories.
 * 
 */
public class ScriptLocations
{
	/**
	 * Generic Constructor.
	 */
	private ScriptLocations()
	{
	}

	/**
	 * Returns the path to the general scripts directory.
	 * 
	 * @return the path to the general scripts directory.
	 */
	public static String getGeneralScriptFolder()
	{
		// If APPDATA is not set, System.getenv returns null and this path starts with the text
		// "null".
		return System.getenv("APPDATA") + RmaFile.separator + "scripts";
	}

	/**
	 * Returns the path to the project scripts directory or null if no project is currently open.
	 * 
	 * @return the path to the project scripts directory or null if no project is currently open.
	 */
	public static String getProjectScriptFolder()
	{
		Project currentProject = Project.getCurrentProject();

		// An open project can still be the no-project placeholder, which has no scripts folder of
		// its own.
		if (currentProject != null && !currentProject.isNoProject())
		{
			return RMAIO.concatPath(currentProject.getProjectDirectory(), "scripts");
		}

		return null;
	}

	/**
	 * Lists the "*.py" files in the specified directory.
	 * 
	 * @param folder the directory to list
	 * @return a list of the files in the specified directory.
	 */
	public static List<String> listScripts(String folder)
	{
		// A null or empty folder yields an empty list, so callers can always iterate the result.
		if (folder != null && folder.length() != 0)
		{
			WildCardFileFilter filter = new WildCardFileFilter("*.py");

			return FileManagerImpl.getFileManager().list(folder, filter);
		}
		else
		{
			return new ArrayList<String>(0);
		}
	}

	/**
	 * Given a script file name, returns the location of the script.
	 * 
	 * @param fileName the script file name
	 * @return the script location, or null if the file is in neither scripts directory
	 */
	public static ScriptLocation getScriptLocation(String fileName)
	{
		if (fileName == null)
		{
			return null;
		}

		// The general folder is checked first, so a file under both folders is reported as
		// GENERAL.
		if (RMAIO.isRelativePathTo(getGeneralScriptFolder(), fileName))
		{
			return ScriptLocation.GENERAL;
		}

		// With no project open, getProjectScriptFolder returns null, and this call receives a null
		// base folder.
		if (RMAIO.isRelativePathTo(getProjectScriptFolder(), fileName))
		{
			return ScriptLocation.PROJECT;
		}

		return null;
	}

	/**
	 * Converts a script name to an absolute path using the specified location.
	 * 
	 * @param scriptLocation the script location
	 * @param fileName the script file name
	 * @return the resolved path, or the file name unchanged if it is already a full path or
	 *         either argument is null
	 */
	public static String getScriptFile(ScriptLocation scriptLocation, String fileName)
	{
		boolean isNullLocation = scriptLocation == null;
		boolean isNullFileName = fileName == null;

		if (isNullLocation || isNullFileName)
		{
			return fileName;
		}

		// Absolute paths are returned as given, whatever the location says.
		if (RMAIO.isFullPath(fileName))
		{
			return fileName;
		}

		String scriptFile = fileName;

		if (scriptLocation == ScriptLocation.GENERAL)
		{
			scriptFile = RMAIO.concatPath(getGeneralScriptFolder(), fileName);
		}
		else if (scriptLocation == ScriptLocation.PROJECT)
		{
			// With no project open, the project folder is null, so the joined path depends on how
			// RMAIO.concatPath treats a null base.
			scriptFile = RMAIO.concatPath(getProjectScriptFolder(), fileName);
		}

		return scriptFile;
	}
}

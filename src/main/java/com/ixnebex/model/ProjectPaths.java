/*
 * Converts paths to and from relative form against one static project directory, which
 * setProjectPath must set before either conversion is meaningful.
 */
package com.ixnebex.model;

import rma.util.RMAIO;

public class ProjectPaths {

	private static String projectPath;

	public static void setProjectPath(String projectDirectory) {
		projectPath = projectDirectory;
	}

	public static String getRelativePath(String path) {

		return RMAIO.getRelativePath(projectPath, path);

	}

	public static String getAbsolutePath(String path) {
		return RMAIO.makeAbsolutePath(projectPath, path);
	}
}

package com.ixnebex.map;

import java.io.File;
import java.util.Arrays;

/**
 * MapFileSet.java
 * Keeps track of the map files that are (a) selected for loading and 
 * (b) whether the maps should be copied into the map directory of the workspace.
 *
 */
public class MapFileSet 
{
	private File[] files;
	private boolean copyMaps;
	
	public MapFileSet(File[] files, boolean copyMaps)
	{
		this.files = files;
		this.copyMaps = copyMaps;
	}
	
	public boolean shouldCopyMaps()
	{
		return copyMaps;
	}
	
	public File[] getSelectedMapFiles()
	{
		return files;
	}
	
	public void clear()
	{
		// Only the file array is dropped. copyMaps keeps its value, and size() then returns 0.
		files = null;
	}
	
	public String toString()
	{
		// Returns null rather than a string when no files are set.
		String filesString = null;
		if (files != null)
		{
			filesString = Arrays.toString(files);
		}
		return filesString;
	}
	
	public int size()
	{
		int s = 0;
		if (files != null)
		{
			s = files.length;
		}
		return s;
	}
}

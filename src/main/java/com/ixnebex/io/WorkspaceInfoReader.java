/*
 * Reads a key=value info file into an identifier, matching name, description, creation time and
 * creator lines against configurable key strings. The static setters change those keys for every
 * later read. The result tells whether a name line was found, not whether the file was read
 * without error.
 */
package com.ixnebex.io;

import hec.io.HecFile;

import java.io.BufferedReader;

import rma.util.RMAIO;

public class WorkspaceInfoReader {

	/** private constructor since it is only a utility class
	 */
	private WorkspaceInfoReader()
	{
		
	}
	
	static public boolean readFileInfo(WatershedInfoReader.Identifier2 id)
	{
		// A null identifier or a null file returns false before anything is set on the identifier.
		if (id == null) return false;
		boolean fileFound = false;
		HecFile p = id.getFile();
		if (p == null) return false;
		// The last-modified time is stored before reading, so it is set even when no name line is
		// found.
		id.setLastModified( p.lastModified());
		BufferedReader br = p.getBufferedReader();
		try {
			String line = br.readLine();
			while (line != null) {
				// Lines are trimmed before splitting, so indented keys still match; keys are
				// compared exactly and with case.
				line = line.trim();
				String type = RMAIO.getType(line,"=");
				String param = RMAIO.getParam(line,"=");
				if (type.compareTo(getDefaultWorkspaceNameDefinition()) == 0) {
					id.setName(param);
					// Only the name entry makes the result true; a file with just a description
					// returns false although the identifier was partly filled.
					fileFound = true;
				} else if (type.compareTo(getDefaultWorkspaceDescriptionDefinition()) == 0) {
					id.setDescription(param);
				} else if (type.compareTo(getDefaultCreatedOnDefinition()) == 0) {
					id.setCreatedOn(RMAIO.parseLong(param));
				} else if (type.compareTo(getDefaultCreatedByDefinition()) == 0) {
					// The Created By value is stored through setClassName.
					id.setClassName(param);
				}
				line = br.readLine();
			}
			br.close();
		} catch (Exception e ) {
			// An error stops reading; fields set before it stay set, and the result still shows
			// whether the name came earlier.
			System.out.println("Error Reading File  " + e );
			e.printStackTrace();
		}
		return fileFound;
	}
	
	static protected String getDefaultWorkspaceDescriptionDefinition() {
		return _defaultWorkspaceDescriptionDefinition;
	}

	static protected String getDefaultCreatedOnDefinition()
	{
		return _defaultCreatedOnDefinition;
	}
	
	
	static protected void setDefaultCreatedOnDefinition(String definition)
	{
		_defaultCreatedOnDefinition = definition;
	}
	
	static protected String getDefaultCreatedByDefinition()
	{
		return _defaultCreatedByDefinition;
	}
	
	
	static protected void setDefaultCreatedByDefinition(String definition)
	{
		_defaultCreatedByDefinition = definition;
	}
	
	static protected void setDefaultWorkspaceDescriptionDefinition(String definition) {
		_defaultWorkspaceDescriptionDefinition = definition;
	}

	static protected String getDefaultWorkspaceNameDefinition() {
		return _defaultWorkspaceNameDefinition;
	}

	static protected void setDefaultWorkspaceNameDefinition(String definition) {
		_defaultWorkspaceNameDefinition = definition;
	}
	
	/**
	 * Being static, a key changed through a setter applies to every later readFileInfo call.
	 */
	static protected String _defaultWorkspaceDescriptionDefinition = "ProjectDescription";

	static protected String _defaultWorkspaceNameDefinition = "ProjectName";
	
	static protected String _defaultCreatedOnDefinition = "Created";
	
		
	static protected String _defaultCreatedByDefinition = "Created By";
	
	
	
}

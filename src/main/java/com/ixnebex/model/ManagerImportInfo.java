package com.ixnebex.model;

import com.ixnebex.io.RmaFile;

/**
 * Carries the source file, target file and identity of a manager being imported. The values are
 * fixed at construction and have no setters.
 */
public class ManagerImportInfo {
	private RmaFile originalFile;
	private RmaFile newFile;	
	private String name;
	private String classType;
	private String description;
	

    
	/**
	 * The order of the parameters is description then classType, which differs from the order of
	 * the fields.
	 */
	public ManagerImportInfo(RmaFile originalFile,RmaFile newFile,String name,String description,String classType) {
		this.originalFile = originalFile;
		this.newFile = newFile;
		this.name = name;
		this.classType = classType;
		this.description=description;
	}
	
	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the originalFile.
	 * @return RmaFile
	 */
	public RmaFile getOriginalFile() {
		return originalFile;
	}

	/**
	 * Returns the newFile.
	 * @return RmaFile
	 */
	public RmaFile getNewFile() {
		return newFile;
	}

	/**
	 * Returns the classType.
	 * @return String
	 */
	public String getClassType() {
		return classType;
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

}

package com.ixnebex.model;

import rma.util.RMAIO;

/**
 * Holds information on a Directory Location used for locating Projects
 */
public class ProjectLocation implements Cloneable {

	private String name;
	private String directory;	

	public ProjectLocation(String locationName,String directory) {
		super();
		name = locationName;
		this.directory=directory;
	}
	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the directory.
	 * @return String
	 */
	public String getDirectory() {
		return directory;
	}
	
	/**
	 * With no project subdirectory configured, the location directory itself is used. For example,
	 * location "C:/work" with subdirectory "projects" gives the concatenated path.
	 */
	public String getProjectDirectory()
	{
    String dir = ProjectConfig.getProjectSubdirectory();
    if(dir!=null)
        return RMAIO.concatPath(getDirectory(), dir);
    else
        return getDirectory();
	}
    
    /**
     * The fallback rule is the same as for the project directory, using the forecast subdirectory.
     */
    public String getForecastDirectory()
    {
        String dir = ProjectConfig.getForecastSubdirectory();
        if(dir!=null)
            return RMAIO.concatPath(getDirectory(), dir);
        else
            return getDirectory();
    }
    /**
     * The fallback rule is the same as for the project directory, using the data subdirectory.
     */
    public String getDataDirectory()
    {
        String dir = ProjectConfig.getDataSubdirectory();
        if(dir!=null)
            return RMAIO.concatPath(getDirectory(), dir);
        else
            return getDirectory();

    }

	/**
	 * Sets the directory.
	 * @param directory The directory to set
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	
	public boolean equals(Object o) {
	  if(o instanceof ProjectLocation) {
		return equals((ProjectLocation)o);  
	  }
	  return false;
	}
	/**
	 * Compares this to the object passed in and returns true if they are "equal"
	 * @param loc
	 * @return boolean
	 */
	public boolean equals(ProjectLocation loc) {
	  if(loc==null)
	    return false;
	  if(loc==this)
	    return true;
	  
	  // Both name and directory must match. A null name or directory on either side throws a
	  // NullPointerException.
	  return loc.getName().equals(getName()) && loc.getDirectory().equals(getDirectory());
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The hash uses only the directory, which is consistent with equals because equal
		// locations have equal directories.
		return getDirectory().hashCode();
	}
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The clone is shallow, but the fields are immutable Strings, so a clone shares no mutable
		// state.
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
			
		}
		return null;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getName();
	}
}

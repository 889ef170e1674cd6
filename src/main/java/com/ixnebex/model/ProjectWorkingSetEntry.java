/*
 * Pair of strings tied to a working set. Two entries are equal when both strings match; the owner,
 * fixed at construction, plays no part in equality.
 */
package com.ixnebex.model;

class ProjectWorkingSetEntry {
	public String first;
	public String second;

	final ProjectWorkingSet owner;

	public ProjectWorkingSetEntry(ProjectWorkingSet owner, String f, String s) {
		super();
		this.owner = owner;
		first = f;
		second = s;
	}

	public boolean equals(Object o) {
	  if(o==null) {
		return false;  
	  }
	  if(o instanceof ProjectWorkingSetEntry) {
		return equals((ProjectWorkingSetEntry)o);  
	  }
	  return false;
	}
	public boolean equals(ProjectWorkingSetEntry e) {
		if (this == e)
			return true;
		
		if (e == null)
			return false;

		return first.equals(e.first) && second.equals(e.second);
	}
}

/*
 * Filter whose accept returns true for every manager proxy, so it excludes nothing; the project
 * passed in is stored but never read here.
 */
package com.ixnebex.model;

class AcceptAllManagerFilter implements ManagerProxyFilter {

	final Project project;

	AcceptAllManagerFilter(Project p) {
		super();
		project=p;
		

	}
	/**
	 * @see com.ixnebex.model.ManagerProxyFilter#accept(com.ixnebex.model.ManagerProxy)
	 */
	public boolean accept(ManagerProxy mp) {
		return true;
	}
	/**
	 * @see com.ixnebex.model.ManagerProxyFilter#getDescription()
	 */
	public String getDescription() {
		return "Default Filter to Accept all Manager objects.";
	}
}

package com.ixnebex.model;

/**
 * Chooses manager proxies of a project.
 */
public interface ManagerProxyFilter {
	/**
	 * @return true if the proxy is chosen
	 */
	public boolean accept(ManagerProxy mp);

	/**
	 * @return what the filter chooses, for the user
	 */
	public String getDescription();
}

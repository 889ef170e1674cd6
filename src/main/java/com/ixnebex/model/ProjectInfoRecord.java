/*
 * Plain holder of three public strings, with no validation or behaviour.
 */
package com.ixnebex.model;

public class ProjectInfoRecord {

	public String first;
	public String second;
	public String third;

}

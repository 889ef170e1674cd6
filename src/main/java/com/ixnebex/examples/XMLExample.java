package com.ixnebex.examples;

/**
 * The object whose name and description XmlChildHelper reads from an XML element.
 */
public class XMLExample
{
	private String _name;
	private String _description;

	/**
	 * Stores the value as given, null included.
	 */
	public void setName(String name)
	{
		_name = name;
	}

	public void setDescription(String description)
	{
		_description = description;
	}
}

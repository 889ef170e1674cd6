package com.ixnebex.model;

import java.util.List;

/**
 * A manager that holds a list of named objects (each a <code>hec.lang.NamedType</code>).
 */
public interface NamedTypeListManager extends Manager
{
	public List getObjectList();
}

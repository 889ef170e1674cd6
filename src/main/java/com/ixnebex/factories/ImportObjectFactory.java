package com.ixnebex.factories;

/**
 * Imports an object from a file the user chooses. Its toString is the key it is registered under
 * in ImportObjectFactoryList.
 */
public interface ImportObjectFactory {
	/**
	 * Asks for the file and imports it.
	 *
	 * @return the imported object, or null when the user cancelled
	 */
	public Object importObject();
}

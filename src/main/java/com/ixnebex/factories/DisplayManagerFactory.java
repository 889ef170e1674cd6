package com.ixnebex.factories;

import com.ixnebex.client.BasicDisplayManager;

/**
 * DisplayManagerFactory.java This is the factory which will decide which
 * DisplayManager implementation to create. The default is the BasicDisplayManager.
 * Clients can plug in their own implementation by passing its class name
 * to setDisplayManagerClass.
 */

public class DisplayManagerFactory {
	/**
	 * Constructor - private because it doesn't make any sense to instantiate
	 * this type of class.
	 */
	private DisplayManagerFactory() {

	}

	public static BasicDisplayManager createDisplayManager() {
		Object obj = null;
		Class cl = null;

		try {
			// The class is looked up by name on each call, so a name set later takes effect on the
			// next creation.
			cl = Class.forName(displayManagerClassName);
		} catch (ClassNotFoundException exc) {
			System.out
					.println("createDisplayManager: failed to find class " + displayManagerClassName);

			// we return a wimpy BasicDisplayManager instance

			return new BasicDisplayManager();
		}

		try {
			obj = cl.newInstance();

			// Classes that are not a BasicDisplayManager are dropped and fall through to the
			// default below.
			if (obj instanceof BasicDisplayManager) {
				return (BasicDisplayManager) obj;
			}
		} catch (IllegalArgumentException e) {
			// Every failure path ends with a plain BasicDisplayManager, so this method never
			// returns null.
			System.out.println("createDisplayManager: IllegalArgumentException "
					+ e);
		} catch (InstantiationException e) {
			System.out.println("createDisplayManager: InstantiationException "
					+ e);
		} catch (IllegalAccessException e) {
			System.out.println("createDisplayManager:IllegalAccessException "
					+ e);
		}

		// we return a wimpy BasicDisplayManager instance

		return new BasicDisplayManager();
	}

	public static void setDisplayManagerClass(String clazzName) {
		// Passing null restores the BasicDisplayManager default.
		if (clazzName == null) {
			displayManagerClassName = BasicDisplayManager.class.getName();
		} else {
			displayManagerClassName = clazzName;
		}

	}

	/**
	 * displayManagerClassName - this can be set by the client to plug
	 * in their own display manager.
	 */

	private static String displayManagerClassName = BasicDisplayManager.class
			.getName();
}

package com.ixnebex.factories;

import com.ixnebex.command.RenameManagerCommand;
import com.ixnebex.model.Manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames managers through the RenameManagerCommand class mapped to the manager's class (or to
 * the nearest superclass), RenameManagerCommand itself by default.
 */
public class RenameManagerFactory {
	private static Map<Class, String> _commandClassNames = new HashMap<Class, String>();

	private RenameManagerFactory() {
	}

	/**
	 * Managers of the class (and its subclasses) are renamed by the named command class, which
	 * has a public (Manager, String name, String description, String file) constructor.
	 */
	public static void addMapping(Class managerClass, String commandClassName) {
		if (managerClass == null || commandClassName == null || commandClassName.trim().length() == 0) {
			return;
		}
		// Stored trimmed, so spaces around the name do not reach Class.forName.
		_commandClassNames.put(managerClass, commandClassName.trim());
	}

	/**
	 * Runs the rename command for the manager: its new name, description and file path.
	 */
	public static void renameManager(Manager manager, String name, String desc, String file) {
		if (manager == null) {
			return;
		}
		String cmdClassName = null;
		// Walks from the manager's own class up through its superclasses, so the most specific
		// mapping wins.
		for (Class c = manager.getClass(); c != null && cmdClassName == null; c = c.getSuperclass()) {
			cmdClassName = _commandClassNames.get(c);
		}
		if (cmdClassName == null) {
			new RenameManagerCommand(manager, name, desc, file);
			return;
		}
		// A failed lookup or constructor is only printed; the caller gets no sign of it.
		try {
			Class.forName(cmdClassName).getConstructor(Manager.class, String.class, String.class, String.class)
				.newInstance(manager, name, desc, file);
		} catch (Exception e) {
			System.out.println("renameManager:failed to create " + cmdClassName + " Error:" + e);
		}
	}
}

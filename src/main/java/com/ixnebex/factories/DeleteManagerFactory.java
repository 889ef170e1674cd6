package com.ixnebex.factories;

import com.ixnebex.command.DeleteManagerCommand;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes managers through the DeleteManagerCommand class mapped to the manager's class (or to
 * the nearest superclass), DeleteManagerCommand itself by default.
 */
public class DeleteManagerFactory {
	private static Map<Class, String> _commandClassNames = new HashMap<Class, String>();

	private DeleteManagerFactory() {
	}

	/**
	 * Managers of the class (and its subclasses) are deleted by the named command class, which
	 * has a public (Manager) constructor.
	 */
	public static void addMapping(Class managerClass, String commandClassName) {
		// Null or blank input is ignored, so it can neither add nor clear a mapping.
		if (managerClass == null || commandClassName == null || commandClassName.trim().length() == 0) {
			return;
		}
		_commandClassNames.put(managerClass, commandClassName.trim());
	}

	/**
	 * Runs the delete command for the manager.
	 *
	 * @return true if the manager is no longer in its project
	 */
	public static boolean deleteManager(Manager manager) {
		if (manager == null) {
			return false;
		}
		Project project = manager.getProject();
		String cmdClassName = null;
		// Walks from the manager's own class up through its superclasses, so the most specific
		// mapping wins.
		for (Class c = manager.getClass(); c != null && cmdClassName == null; c = c.getSuperclass()) {
			cmdClassName = _commandClassNames.get(c);
		}
		if (cmdClassName == null) {
			new DeleteManagerCommand(manager);
		} else {
			try {
				// The command runs on construction; the new instance is not kept.
				Class.forName(cmdClassName).getConstructor(Manager.class).newInstance(manager);
			} catch (Exception e) {
				System.out.println("deleteManager:failed to create " + cmdClassName + " Error:" + e);
				return false;
			}
		}
		// The project was read before the command ran; a manager with no project counts as
		// deleted.
		return project == null || project.getManagerProxy(manager) == null;
	}
}

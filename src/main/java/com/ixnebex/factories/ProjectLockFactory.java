package com.ixnebex.factories;

import com.ixnebex.io.ProjectLocker;
import com.ixnebex.model.Project;

/**
 * <p>Title: ProjectLockFactory</p>
 * <p>Description: Provides the creation of a ProjectLocker </p>
 *
 */
public class ProjectLockFactory {
  private static ProjectLockerFactory lockerFactory;
  static {
    // Set up in the static block so a locker factory always exists before first use.
    lockerFactory = new DefaultProjectLockerFactory();
  }

  private ProjectLockFactory() {
  }

  /**
   * @param project to get a ProjectLocker for
   *
   * @return a ProjectLocker
   */
  public static ProjectLocker createProjectLocker(Project project) {
    return lockerFactory.createProjectLocker(project);
  }

  /**
   * @param factory used to create the ProjectLocker
   */
  public static void setProjectLockerFactory(ProjectLockerFactory factory) {
    lockerFactory = factory;
    // Passing null puts back the default, so lockerFactory is never null.
    if (lockerFactory == null) {
      lockerFactory = new DefaultProjectLockerFactory();
    }
  }

  /**
   * Is file locking used?
   * @return true if the locker factory tells us we use file locking.
   */
  public static boolean useFileLocking(){
    return lockerFactory.useFileLocking();
  }

}

package com.ixnebex.model;

/**
  Interface for recognizing and converting unknown manager classes into known ones.
*/
public interface Project$ProjectFileManagerTranslation
{
  /**
   * Specifies if this class can translate a manager class from the project
   * file that was not recognized and instantiated on project load.
   *
   * @param className name of manager class that was not instantiated.
   *        i.e. "hec.rma.model.AnUnknownManager"
   * @return true if this translation can handle the class.
   */
  boolean canHandleManagerClass(String className);

  /**
   * Translates the class name from an unknown manager to a mapped name.
   * @param oldManagerClassName name of manager that could not be instantiated.
   *        i.e. "hec.rma.model.AnUnknownManager"
   * @return name of new manager class.
   */
  String translateManagerClass(String oldManagerClassName);
}

/*
 * Creates a Project subclass by reflection, using the class name held in the record's second
 * field. The class needs a public constructor taking a parent Project and a File. Each failure is
 * printed and yields null rather than being thrown.
 */
package com.ixnebex.factories;

import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectInfoRecord;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ProjectFactory {

  private ProjectFactory(){}

  /**
   * Must match the constructor's parameter order; the arguments built below follow the same order.
   */
  private static Class[] constructorParameterTypes = {Project.class, File.class};

  public static Project createProject(ProjectInfoRecord pi, File file, Project parent){
    Class projectClass  = null;
    Constructor constructor = null;

    try{
      projectClass = Class.forName(pi.second);
    }
    catch (ClassNotFoundException cnfe){
      System.out.println("createProject:No Project Class found "+cnfe);
      return null;
    }

    try {

      constructor = projectClass.getConstructor(constructorParameterTypes);
    }
    catch (SecurityException se){
      System.out.println("createProject:SecurityException occurred "+se);
      se.printStackTrace(System.out);
      return null;
    }
    catch (NoSuchMethodException nsme){
      System.out.println("createProject:NoSuchMethodException occurred "+nsme);
      nsme.printStackTrace(System.out);
      return null;
    }
    // Parent first, then file, matching constructorParameterTypes.
    Object[] parameters = new Object[] {parent, file};

    try{
      Object obj = constructor.newInstance(parameters);
      return (Project)obj;
    }
    catch (InvocationTargetException ie){
     // The cause is the exception raised inside the Project constructor itself, so that is what
     // gets printed.
     System.out.println("createProject::failed to create project "+ie.getCause());
     ie.getCause().printStackTrace(System.out);
    }
    catch (Exception e){
      System.out.println("createProject:failed to create project "+e);
    }
    return null;
  }
}

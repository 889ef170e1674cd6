package com.ixnebex.factories;

import com.ixnebex.command.SaveProjectAsCommand;
import com.ixnebex.model.Project;
import com.ixnebex.model.SaveAsProjectCmd;

public class SaveProjectAsFactory  {
    private static Class commandClass=SaveProjectAsCommand.class;
    private SaveProjectAsFactory() {
    }

    /**
     * Use this method to force that a specialized type of command must be used.
     * @param cls the class to instantiate for the command
     */
  public static void setSaveAsProjectCmdClass(Class cls){
          // A null class throws NullPointerException here instead of IllegalArgumentException.
          if(!SaveAsProjectCmd.class.isAssignableFrom(cls)){
                throw new IllegalArgumentException(cls.getName()+" is not a "+SaveAsProjectCmd.class.getName());
        }
          commandClass=cls;
    }
    
    /**
     * The original and current projects are not used; the command is built with no arguments.
     */
    public static SaveAsProjectCmd getCommand(Project original, Project current) {

      try {
                // The command class needs a public no-argument constructor; a failure gives null.
                return (SaveAsProjectCmd)commandClass.newInstance();
      }
      catch (InstantiationException e) {
        System.out.println("getCommand:Exception " + e);
        e.printStackTrace();
      }
      catch (IllegalAccessException e) {
        System.out.println("getCommand:Exception " + e);
        e.printStackTrace();
      }
      return null;
    }
  }

package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.Project;

/**
 * Command used to create a new AnalysisGroup.
 */
public class AnalysisGroupCommand extends Command
{
   private String name;
   private String description;
   private RmaFile file;
   private AnalysisGroup analysisGroup = null;
   private Project project = null;
   private boolean loadExisting = false;

   /**
    * Constructor for command to create an AnalysisGroup.
    * @param p the project the AnalysisGroup belongs to.
    * @param n the name of the AnalysisGroup
    * @param d the user specified description of the AnalysisGroup
    * @param f the AnalysisGroup file
    * @param load true if an existing AnalysisGroup file is to be loaded, false otherwise.
    */
   public AnalysisGroupCommand(Project p, String n, String d, RmaFile f, boolean load)
   {
      project = p;
      name = n;
      description = d;
      file = f;
      loadExisting = load;

      // The command runs as soon as it is built; callers read the result through getAnalysisGroup.
      cmdManager.invokeCommand(this);
   }

   public AnalysisGroupCommand(String n, String d, RmaFile f,
                               boolean load)
   {
      // Uses whichever project is current when the command is built.
      this(Browser.getBrowserFrame().getCurrentProject(), n, d, f, load);
   }

   public boolean doCommand()
   {
      analysisGroup = (AnalysisGroup)project.createManager(Browser.getBrowserFrame().
                                                           getAnalysisGroupClass().getName(), name, description);
      analysisGroup.setFile(file);
      analysisGroup.setMessageTaker(Browser.getBrowserFrame());

      // A file that was requested for loading but does not exist is created by saving instead.
      if (loadExisting && file.exists())
      {
         analysisGroup.readData();
      }
      else
      {
         analysisGroup.saveData();
      }
      // The group is added to the project only after it is read or saved, so it has data when
      // added.
      project.addManager(analysisGroup);

      return true;
   }

   public boolean undoCommand()
   {
      if (project != null && analysisGroup != null)
      {
         // Map references are removed only when the project actually held the manager. The group's
         // file stays on disk.
         if (project.removeManager(analysisGroup))
         {
            Browser.getBrowserFrame().removeManagerFromAllMaps(analysisGroup);
         }
      }
      // Returns false even after a successful removal.
      return false;
   }

   public String getCommandMessage()
   {
      Object[] objArray = new Object[2];
      objArray[0] = name;
      objArray[1] = file.getParent();

      return BrowserI18n.getI18n("AnalysisGroup.CreatedMessage").format(objArray);
   }

   public AnalysisGroup getAnalysisGroup()
   {
      return analysisGroup;
   }
}

package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.StreamAlignmentContainer;

/**
 * Command used to create a new StreamAlignment.
 * @see com.ixnebex.model.StreamAlignmentContainer
 */
public class StreamAlignmentCommand extends Command
{
   private String name;
   private String description;
   private RmaFile file;
   private StreamAlignmentContainer alignment = null;
   private Project project = null;
   private boolean loadExisting = false;
   private boolean display = true;

   /**
    * Constructor for command to create StreamAlignment.
    * @param p the project the StreamAlignment belongs to.
    * @param n the name of the StreamAlignment
    * @param d the user specified description of the StreamAlignment
    * @param f the StreamAlignment file
    * @param load true if an existing StreamAlignment file is to be loaded, false otherwise.
    * @param display true if the StreamAlignment is to be displayed after creation
    * @see com.ixnebex.model.StreamAlignmentContainer
    */
   public StreamAlignmentCommand(Project p, String n, String d, RmaFile f, boolean load, boolean display)
   {
      project = p;
      name = n;
      description = d;
      file = f;
      loadExisting = load;
      this.display = display;

      // The command runs as soon as it is built; callers read the result through getAlignment.
      cmdManager.invokeCommand(this);
   }

   public StreamAlignmentCommand(String n, String d, RmaFile f,
                                 boolean load)
   {
      // Uses the current project and always displays the new alignment.
      this(Browser.getBrowserFrame().getCurrentProject(), n, d, f, load, true);
   }

   public boolean doCommand()
   {
      alignment = (StreamAlignmentContainer) project.createManager(StreamAlignmentContainer.
         class.getName(),
         name,
         description);
      alignment.setFile(file);
      alignment.setMessageTaker(Browser.getBrowserFrame());

      // A file that was requested for loading but does not exist is created by saving instead.
      if (loadExisting && file.exists())
      {
         alignment.readData();
         // the alignment keeps the name and description given here, not the file's
         alignment.setName(name);
         alignment.setDescription(description);
      }
      else
      {
         alignment.saveData();
      }
      // The alignment is added to the project before display so the frame can find it.
      project.addManager(alignment);
      if (display)
      {
         Browser.getBrowserFrame().displayManager(alignment);
      }

      return true;
   }

   public boolean undoCommand()
   {
      if (project != null && alignment != null)
      {
         // Map references are removed only when the project actually held the manager. The file
         // stays on disk.
         if (project.removeManager(alignment))
         {
            Browser.getBrowserFrame().removeManagerFromAllMaps(alignment);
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

      return BrowserI18n.getI18n("StreamAlignment.CreatedMessage").format(objArray);
   }

   public StreamAlignmentContainer getAlignment()
   {
      return alignment;
   }
}

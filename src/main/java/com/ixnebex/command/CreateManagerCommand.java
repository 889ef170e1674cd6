/*
 * Builds a new manager, saves it to a file and shows it, with each subclass supplying the file
 * extension, the manager class name and a type label for the message. doCommand first derives the
 * file from the directory and name, has the project create a manager of the subclass's class,
 * attaches the file, adds it to the project unless told not to, saves it and then displays it.
 * doCommand and undoCommand both return false, and undo changes nothing.
 */
package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.io.FileManager;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.ui.ManagerNode;

import hec.map.MapObjectInterface;

import java.io.File;

import rma.util.RMAIO;

/**
 * Command for creating a Manager object. A manager object could
 * be a profile, table, image, etc.
 */
public abstract class CreateManagerCommand extends Command {

   protected Project _project = null;
   protected Manager _manager = null;
   protected String _name;
   protected String _description;
   protected RmaFile _dir;
   /**
    * Defaults to true; when a subclass sets it false, the manager is still created, saved and
    * displayed but is not added to the project.
    */
   protected boolean _addToProject = true;

   public CreateManagerCommand(Project p, String name, String des, RmaFile f) {
      super();
      _project = p;
      _name = name;
      _description = des;
      _dir = f;

   }

   /**
    * Creates new manager, saves it and displays it.
    * @return false
    */
   public boolean doCommand() {
      // The file is derived before the manager exists, so setFile below can point the new manager
      // at it and saveData writes there.
      RmaFile f = getFile();
      _manager = _project.createManager(getManagerClass(), _name, _description);
      _manager.setFile(f);
      if (_addToProject) {
         _project.addManager(_manager);
      }
      _manager.saveData();
      displayManager(_manager);

      return false;
   }

   protected void displayManager(Manager mgr) {
      BrowserFrame frame = Browser.getBrowserFrame();

      // This tests the _manager field, not the mgr argument: map objects are shown by the frame,
      // other managers open for editing through their project tree node, and nothing happens if
      // that node is not a ManagerNode.
      if (_manager instanceof MapObjectInterface) {
         frame.displayManager(_manager);
      } else {

         Object objO = frame.getProjectTree().getNodeForManager(_manager);
         if (objO instanceof ManagerNode) {
            ManagerNode node = (ManagerNode) objO;
            node.editManager();
         }
      }

   }

   /**
    * Undo is not supported.
    * @return false
    */
   public boolean undoCommand() {
      return false;
   }

   public Manager getManager() {
      return _manager;
   }

   public String getCommandMessage() {

      Object[] objArray = new Object[3];
      objArray[0] = _name;
      objArray[1] = _dir.getAbsolutePath();
      objArray[2] = getManagerType();

      return ProjectI18n.getI18n("Project.Created").format(objArray);
   }

   protected RmaFile getFile() {
      // The extension is added only when the path does not already end with it; for a converted
      // name of Base and extension ws, the path becomes the directory plus Base.ws.
      String fullFilename = _dir.getAbsolutePath() + File.separator + RMAIO.userNameToFileName(_name);

      if (!fullFilename.endsWith(getExtension())) {
         fullFilename = fullFilename + "." + getExtension();
      }
      FileManager fm = FileManagerImpl.getFileManager();
      RmaFile f = fm.getFile(fullFilename);
      return f;
   }

   public abstract String getExtension();

   public abstract String getManagerType();

   public abstract String getManagerClass();

}

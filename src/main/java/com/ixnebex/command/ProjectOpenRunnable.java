package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;

/**
 * Opens the project written by a save as command.
 */
class ProjectOpenRunnable implements Runnable {

   final SaveProjectAsCommand owner;

   /**
    * Keeps the command so the project file is read when the runnable runs, not when it is built.
    */
   ProjectOpenRunnable(SaveProjectAsCommand savecommand) {
      this.owner = savecommand;
   }

   /**
    * Opens the saved project.
    */
   public void run() {

      BrowserFrame frame = Browser.getBrowserFrame();
      // Opens by absolute path so the result does not depend on the working directory.
      frame.projectOpen(owner._saveAsProject.getProjectFile().getAbsolutePath());
   }

}

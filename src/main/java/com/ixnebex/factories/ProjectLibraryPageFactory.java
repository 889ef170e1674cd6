/*
 * Builds the project library property page. Constructing the factory also adds a Project Selector
 * action to the browser menu and registers a static listener that copies each saved project into a
 * library folder. The folder is read from the library preferences node, and when none is set,
 * saving does nothing extra.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.io.ProjectSaver;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.ui.ProjectLibraryPanel;

public class ProjectLibraryPageFactory implements PropertyPageFactory {

  public ProjectLibraryPageFactory(){
    BrowserAction action  = new BrowserAction("Project Selector",
                                              Browser.getBrowserFrame(),
                                              "projectSelectorAction");
    // Puts the action at index 4 of the browser frame's first menu, so the frame and its menu bar
    // must exist before this factory is built.
    Browser.getBrowserFrame().getJMenuBar().getMenu(0).insert(action, 4);

    //need to add a project listener that will listen for a projectSaved event.
    //when this happens, on that event, save the current project to the library
    Project.addStaticProjectListener(new ProjectListener(){
     public void projectOpened (ProjectEvent e){}
     public void projectLoaded (ProjectEvent e){}
     public void projectSaved (ProjectEvent e){
       //get the library folder from the preferences.
       String target = Browser.getBrowserFrame().getPreferences().getNode("library").get("folder",null);
       if(target == null){
         return;
       }
       Project project = e.getProject();
       String t = Browser.getBrowserFrame().getDefaultTitle();
       // Example: a folder of /lib and a default title of Demo give /lib, a separator, then
       // Demo.lib.
       target = target.concat(RmaFile.separator).concat(t).concat(".lib");
       new ProjectSaver(target, project.getProjectFile().getAbsolutePath());
     }
     public void projectClosed (ProjectEvent e){}
     public void childProjectOpened (ProjectEvent e){}
     public void childProjectClosed (ProjectEvent e){}
   });
  }
  /**
   * @return PropertiesPage
   */
  public PropertiesPage createPropertyPage(CommandManager cm) {
    return new ProjectLibraryPanel(cm);
  }
}

/*
 * Waits for a project load, then looks up the manager with the stored name and path and queues its
 * display. All other project events are ignored.
 */
package com.ixnebex.editors;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;

import java.awt.EventQueue;

/**
 * A listener to listen for project load and then display the specified manager.
 */
class ProjectLoadListener implements ProjectListener {
  final String managerName;
  final String managerPath;
  final ProjectSelector selector;

  ProjectLoadListener(final ProjectSelector ps, final String mgrName, final String path) {
    selector = ps;
    managerName = mgrName;
    managerPath = path;
  }

  @Override
  public void childProjectClosed(ProjectEvent event) {
  }

  @Override
  public void childProjectOpened(ProjectEvent event) {
  }

  @Override
  public void projectClosed(final ProjectEvent e) {
  }

  @Override
  public void projectLoaded(final ProjectEvent e) {
    final Project project = e.getProject();
    // The lookup runs here, but the display is queued with invokeLater so that it runs on the
    // event thread. A null result shows nothing.
    final Manager mgr = project.getManager(managerName, managerPath);
    if (mgr != null) {
      EventQueue.invokeLater(new ManagerDisplayTask(this, mgr));
    }
    // Deregisters the selector's project load listener from the static listener list after the
    // first load, whether or not the manager was found, so later loads do nothing here.
    Project.removeStaticProjectListener(ProjectSelector.getProjectLoadListener(selector));
  }

  @Override
  public void projectOpened(final ProjectEvent e) {
  }

  @Override
  public void projectSaved(final ProjectEvent e) {
  }
}

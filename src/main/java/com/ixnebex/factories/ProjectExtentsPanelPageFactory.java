/*
 * A PropertyPageFactory that builds project extents pages on demand.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.ProjectExtentsPanel;

public class ProjectExtentsPanelPageFactory implements PropertyPageFactory {

  /**
   * @return PropertiesPage
   */
  public PropertiesPage createPropertyPage(CommandManager cm) {

    // Each call returns a new panel tied to the caller's command manager.
    return new ProjectExtentsPanel(cm);
  }
}

/*
 * A PropertyPageFactory that builds plugin property pages on demand.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.PluginPropertyPage;

public class PluginPageFactory implements PropertyPageFactory {
  public PluginPageFactory() {
  }

  /**
   * @return PropertiesPage
   */
  public PropertiesPage createPropertyPage(CommandManager cm) {
    // Each call builds a new page bound to the given command manager.
    return new PluginPropertyPage(cm);
  }
}

/*
 * A PropertyPageFactory that produces system properties pages on demand.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.SystemPropertiesPanel;

public class SystemPropertiesPageFactory implements PropertyPageFactory {
  public SystemPropertiesPageFactory() {
  }

  /**
   * @return PropertiesPage
   */
  public PropertiesPage createPropertyPage(CommandManager cm) {
    // Each call builds a new panel bound to the caller's command manager.
    return new SystemPropertiesPanel(cm);
  }
}

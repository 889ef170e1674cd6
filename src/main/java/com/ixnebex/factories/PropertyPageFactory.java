package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;

/**
 * An abstraction that allows creation of a property page.
 *
 */
public interface PropertyPageFactory {
  /**
   * Creates a panel that will be added to the tabbed pane in
   * the project Property dialog
   * @return PropertiesPanel
   */
  PropertiesPage createPropertyPage(CommandManager cm);
}

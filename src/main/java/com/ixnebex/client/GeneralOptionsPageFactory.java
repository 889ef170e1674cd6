/*
 * Supplies the general-options properties page: each createPropertyPage call builds a new
 * GeneralOptionsPanel bound to the given command manager.
 */
package com.ixnebex.client;

import com.ixnebex.command.CommandManager;
import com.ixnebex.factories.PropertyPageFactory;
import com.ixnebex.ui.GeneralOptionsPanel;

public class GeneralOptionsPageFactory implements PropertyPageFactory {
  public GeneralOptionsPageFactory() {
  }

  public PropertiesPage createPropertyPage(CommandManager commandManager)
  {
    return new GeneralOptionsPanel(commandManager);
  }
}

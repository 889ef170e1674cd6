/*
 * Builds a new default map panel page on each call, passing along the caller's command manager.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.DefaultMapPanel;

public class DefaultMapPanelPageFactory implements PropertyPageFactory {
	@Override
	public PropertiesPage createPropertyPage(CommandManager cmdMgr) {
		return new DefaultMapPanel(cmdMgr);
	}

}

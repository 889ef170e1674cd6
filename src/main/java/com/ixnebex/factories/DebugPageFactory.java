/*
 * Each page request builds a new debug panel on the caller's command manager; constructing the
 * factory first calls setDssDebug.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.DebugPanel;

public class DebugPageFactory implements PropertyPageFactory {
	public DebugPageFactory() {
		DebugPanel.setDssDebug();		// turn on DSS debugging
	}

	@Override
	public PropertiesPage createPropertyPage(CommandManager cmdMgr) {
		return new DebugPanel(cmdMgr);
	}
}

/*
 * Builds a new animation options page on each call; the command manager passed in is not used.
 */
package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.ui.AnimationOptionsPanel;

public class AnimationOptionsPageFactory implements PropertyPageFactory {
	@Override
	public PropertiesPage createPropertyPage(CommandManager cmdMgr) {
		return new AnimationOptionsPanel();
	}
}

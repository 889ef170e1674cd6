/*
 * Menu action that detaches the browser's active map window through that window's detachMapAction.
 */
package com.ixnebex.mapwindow.actions;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;

import java.awt.event.ActionEvent;

/**
 * Action class used to detach a map window.
 */

public class DetachMapWindowAction
    extends BrowserAction
{

    /**
     * Constructor.
     */
    public DetachMapWindowAction()
    {
	super(
	    BrowserI18n.getI18n("MapSchematic.Action.Detach"),
	    null,
	    "detachMapWindowAction");

	// The action requires both an open map window and a loaded project.
	setNeedsMapWindow(true);
	setNeedsProject(true);
    }

    /**
     * Detach the active <code>MapWindow</code>.
     */
    public void actionPerformed(ActionEvent ae)
    {
	MapSchematic selectedWin =
	    Browser.getBrowserFrame().getActiveMapWindow();
	// With no active map window, the action does nothing.
	if (selectedWin == null) {
	    return;
	}
	selectedWin.detachMapAction();
    }

}

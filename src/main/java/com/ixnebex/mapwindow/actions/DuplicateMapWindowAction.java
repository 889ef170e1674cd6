/*
 * Menu action that duplicates the browser's active map window. It hands the window's map panel to
 * RmaPointerMouseAdapter, which does the duplication.
 */
package com.ixnebex.mapwindow.actions;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.map.RmaPointerMouseAdapter;

import java.awt.event.ActionEvent;

/**
 * Action class used to duplicate a map window.
 */

public class DuplicateMapWindowAction
    extends BrowserAction
{

    /**
     * Constructor.
     */
    public DuplicateMapWindowAction()
    {
	super(
	    BrowserI18n.getI18n("MapSchematic.Action.Duplicate"),
	    null,
	    "duplicateMapWindowAction");

	// The action requires both an open map window and a loaded project.
	setNeedsMapWindow(true);
	setNeedsProject(true);
    }

    /**
     * Duplicate the active <code>MapWindow</code>.
     */
    public void actionPerformed(ActionEvent ae)
    {
	MapSchematic selectedMapWin =
	    Browser.getBrowserFrame().getActiveMapWindow();

	// With no active map window, the action does nothing.
	if (selectedMapWin == null) {
	    return;
	}

	// Only the map panel is passed on, not the window itself.
	RmaPointerMouseAdapter.duplicateWindowAction(
	    selectedMapWin.getMapPanel());
    }
}

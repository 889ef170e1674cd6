package com.ixnebex.animation.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Shows the legend panel's popup menu on a popup trigger or right mouse press.
 */
class PopupTriggerListener extends MouseAdapter
{
	final ValueDisplayPropLegendPanel panel;
    PopupTriggerListener(ValueDisplayPropLegendPanel valuedisplaypropLegendPanel)
    {
        super();
		panel = valuedisplaypropLegendPanel;
    }

	@Override
	public void mousePressed(MouseEvent event)
	{
		// Some platforms report the popup trigger only on release. The right-button check lets a
		// press open the menu everywhere.
		if( event.isPopupTrigger() ||
			SwingUtilities.isRightMouseButton(event) )
		{
			panel.displayPopupMenu(event.getPoint());
		}
	}

}

/*
 * A menu item built from an Action whose tooltip names the action's class when Alt, Ctrl and Shift
 * are all held down over it.
 */
package com.ixnebex.client;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

class ActionMenuItem extends JMenuItem {

	ActionMenuItem(Action action) {
		super(action);		
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}

	@Override
	public String getToolTipText(MouseEvent e) {		
		if (e.isAltDown() && e.isControlDown() && e.isShiftDown()) {
			Action action = getAction();
			if (action != null) {
				return "Action:" + action.getClass().getName();
			} 
		}
		return super.getToolTipText(e);		
	}
	
	
}

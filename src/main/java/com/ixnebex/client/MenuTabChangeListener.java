/*
 * Refreshes the browser frame's menus whenever the tab selection it listens to changes.
 */
package com.ixnebex.client;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MenuTabChangeListener implements ChangeListener {

    final BrowserFrame	frame;

    MenuTabChangeListener( BrowserFrame frame ) {
	this.frame = frame;
    }

    public void stateChanged( ChangeEvent e ) {
	this.frame.updateMenusForTab();
    }
}

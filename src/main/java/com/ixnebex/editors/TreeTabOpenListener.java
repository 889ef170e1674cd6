/*
 * Hands any action event to the tree tab's findAndOpenProject, ignoring the event's contents.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeTabOpenListener implements ActionListener {
	final ProjectSelector.TreeTab tab;

	TreeTabOpenListener(ProjectSelector.TreeTab tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent evt) {
		tab.findAndOpenProject();
	}

}

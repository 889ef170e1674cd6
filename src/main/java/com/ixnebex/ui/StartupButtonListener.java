/*
 * Acts on the startup screen's buttons by action command. A "projectOpen" button hides the screen
 * and opens the path stored as the button's name. "browseForProject" runs the usual open action
 * and hides the screen only when a real project has become current; other commands do nothing.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.model.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class StartupButtonListener implements ActionListener
{
	StartupButtonListener(final StartupScreen screen)
	{
		this.screen = screen;
	}

	public void actionPerformed(final ActionEvent e)
	{
		final JButton source = (JButton) e.getSource();
		final String cmd = source.getActionCommand();
		if ("projectOpen".equals(cmd))
		{
			// if this button is associated with a valid path, use it
			this.screen.setVisible(false);
			Browser.getBrowserFrame().projectOpen(source.getName());
		}
		else if ("browseForProject".equals(cmd))
		{
			// go through the open project usual mechanisms
			Browser.getBrowserFrame().openProjectAction();
			final Project proj = Browser.getBrowserFrame()
				.getCurrentProject();
			// If the current project is still the no-project placeholder, the startup screen stays
			// visible.
			if (proj != Project.getNoProject())
				this.screen.setVisible(false);
		}
	}

	final StartupScreen screen;
}

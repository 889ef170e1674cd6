package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.io.RmaFile;
import com.ixnebex.swing.BorderlessButton;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.util.RMAIO;

/**
 * Starts a new project, seeding the chooser with the parent directory of the first recently opened
 * project when one is listed.
 */
class NewProjectListener implements ActionListener
{
	NewProjectListener(final StartupScreen screen)
	{
		this.screen = screen;
	}

	public void actionPerformed(final ActionEvent e)
	{
		String initialPath = null;
		// More than one component is required, so a panel holding only a single entry gives no
		// starting path.
		if (StartupScreen.getOpenPanel(this.screen).getComponentCount() > 1)
		{
			Component c = StartupScreen.getOpenPanel(this.screen).getComponent(0);
			if (c instanceof BorderlessButton)
			{
				// then see if it's associated with an opened project
				BorderlessButton b = (BorderlessButton) c;
				String cmd = b.getActionCommand();
				if ("projectOpen".equalsIgnoreCase(cmd))
				{
					// get the path
					initialPath = b.getName();
					// get the directory of the path...twice, once for the
					// project
					// file and one for the directory
					initialPath = RMAIO.getDirectoryFromPath(initialPath);
					// The first call strips the project file name and the second strips its
					// folder, so "a/b/p.prj" gives the directory holding "b".
					initialPath = RMAIO.getDirectoryFromPath(initialPath);
					// Appends a separator so the path is treated as a directory; either slash
					// style is accepted.
					if (!initialPath.endsWith("/") && !initialPath.endsWith("\\"))
						initialPath = initialPath + RmaFile.separator;
				}
			}
		}
		Browser.getBrowserFrame().newProjectAction(initialPath);
		this.screen.setVisible(false);
	}

	final StartupScreen screen;
}

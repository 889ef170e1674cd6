package com.ixnebex.ui.action;

import com.ixnebex.io.RmaFile;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Opens a folder in Windows Explorer.
 *
 */
public class ExploreFolderAction extends AbstractAction
      implements Action {

	private RmaFile _folder;

	/**
	 * Creates the action with the given text.
	 *
	 * @param text
	 *            the menu item text.
	 * @param folder
	 *            The instance of the folder to open.
	 */
	public ExploreFolderAction(String text, RmaFile folder) {
		super(text);
		_folder = folder;
	}

	/**
	 * Called when the user clicks on the menu item list entry.
	 *
	 * @param event
	 *            the action event.
	 */
	public void actionPerformed(ActionEvent event) {
		try
		{
			// This runs explorer.exe, so it depends on that program being available.
			Runtime.getRuntime().exec(new String[] { "explorer.exe", _folder.getAbsolutePath() });
		}
		catch (IOException e) {
			// A failure to start is only printed to standard output, and the user gets no message.
			System.out.println("actionPerformed:Exception " + e);
		}
	}
}

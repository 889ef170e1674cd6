package com.ixnebex.client;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The file chooser of a new project whose file exists already: approving an existing file first
 * asks whether to overwrite it.
 */
class OverwriteConfirmingFileChooser
	extends javax.swing.JFileChooser
{
	final BrowserFrame browserFrame;

	OverwriteConfirmingFileChooser(BrowserFrame browserFrame, String currentDirectoryPath)
	{
		super(currentDirectoryPath);
		this.browserFrame = browserFrame;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JFileChooser#approveSelection()
	 */
	public void approveSelection()
	{
		File file = getSelectedFile();
		// With no selected file, the chooser approves as usual without asking.
		if (file == null)
		{
			super.approveSelection();
			return;
		}
		if (file.exists())
		{
			// Answering No or closing the prompt leaves the chooser open for another choice.
			if (JOptionPane.showConfirmDialog(browserFrame,
				"<html>Project file <b>" + file.getName() + "</b> already exists.<br>"
				+ "Overwrite this file?",
				"File Exists", JOptionPane.YES_NO_OPTION)
					== JOptionPane.YES_OPTION)
				super.approveSelection();
		}
		else
		{
			super.approveSelection();
		}
	}
}

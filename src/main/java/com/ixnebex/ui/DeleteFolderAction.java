/*
 * Forwards every action event, such as a button or menu click, to the folder editor's
 * deleteFolderAction, without reading the event.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteFolderAction implements ActionListener
{
	final FolderEditor folderEditor;

	DeleteFolderAction(FolderEditor folderEditor)
	{
		this.folderEditor = folderEditor;
	}

	public void actionPerformed(ActionEvent evt)
	{
		folderEditor.deleteFolderAction();
	}
}

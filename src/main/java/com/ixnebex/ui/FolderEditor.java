/*
 * Shows the subfolders of one folder in a list and lets the user add or remove them. The
 * constructor builds the list and two buttons whose listeners call back into newFolderAction and
 * deleteFolderAction. Both of those end in fillList, which rebuilds the list model from the disk,
 * so the list shows the folder as it is after each change rather than being edited in place.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel listing the subfolders of a folder, with buttons to make a new subfolder and to delete
 * the selected (empty) one.
 */
public class FolderEditor extends JPanel
{
	private File _folder;
	private DefaultListModel<String> _listModel = new DefaultListModel<String>();
	/**
	 * The list reads from _listModel, so fillList changes only the model and the list redraws
	 * itself.
	 */
	private JList<String> _list = new JList<String>(_listModel);

	public FolderEditor(File folder)
	{
		super(new BorderLayout());
		_folder = folder;
		add(new JScrollPane(_list), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton newButton = new JButton("New Folder...");
		newButton.addActionListener(new NewFolderActionListener(this));
		buttons.add(newButton);
		JButton deleteButton = new JButton("Delete Folder");
		deleteButton.addActionListener(new DeleteFolderAction(this));
		buttons.add(deleteButton);
		add(buttons, BorderLayout.SOUTH);
		fillList();
	}

	private void fillList()
	{
		// Cleared first, so a folder that can't be read shows an empty list rather than stale
		// names.
		_listModel.clear();
		File[] files = _folder.listFiles();
		// listFiles returns null when the folder is missing, isn't a directory or can't be read.
		if (files == null)
			return;
		Arrays.sort(files);
		for (File f : files)
		{
			if (f.isDirectory())
				_listModel.addElement(f.getName());
		}
	}

	/**
	 * Asks for a name and makes that subfolder.
	 */
	void newFolderAction()
	{
		String name = JOptionPane.showInputDialog(this, "Folder name:", "New Folder", JOptionPane.QUESTION_MESSAGE);
		if (name == null || name.trim().length() == 0)
			return;
		File dir = new File(_folder, name.trim());
		// mkdirs also returns false when the folder already exists, so a duplicate name shows this
		// error too.
		if (!dir.mkdirs())
		{
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("BrowserFrame.FolderFailed").format(dir.getPath()),
					"New Folder", JOptionPane.ERROR_MESSAGE);
			return;
		}
		fillList();
		_list.setSelectedValue(dir.getName(), true);
	}

	/**
	 * Deletes the selected subfolder after asking; a folder that still holds files stays.
	 */
	void deleteFolderAction()
	{
		String name = _list.getSelectedValue();
		if (name == null)
			return;
		File dir = new File(_folder, name);
		if (JOptionPane.showConfirmDialog(this, "Delete the folder " + dir.getPath() + "?", "Delete Folder",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		if (!dir.delete())
			JOptionPane.showMessageDialog(this, "Could not delete " + dir.getPath() + ": it is not empty or is in use.",
					"Delete Folder", JOptionPane.ERROR_MESSAGE);
		// Refilled whether or not the delete worked, so the list always matches the disk.
		fillList();
	}
}

/*
 * Modal dialog that builds a list of directories. It starts from the list passed in, each Browse
 * appends one chosen directory, and getSelectedDirectories returns every entry in the list, not
 * just highlighted ones. When a browser frame exists, size and location are restored from its
 * preferences on construction and saved whenever the dialog is hidden. main opens the dialog on
 * the event queue through SelectDirectoryLauncher.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class SelectDirectoryDialog extends RmaJDialog
{
	private RmaJList _directoryTable;
	private JButton _browseButton;

	private ButtonCmdPanel _cmdPanel;

	/** Dialog was cancelled if this is set true */
	protected boolean _canceled;
	/**
	 * The last directory picked; the next chooser opens there. It is null until the first
	 * successful Browse.
	 */
	private String _startDir;

	public SelectDirectoryDialog(Frame parent, List startList)
	{
		super(parent, true);
		initLayout();
		addListeners();
		setDirectoryList(startList);
		setLocationAndSize();
	}

	private void setDirectoryList(List dirs)
	{
		// Replaces the empty model created in initLayout; setModified(false) keeps the loaded
		// start list from counting as an edit.
		RmaListModel model = new RmaListModel(false, dirs);
		_directoryTable.setModel(model);
		setModified(false);
	}

	private void initLayout()
	{
		getContentPane().setLayout(new GridBagLayout());
		setTitle(BrowserI18n.getI18n("SelectDirectoryDialog.Title").getText());
		JLabel listLabel = BrowserI18n.getI18n("SelectDirectoryDialog.ListLabel").createJLabel();

		GridBagConstraints con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.weightx = 0;
		con.weighty = 0;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.INSETS5505;
		getContentPane().add(listLabel, con);

		_directoryTable = new RmaJList(new RmaListModel(false));
		listLabel.setLabelFor(_directoryTable);

		con.gridx = 0;
		con.gridy = 1;
		con.weightx = 1.0;
		con.weighty = 1.0;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.fill = GridBagConstraints.BOTH;
		con.insets = RmaInsets.INSETS5505;
		JScrollPane sp = new JScrollPane(_directoryTable);
		getContentPane().add(sp, con);

		_browseButton = BrowserI18n.getI18n("BrowseButton").createJButton();
		con.gridx = 1;
		con.gridy = 1;
		con.weightx = 0;
		con.weighty = 0;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.INSETS5505;
		getContentPane().add(_browseButton, con);
		
		_cmdPanel = new ButtonCmdPanel(12);
		con.gridx = 0;
		// Row 10 keeps the command buttons below the list and leaves room for rows in between.
		con.gridy = 10;
		con.gridwidth = 2;
		con.weightx = 1;
		con.weighty = 0;
		con.anchor = GridBagConstraints.SOUTHWEST;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel, con);


	}

	private void addListeners()
	{
		_browseButton.addActionListener(new SelectDirectoryBrowseListener(this));
		_cmdPanel.addCmdPanelListener(new SelectDirectoryButtonListener(this));

	}


	/**
	 * Packs and centers first, so there is a sensible fallback; stored preferences, when present,
	 * then replace that size and location.
	 */
	protected void setLocationAndSize()
	{
		pack();
		setLocationRelativeTo(getParent());
		BrowserFrame frame = Browser.getBrowserFrame();
		if(frame != null)
		{
			frame.getPreferences().setWindowSizeLocation(this, "SelectDirectoryDialog");
		}

	}
	
	/**
	 * Without a browser frame a plain JFileChooser is used. An entry is added only on approval
	 * with a non-null selection that is an existing directory.
	 */
	protected void browseAction() {
		BrowserFrame frame = Browser.getBrowserFrame();
		JFileChooser chooser = frame != null ? frame.getFileChooser(_startDir) : new JFileChooser(_startDir);
		chooser.setAcceptAllFileFilterUsed(true);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int result = chooser.showOpenDialog(this);

		// APPROVE means a directory was selected
		if(result != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		File file = chooser.getSelectedFile();
		if(file == null)
		{
			return;
		}
		if(!file.isDirectory())
		{
			return;
		}
		_startDir = file.getPath();
		RmaListModel model = (RmaListModel)_directoryTable.getModel();
		model.addElement(_startDir);
	}

	/**
	 * Copies the model in order into a new list, so later edits to the dialog do not change the
	 * returned list.
	 */
	public List getSelectedDirectories()
	{
		RmaListModel model = (RmaListModel)_directoryTable.getModel();
		List list = new ArrayList(model.getSize());
		for(int i = 0; i < model.getSize(); i++)
		{
			list.add(model.get(i));
		}
		return list;
	}

	/**
	 * Size and location are saved on every hide, under the same key setLocationAndSize reads.
	 */
	@Override
	public void setVisible(boolean b)
	{
		super.setVisible(b);
		if(!b)
		{
			BrowserFrame frame = Browser.getBrowserFrame();
			if(frame != null)
			{
				frame.getPreferences().saveWindowSizeLocation(this, "SelectDirectoryDialog");
			}
		}
	}

	public static void main(String[] args)
	{
		EventQueue.invokeLater(new SelectDirectoryLauncher());
	}

}

/*
 * Lets the user pick an existing file to open and shows a read-only name derived from that file.
 * The browse button's listener receives this panel; browseAction runs a file chooser that is built
 * on first use. An approved choice fills both the path field and the name field. configurePanel
 * supplies the chooser's filters and accept-all setting and must run before browsing to take
 * effect. getSelectedFile and getSelectedName read the results back from the two text fields.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

public class GenericOpenObjectPanel extends JPanel
{
	protected RmaJTextField _nameFld;
	protected JLabel _fileLabel;
	protected RmaJTextField _fileTxt;
	protected JButton _browseButton;

	protected JFileChooser _chooser;

	private int _mode;

	/**
	 * Holds FileFilter objects or Strings. configurePanel only appends to it, so calling it again
	 * adds to the earlier filters instead of replacing them.
	 */
	private List _filters = new ArrayList();
	private boolean _allowAllFileFilter;
	private int _selectionMode = JFileChooser.FILES_ONLY;

	public GenericOpenObjectPanel()
	{
		super(new GridBagLayout());
		createControls();
	}

	protected void createControls()
	{
		JLabel lbl = BrowserI18n.getI18n("FileSelectorPanel.NameLabel").createJLabel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = RmaInsets.insets(5, 5, 0, 0);
		add(lbl, gbc);

		_nameFld = new RmaJTextField();
		// Read-only, so the name comes only from the file chosen in browseAction.
		_nameFld.setEditable(false);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.;
		gbc.gridx = 1;
		gbc.insets = RmaInsets.insets(5, 0, 0, 0);
		add(_nameFld, gbc);

		_fileLabel = BrowserI18n.getI18n("FileSelectorPanel.FileLabel").createJLabel();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5, 5, 0, 0);
		add(_fileLabel, gbc);

		JPanel browsePanel = new JPanel(new GridBagLayout());
		gbc.gridx = 1;
		gbc.weightx = 1.;
		// The only nonzero vertical weight in this panel, so extra height goes to this row while
		// the NORTHWEST anchors keep the controls at the top.
		gbc.weighty = .001;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5, 0, 0, 0);
		add(browsePanel, gbc);

		_fileTxt = new RmaJTextField(30);
		_fileLabel.setLabelFor(_fileTxt);
		gbc.gridx = 0;
		gbc.weightx = 0.;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(0,0,0,0);
		browsePanel.add(_fileTxt, gbc);

		_browseButton = BrowserI18n.getI18n("FileSelectorPanel.Elipses").createJButton();
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.insets = RmaInsets.insets(0,2,0,2);
		browsePanel.add(_browseButton, gbc);
		_browseButton.addActionListener(new GenericOpenBrowseListener(this));
	}

	/**
	 * Displays a filechooser to pick the file to open
	 */
	protected void browseAction()
	{
		String startDir = _fileTxt.getText();
		// The chooser is created once. The path text serves as its start directory only on that
		// first call, and an empty path passes null instead.
		if (_chooser == null)
		{
			_chooser = Browser.getBrowserFrame().getFileChooser(startDir.length() > 0 ? startDir : null);
		}
		_chooser.setFileSelectionMode(_selectionMode);
		_chooser.setAcceptAllFileFilterUsed(_allowAllFileFilter);

		// add all the filters
		Object o;
		// Entries that are neither FileFilter nor String are skipped. Each String becomes an
		// RMAFilenameFilter with an empty second argument.
		for (int i = 0; i < _filters.size(); i++)
		{
			o = _filters.get(i);
			if (o instanceof FileFilter)
			{
				_chooser.addChoosableFileFilter((FileFilter) o);
			}
			else if (o instanceof String)
			{
				RMAFilenameFilter filter = new RMAFilenameFilter(((String) o), "");
				_chooser.addChoosableFileFilter(filter);
			}
		}

		int result = _chooser.showOpenDialog(this);

		if (result == JFileChooser.APPROVE_OPTION)
		{
			File f = _chooser.getSelectedFile();
			if (f != null)
			{
				// Both fields change only when the user approves with a non-null file. Cancelling
				// leaves the previous path and name as they were.
				_fileTxt.setText(f.getAbsolutePath());
				_nameFld.setText(RMAIO.getFileNameNoExtension(f.getAbsolutePath()));
			}
		}
	}

	/**
	 * Configures the file filters of the panel.
	 *@param filters a List of FileFilters or Strings
	 *@param allowAllFileFilter
	 */
	public void configurePanel(List filters, boolean allowAllFileFilter)
	{
		if (filters != null)
		{
			_filters.addAll(filters);
		}
		_allowAllFileFilter = allowAllFileFilter;
	}

	/**
	 * return the file selected with this panel
	 */
	public RmaFile getSelectedFile()
	{
		// An empty path field means no selection, so the caller gets null instead of a file.
		if (_fileTxt.getText().length() > 0)
		{
			return FileManagerImpl.getFileManager().getFile(_fileTxt.getText());
		}
		return null;
	}

	/**
	 * return name field selected with this panel
	 */
	public String getSelectedName()
	{
		return _nameFld.getText();
	}

	public void setDirectory(String dir)
	{
		// A null directory clears the path field; the name field is not changed either way.
		if (dir != null)
		{
			_fileTxt.setText(dir);
		}
		else
		{
			_fileTxt.setText("");
		}
	}
}

package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.command.RenameManagerCommand;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.swing.RmaFileChooserField;
import com.ixnebex.swing.textfield.FilePathSyncListener;

import hec.gui.NameDescriptionPanel;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;

import rma.swing.RmaInsets;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * Panel for naming a new object and choosing where its file goes. The file row is placed inside
 * the name/description panel, so both share one grid.
 */
public class GenericNewObjectPanel extends JPanel
{
	/**
	 * Values for the mode argument of configurePanel; they pick save or open dialogs in
	 * browseAction.
	 */
	public static final int SAVE = 1;
	public static final int OPEN = 0;

	protected NameDescriptionPanel _namePanel;
	protected JLabel _fileLabel;
	protected RmaFileChooserField _fileTxt;

	protected JFileChooser _chooser;

	private int _mode;
	private List _filters = new ArrayList();
	private boolean _allowAllFileFilter;
	private int _selectionMode = JFileChooser.FILES_ONLY;
	private List _existingNames = new ArrayList();
	private boolean _appendNameToStartDir;
	protected JPanel _filePanel;
	protected FilePathSyncListener _nameDocListener;


	public GenericNewObjectPanel()
	{
		super(new GridBagLayout());
		createControls();
	}

	protected void createControls()
	{
		_namePanel = new NameDescriptionPanel(1L);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.;

		gbc.gridwidth = 2;

		gbc.insets = RmaInsets.insets(5, 0, 0, 0);
		gbc.anchor = GridBagConstraints.NORTHWEST;

		add(_namePanel, gbc);

		_fileLabel = BrowserI18n.getI18n("FileSelectorPanel.FileLabel").createJLabel();

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 0.;
		gbc.gridx = 0;
		// Row 3 of the name/description panel. This relies on that panel's own rows coming before
		// it.
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(5, 5, 0, 0);
		_namePanel.add(_fileLabel, gbc);

		_filePanel = new JPanel(new GridBagLayout());
		gbc.gridx = 1;
		gbc.weightx = 1.;
		gbc.weighty = .001;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5, 5, 0, 0);
		_namePanel.add(_filePanel, gbc);

		_fileTxt = new RmaFileChooserField()
		{
			@Override
			public boolean displayFileChooserDialog()
			{
				browseAction();
				return true;
			}
		};
		_fileTxt.setColumns(30);

		_fileLabel.setLabelFor(_fileTxt);

		gbc.gridx = 0;
		gbc.weightx = 1.;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(0,0,0,0);
		_filePanel.add(_fileTxt, gbc);
		// Called after the file row is added so the name panel can lay itself out again with the
		// extra components.
		_namePanel.fixupLayout();
	}


	public void setAppendNameToStartDirectory(boolean appendNameToStartDirectory)
	{
		_appendNameToStartDir = appendNameToStartDirectory;
		// Creates or removes the listener only when the setting changes. Calling this twice with
		// the same value adds no second listener.
		if (_nameDocListener != null)
		{
			if (!appendNameToStartDirectory)
			{
				_namePanel.removeNameDocumentListener(_nameDocListener);
				_nameDocListener = null;
			}
		}
		else
		{
			if (appendNameToStartDirectory)
			{
				_nameDocListener = new FilePathSyncListener(_namePanel.getNameField(),
					_fileTxt,
					allowsSpacesInNames());
				_namePanel.addNameDocumentListener(_nameDocListener);
			}
		}
	}

	/**
	 * A null document is ignored and keeps the current one.
	 */
	public void setNameDocument(Document doc)
	{
		if (doc == null)
		{
			return;
		}
		// The listener is taken off the old document and added back to the new one. Otherwise it
		// would stay attached to a document that is no longer shown.
		if (_nameDocListener != null)
		{
			_namePanel.removeNameDocumentListener(_nameDocListener);
		}
		_namePanel.setNameDocument(doc);
		if (_appendNameToStartDir)
		{
			_namePanel.addNameDocumentListener(_nameDocListener);
		}
	}

	protected boolean allowsSpacesInNames()
	{
		return true;
	}

	protected String getStartDirectory()
	{
		return _fileTxt.getText();
	}

	/**
	 * Displays a filechooser to pick a directory to place this Manager
	 */
	protected void browseAction()
	{
		String startDir = getStartDirectory();
		if (_chooser == null)
		{
			_chooser = createFileChooser(startDir);
		}
		// Selection mode and filters are applied on every browse because the chooser is created
		// once and then reused.
		_chooser.setFileSelectionMode(_selectionMode);
		_chooser.setAcceptAllFileFilterUsed(_allowAllFileFilter);

		// add all the filters
		Object o;
		// Filters are added again on every browse, whether or not the chooser already holds them.
		// A String entry becomes an RMAFilenameFilter with an empty description.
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

		// A mode other than SAVE or OPEN shows no dialog and leaves the result at cancel.
		int result = JFileChooser.CANCEL_OPTION;
		if (_mode == SAVE)
		{
			result = _chooser.showSaveDialog(this);
		}
		else if (_mode == OPEN)
		{
			result = _chooser.showOpenDialog(this);
		}
		if (result == JFileChooser.APPROVE_OPTION)
		{
			File f = _chooser.getSelectedFile();
			if (f != null)
			{
				if (_selectionMode == JFileChooser.DIRECTORIES_ONLY)
				{
					// In directory mode a trailing separator is added so the path reads as a
					// folder.
					setDirectory(f.getAbsolutePath() + RmaFile.separator);
				}
				else
				{
					setDirectory(f.getAbsolutePath());
				}
			}
		}
	}

	protected JFileChooser createFileChooser(String startDir)
	{
		// An empty start directory passes null to getFileChooser.
		return Browser.getBrowserFrame().getFileChooser(startDir.length() > 0 ? startDir : null);
	}

	/**
	 * Configures the panel for opening or saving.
	 *@param mode SAVE or OPEN
	 *@param filters a List of FileFilters or Strings
	 *@param allowAllFileFilter
	 */
	public void configurePanel(int mode, List filters, boolean allowAllFileFilter)
	{
		_mode = mode;
		if (filters != null)
		{
			// Filters add to any given earlier; they do not replace them.
			_filters.addAll(filters);
		}
		_allowAllFileFilter = allowAllFileFilter;
	}

	public void setNameFieldEnabled(boolean enabled)
	{
		_namePanel.setEnabled(enabled);
	}

	public void setMaximumNameLength(int len)
	{
		_namePanel.setMaximumNameLength(len);
	}

	/**
	 * return the file selected with this panel
	 */
	public RmaFile getSelectedFile()
	{
		// Returns null when the path field is empty.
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
		return _namePanel.getName();
	}

	/**
	 * set the name field with this panel
	 */
	public void setSelectedName(String name)
	{
		if (name == null)
		{
			return;
		}
		_namePanel.setName(name);
	}

	/**
	 * return description field selected with this panel
	 */
	public String getSelectedDescription()
	{
		return _namePanel.getDescription();
	}

	/**
	 * set the description field with this panel
	 */
	public void setSelectedDescription(String des)
	{
		if (des == null)
		{
			return;
		}
		_namePanel.setDescription(des);
	}

	/**
	 * @param selectionMode either JFileChooser.FILES_ONLY or JFileChooser.DIRECTORIES_ONLY
	 */
	public void setSelectionMode(int selectionMode)
	{
		_selectionMode = selectionMode;
	}

	public void setDirectory(String dir)
	{
		if (dir != null)
		{
			_fileTxt.setText(dir);
			if (dir.length() > 0)
			{
				// Puts the caret just before the last character. Example: for "C:\a\" of length 5,
				// the caret goes to position 4.
				_fileTxt.setCaretPosition(dir.length() - 1);
			}
		}
		else
		{
			_fileTxt.setText("");
		}
	}

	/**
	 * Shows or hides the file components.
	 */
	public void setFileComponentsVisible(boolean visible)
	{
		_fileLabel.setVisible(visible);
		_fileTxt.setVisible(visible);
		_filePanel.setVisible(visible);
		GridBagLayout gbl = (GridBagLayout) getLayout();
		GridBagConstraints gbc = gbl.getConstraints(_namePanel);
		// When the file row is hidden, the name panel gets a little vertical weight so it takes up
		// the spare height.
		if (!visible)
		{
			gbc.weighty = 0.01;
		}
		else
		{
			gbc.weighty = 0;
		}
		gbl.setConstraints(_namePanel, gbc);
	}

	/**
	 * Set a list of strings that will be in the same package as this new object. The name field will not
	 * allow duplicate entry
	 */
	public void setExistingNamesList(List names)
	{
		// Cleared first, so a null list removes old entries. In that case the verifier set earlier
		// is not replaced.
		_existingNames.clear();
		if (names == null)
		{
			return;
		}
		Object o;
		for (int i = 0; i < names.size(); i++)
		{
			o = names.get(i);
			if (o != null)
			{
				_existingNames.add(o.toString());
			}
		}
		_namePanel.setNameInputVerifier(new NameVerifier(_existingNames));
	}

	/**
	 * Populates a manager object with the values from this panel.
	 * @param m the manager to be saved
	 * @param extension
	 */
	protected void savePanel(Manager m, String extension)
	{
		boolean currentlyInAProject = m.getProject() != null;
		String oldName = m.getName();
		String newName = getSelectedName();

		// A manager already in a project whose name changed goes through RenameManagerCommand with
		// the selected file path. This branch returns early, so setDescription below is not
		// reached on a rename.
		if (currentlyInAProject && !oldName.equals(newName))
		{
			//rename if the names dont match
			// An empty path field keeps the manager's current file.
			RmaFile selected = getSelectedFile();
			if (selected == null) selected = m.getFile();
			new RenameManagerCommand(m, newName, getSelectedDescription(), selected.getPath());
			return;
		}

		// A manager not yet in a project takes its name, description and a file built from the
		// selected directory.
		if (!currentlyInAProject)
		{
			m.setName(getSelectedName());
			m.setDescription(getSelectedDescription());
			RmaFile mFile = getFile(extension);
			m.setFile(mFile);
		}
		else
		{
			m.setDescription(getSelectedDescription());
		}
	}

	protected RmaFile getFile(String extension)
	{
		RmaFile f = getSelectedFile();
		// An empty path field chooses no file.
		if (f == null) return null;
		String fileName = RMAIO.userNameToFileName(getSelectedName());
		// Joins the selected directory and the file-safe name, then adds the extension only if the
		// path does not already end with it. Example: directory "/p", name "a", extension "x"
		// gives "/p/a.x".
		String fullPath = f.getAbsolutePath() + File.separator + fileName;
		if (!fullPath.endsWith(extension))
		{
			return FileManagerImpl.getFileManager().getFile(fullPath + '.' + extension);
		}
		else
		{
			return FileManagerImpl.getFileManager().getFile(fullPath);
		}
	}
	
	/**
	 * Sets the name field of this panel.
	 * @param name
	 */
	@Override
	public void setName(String name)
	{
		_namePanel.setName(name);
	}

	public void setDescription(String description)
	{
		_namePanel.setDescription(description);
	}

	public void setCursorOnNameField()
	{
		// Deferred to the event queue so focus moves after the panel is shown.
		EventQueue.invokeLater(new NewObjectNameFocusTask(this));
	}
}

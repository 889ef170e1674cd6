// Stand-in for the outside library class hec.gui.AbstractFileChooserField: a text field holding a
// file path; a double click opens the subclass's file chooser (displayFileChooserDialog), and a
// chosen file is announced to the FileSelectedListeners.
package hec.gui;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.text.Document;

public abstract class AbstractFileChooserField extends JTextField
{
	/** Open type: files are chosen. */
	private static final int OPEN_FILES = 0;
	/** Open type: folders are chosen. */
	private static final int OPEN_DIRECTORIES = 1;

	protected Toolkit toolkit;
	/** The field's document; subclasses set it in createDefaultModel. */
	protected Document _document;

	private String _defaultPath;
	private List _filters;
	private int _openType = OPEN_FILES;
	private boolean _modified;
	private MouseAdapter _mouseListener;
	private List<FileSelectedListener> _fileSelectedListeners = new ArrayList<FileSelectedListener>();

	public AbstractFileChooserField()
	{
		this(null, 0);
	}

	public AbstractFileChooserField(String text)
	{
		this(text, 0);
	}

	public AbstractFileChooserField(String text, int columns)
	{
		super(text, columns);
		configure();
	}

	/**
	 * Sets the field up; called once by the constructor.
	 */
	protected void configure()
	{
		toolkit = Toolkit.getDefaultToolkit();
		setMouseListener();
	}

	/**
	 * Makes a double click on the field open the file chooser.
	 */
	public void setMouseListener()
	{
		if (_mouseListener != null)
		{
			return;
		}
		_mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
				{
					displayFileChooserDialog();
				}
			}
		};
		addMouseListener(_mouseListener);
	}

	/**
	 * Lets the user choose a file and puts its path in the field.
	 * @return true if a file was chosen
	 */
	public abstract boolean displayFileChooserDialog();

	/**
	 * @return the path in the field, without surrounding blanks
	 */
	public String getPath()
	{
		return getText().trim();
	}

	/**
	 * @return the folder the chooser starts in when the field is empty, or null
	 */
	public String getDefaultPath()
	{
		return _defaultPath;
	}

	public void setDefaultPath(String path)
	{
		_defaultPath = path;
	}

	/**
	 * @return the chooser's title, or null for the chooser's own
	 */
	public String getChooserTitle()
	{
		return null;
	}

	/**
	 * @return the text of the chooser's approve button, or null for the chooser's own
	 */
	public String getChooserApproveButtonText()
	{
		return null;
	}

	/**
	 * @return the chooser's file filters (javax.swing.filechooser.FileFilter), or null for none
	 */
	public List getFilters()
	{
		return _filters;
	}

	public void setFilters(Vector filters)
	{
		_filters = filters;
	}

	/**
	 * @return true: the chooser opens existing files or folders
	 */
	public boolean isOpening()
	{
		return true;
	}

	/**
	 * @return 0 when files are chosen, 1 when folders are
	 */
	public int getOpenType()
	{
		return _openType;
	}

	/**
	 * Makes the chooser choose folders instead of files.
	 */
	public void setOpenDirectory()
	{
		_openType = OPEN_DIRECTORIES;
	}


	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	public void addFileSelectedListener(FileSelectedListener listener)
	{
		if (listener != null && !_fileSelectedListeners.contains(listener))
		{
			_fileSelectedListeners.add(listener);
		}
	}

	/**
	 * Tells the listeners that a file was chosen.
	 */
	public void fireFileChosen()
	{
		FileSelectedEvent event = new FileSelectedEvent(this);
		List<FileSelectedListener> listeners = new ArrayList<FileSelectedListener>(_fileSelectedListeners);
		for (int i = 0; i < listeners.size(); i++)
		{
			listeners.get(i).fileSelected(event);
		}
	}
}

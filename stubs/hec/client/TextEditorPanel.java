// Stand-in for the outside library class hec.client.TextEditorPanel: a text area that shows the
// file of an Identifier (or given text), with a File menu (Save, Save As, Reload, Close) and an
// Edit menu (Cut, Copy, Paste, Select All, Find, Find Again). Save writes the text back to the
// file; Close asks about unsaved changes and closes the window holding the panel.
package hec.client;

import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextEditorPanel extends JPanel
{
	private Identifier _identifier;
	private boolean _editable;
	private boolean _fileMenu;
	private boolean _modified;
	private boolean _loading;
	private JTextArea _textArea;
	private FindTextJDialog _findDialog;

	/**
	 * @param identifier the file to show, or null
	 * @param editable whether the user may change and save the text
	 * @param fileMenu whether createMenus adds the File menu
	 */
	public TextEditorPanel(Identifier identifier, boolean editable, boolean fileMenu)
	{
		super(new BorderLayout());
		_identifier = identifier;
		_editable = editable;
		_fileMenu = fileMenu;
		_textArea = new JTextArea(25, 80);
		_textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		_textArea.setEditable(editable);
		_textArea.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e)
			{
				changed();
			}

			public void removeUpdate(DocumentEvent e)
			{
				changed();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
		add(new JScrollPane(_textArea), BorderLayout.CENTER);
	}

	private void changed()
	{
		if (!_loading)
		{
			_modified = true;
		}
	}

	/**
	 * Puts the menu bar at the top of the panel.
	 */
	public void createMenus()
	{
		JMenuBar bar = new JMenuBar();
		if (_fileMenu)
		{
			JMenu file = new JMenu("File");
			file.setMnemonic(KeyEvent.VK_F);
			JMenuItem save = file.add(action("Save", new Runnable() {
				public void run()
				{
					saveAction();
				}
			}));
			save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
			save.setEnabled(_editable);
			file.add(action("Save As...", new Runnable() {
				public void run()
				{
					saveAsAction();
				}
			}));
			file.add(action("Reload", new Runnable() {
				public void run()
				{
					reloadForm();
				}
			}));
			file.addSeparator();
			file.add(action("Close", new Runnable() {
				public void run()
				{
					closeAction();
				}
			}));
			bar.add(file);
		}
		JMenu edit = new JMenu("Edit");
		edit.setMnemonic(KeyEvent.VK_E);
		JMenuItem cut = edit.add(action("Cut", new Runnable() {
			public void run()
			{
				_textArea.cut();
			}
		}));
		cut.setEnabled(_editable);
		edit.add(action("Copy", new Runnable() {
			public void run()
			{
				_textArea.copy();
			}
		}));
		JMenuItem paste = edit.add(action("Paste", new Runnable() {
			public void run()
			{
				_textArea.paste();
			}
		}));
		paste.setEnabled(_editable);
		edit.add(action("Select All", new Runnable() {
			public void run()
			{
				_textArea.selectAll();
			}
		}));
		edit.addSeparator();
		JMenuItem find = edit.add(action("Find...", new Runnable() {
			public void run()
			{
				findAction();
			}
		}));
		find.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
		JMenuItem again = edit.add(action("Find Again", new Runnable() {
			public void run()
			{
				findAgain();
			}
		}));
		again.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
		bar.add(edit);
		add(bar, BorderLayout.NORTH);
	}

	private static Action action(String name, final Runnable task)
	{
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e)
			{
				task.run();
			}
		};
	}

	/**
	 * Loads the identifier's file into the text area.
	 */
	public void init()
	{
		if (_identifier != null)
		{
			fillForm(_identifier);
		}
	}

	public void setIdentifier(Identifier identifier)
	{
		_identifier = identifier;
	}

	private File getFile()
	{
		if (_identifier == null)
		{
			return null;
		}
		if (_identifier.getFile() != null)
		{
			return _identifier.getFile();
		}
		return _identifier.getPath() == null ? null : new File(_identifier.getPath());
	}

	/**
	 * Shows the identifier's file.
	 * @return false if it could not be read (the text area is then empty)
	 */
	public boolean fillForm(Identifier identifier)
	{
		_identifier = identifier;
		File file = getFile();
		String text = "";
		boolean ok = false;
		if (file != null && file.isFile())
		{
			try
			{
				text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				ok = true;
			}
			catch (IOException e)
			{
				System.out.println("fillForm:failed to read " + file + " " + e);
			}
		}
		showText(text);
		return ok;
	}

	/**
	 * Shows the text; it belongs to no file, so Save asks for one.
	 */
	public void fillForm(String text)
	{
		_identifier = null;
		showText(text == null ? "" : text);
	}

	private void showText(String text)
	{
		_loading = true;
		try
		{
			_textArea.setText(text);
			_textArea.setCaretPosition(0);
		}
		finally
		{
			_loading = false;
		}
		_modified = false;
	}

	/**
	 * Reads the file again, after asking whether to drop unsaved changes.
	 * @return false if the user kept the changes or the file could not be read
	 */
	public boolean reloadForm()
	{
		if (_modified && JOptionPane.showConfirmDialog(this, "Discard the changes and reload the file?",
			"Reload", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			return false;
		}
		return fillForm(_identifier);
	}

	private void saveAction()
	{
		File file = getFile();
		if (file == null)
		{
			saveAsAction();
			return;
		}
		saveAction(file);
	}

	/**
	 * Writes the text to the file.
	 * @return true if it was written
	 */
	public boolean saveAction(File file)
	{
		try
		{
			Files.write(file.toPath(), _textArea.getText().getBytes(StandardCharsets.UTF_8));
			_modified = false;
			return true;
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(this, "Failed to save " + file + ":\n" + e.getMessage(),
				"Save Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Asks for a file, writes the text to it and shows that file from then on.
	 */
	public void saveAsAction()
	{
		File current = getFile();
		JFileChooser chooser = new JFileChooser(current);
		chooser.setSelectedFile(current);
		chooser.setDialogTitle("Save As");
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
		{
			return;
		}
		File file = chooser.getSelectedFile();
		if (file.exists() && JOptionPane.showConfirmDialog(this, "File " + file.getAbsolutePath()
			+ " already exists. Overwrite?", "File Exists", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		{
			return;
		}
		if (saveAction(file))
		{
			Identifier identifier = new Identifier();
			identifier.initToFile(file);
			_identifier = identifier;
		}
	}

	/**
	 * Asks about unsaved changes (Save, Discard or Cancel), then closes the window holding the
	 * panel.
	 */
	public void closeAction()
	{
		if (_modified && _editable)
		{
			int answer = JOptionPane.showConfirmDialog(this, "Save the changes?", "Close",
				JOptionPane.YES_NO_CANCEL_OPTION);
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
			{
				return;
			}
			if (answer == JOptionPane.YES_OPTION)
			{
				saveAction();
				if (_modified)
				{
					return;
				}
			}
		}
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null)
		{
			window.dispose();
		}
	}

	/**
	 * @return the selected text, or null if nothing is selected
	 */
	public String getSelectionBlock()
	{
		return _textArea.getSelectedText();
	}

	public void setEditorFont(Font font)
	{
		_textArea.setFont(font);
	}

	public Font getEditorFont()
	{
		return _textArea.getFont();
	}

	private void findAction()
	{
		if (_findDialog == null)
		{
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window instanceof JDialog)
			{
				_findDialog = new FindTextJDialog((JDialog) window, true);
			}
			else
			{
				_findDialog = new FindTextJDialog(window instanceof JFrame ? (JFrame) window : null, true);
			}
		}
		if (_textArea.getSelectedText() != null)
		{
			_findDialog.setSearchText(_textArea.getSelectedText());
		}
		_findDialog.setVisible(true);
		if (!_findDialog.isCanceled())
		{
			findAgain();
		}
	}

	/**
	 * Finds the next place of the text asked for last, from the caret, and selects it.
	 */
	private void findAgain()
	{
		if (_findDialog == null || _findDialog.getSearchText().length() == 0)
		{
			return;
		}
		_findDialog.selectNext(_textArea);
	}
}

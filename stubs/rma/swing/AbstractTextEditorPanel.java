// Stand-in for the outside library class rma.swing.AbstractTextEditorPanel: a panel holding a
// scrolling text area, with the edit actions (cut, copy, paste, select all, undo), font, find and
// print that text editor windows call. A panel whose canCreateMenus() is true gets a File menu
// whose Save (Ctrl+S) calls saveAction(); the menu shows while the text is editable.
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public abstract class AbstractTextEditorPanel extends JPanel
{
	protected JTextArea _txtArea;
	private final UndoManager _undoManager = new UndoManager();
	private FindDialog _findDialog;
	private JMenuBar _fileBar;
	private final Action _saveAction = new AbstractAction("Save") {
		public void actionPerformed(ActionEvent e)
		{
			saveAction();
		}
	};

	public AbstractTextEditorPanel()
	{
		super(new BorderLayout());
		_txtArea = new JTextArea();
		_txtArea.getDocument().addUndoableEditListener(_undoManager);
		add(new JScrollPane(_txtArea), BorderLayout.CENTER);
		if (canCreateMenus()) {
			JMenu file = new JMenu("File");
			file.add(_saveAction).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
			_fileBar = new JMenuBar();
			_fileBar.add(file);
			add(_fileBar, BorderLayout.NORTH);
		}
	}

	/**
	 * @return true for a File menu (Save) above the text
	 */
	protected boolean canCreateMenus()
	{
		return false;
	}

	/**
	 * Saves the text.
	 *
	 * @return true if it was saved
	 */
	public abstract boolean saveAction();

	public JTextArea getTextArea()
	{
		return _txtArea;
	}

	public void setText(String text)
	{
		_txtArea.setText(text);
		_txtArea.setCaretPosition(0);
		_undoManager.discardAllEdits();
	}

	public String getSelectedText()
	{
		return _txtArea.getSelectedText();
	}

	public void setEditable(boolean editable)
	{
		_txtArea.setEditable(editable);
		_saveAction.setEnabled(editable);
		if (_fileBar != null) {
			_fileBar.setVisible(editable);
		}
	}

	public boolean isEditable()
	{
		return _txtArea.isEditable();
	}

	public Font getTextFont()
	{
		return _txtArea.getFont();
	}

	public void setTextFont(Font font)
	{
		if (font != null) {
			_txtArea.setFont(font);
		}
	}

	public void cutAction()
	{
		_txtArea.cut();
	}

	public void copyAction()
	{
		_txtArea.copy();
	}

	public void pasteAction()
	{
		_txtArea.paste();
	}

	public void selectAllAction()
	{
		_txtArea.requestFocusInWindow();
		_txtArea.selectAll();
	}

	/**
	 * Takes back the last edit; beeps when there is none.
	 */
	public void undoAction()
	{
		try {
			if (_undoManager.canUndo()) {
				_undoManager.undo();
				return;
			}
		} catch (CannotUndoException e) {
			// beeps below
		}
		Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Opens the find dialog for the text.
	 */
	public void displaySearchDialog()
	{
		if (_findDialog == null) {
			Window window = SwingUtilities.windowForComponent(this);
			_findDialog = new FindDialog(window instanceof Frame ? (Frame) window : null, false,
					new TextFindListener());
			_findDialog.pack();
			_findDialog.setLocationRelativeTo(this);
		}
		_findDialog.setVisible(true);
	}

	/**
	 * Finds the next match of the last search; opens the find dialog if there was none.
	 */
	public void findAgain()
	{
		if (_findDialog == null) {
			displaySearchDialog();
		} else {
			_findDialog.findNext();
		}
	}

	/**
	 * Prints the text with the standard print dialog.
	 */
	public void printAction()
	{
		try {
			_txtArea.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(this, "Printing failed: " + e.getMessage(), "Print",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Finds text in the text area and selects it. */
	private class TextFindListener implements FindListener
	{
		public boolean selectFirstRecord(String text, boolean wrap, boolean wholeWord,
				boolean matchCase)
		{
			String content = _txtArea.getText();
			int from = Math.max(_txtArea.getSelectionEnd(), _txtArea.getCaretPosition());
			int index = indexOf(content, text, from, true, wholeWord, matchCase);
			if (index < 0 && wrap) {
				index = indexOf(content, text, 0, true, wholeWord, matchCase);
			}
			return select(index, text.length());
		}

		public boolean selectLastRecord(String text, boolean wholeWord, boolean matchCase)
		{
			String content = _txtArea.getText();
			int from = _txtArea.getSelectionStart() - 1;
			int index = indexOf(content, text, from, false, wholeWord, matchCase);
			return select(index, text.length());
		}

		private boolean select(int index, int length)
		{
			if (index < 0) {
				return false;
			}
			_txtArea.requestFocusInWindow();
			_txtArea.select(index, index + length);
			return true;
		}

		private int indexOf(String content, String text, int from, boolean forward,
				boolean wholeWord, boolean matchCase)
		{
			if (!matchCase) {
				content = content.toLowerCase();
				text = text.toLowerCase();
			}
			int index = forward ? content.indexOf(text, from) : content.lastIndexOf(text, from);
			while (index >= 0 && wholeWord && !isWholeWord(content, index, text.length())) {
				index = forward ? content.indexOf(text, index + 1)
						: content.lastIndexOf(text, index - 1);
			}
			return index;
		}

		private boolean isWholeWord(String content, int index, int length)
		{
			boolean startOk = index == 0 || !Character.isLetterOrDigit(content.charAt(index - 1));
			int end = index + length;
			boolean endOk = end >= content.length() || !Character.isLetterOrDigit(content.charAt(end));
			return startOk && endOk;
		}
	}
}

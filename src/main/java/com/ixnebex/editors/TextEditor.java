/*
 * An internal-frame editor that shows one file's text in an inner TextEditorPanel, with a
 * read-only path field, a detach button and a toolbar of cut, copy, paste, find and font actions.
 * The constructor calls buildControls, which creates the actions, and then addListeners, which
 * binds ctrl-F and F3 to two of them, so that order must hold. load fills the panel and records
 * the file's modification time in _loadTime, and the panel's saveAction records it again.
 * checkOutofDate compares that time with the file on disk and offers a reload. loadState and
 * saveState keep the file path and the editable flag as attributes of a jdom Element.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.jdom.Element;

import rma.swing.AbstractTextEditorPanel;
import rma.swing.FontChooser;
import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;

/**
 * Text Editor window for files.
 */
public class TextEditor extends ProjectEditor {
	TextEditorPanel _editorPanel;
	private BrowserAction _cutAction;
	private BrowserAction _copyAction;
	private BrowserAction _pasteAction;
	private BrowserAction _searchAction;
	private BrowserAction _fontAction;
	/**
	 * Modification time in milliseconds taken at the last load or save; it stays zero until a load
	 * finds the file, and checkOutofDate treats zero as nothing to compare against.
	 */
	private long _loadTime;
	/**
	 * Read-only display of the absolute path; openInWindowAction copies its text into the partial
	 * window it creates.
	 */
	private RmaJTextField _fileNameFld;
	private BrowserAction _openInWindowAction;
	private BrowserAction _selectAllAction;
	private Action _searchAgainAction;
	private JButton _detachButton;
	private Action _detachAction;


	public TextEditor() {
		super();
		buildControls();
		addListeners();
	}

	/**
	 * Row 0 holds the editor panel with both weights at 1, so it takes all extra space; row 1
	 * holds the path field, which stretches only horizontally, and the detach button at its
	 * natural size.
	 */
	protected void buildControls() {
		getContentPane().setLayout(new BorderLayout());
		JPanel p = new JPanel(new GridBagLayout());
		getContentPane().add(p, BorderLayout.CENTER);

		_editorPanel = new TextEditorPanel();

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		// A width of two lets the panel span both the path-field column and the button column
		// below it.
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = RmaInsets.insets(5, 5, 0, 5);
		p.add(_editorPanel, c);
		
		_fileNameFld = new RmaJTextField();
		_fileNameFld.setEditable(false);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		// A weighty of zero keeps the bottom row at its preferred height while the panel grows.
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.insets(0, 10, 5, 5);
		p.add(_fileNameFld, c);
		
		ImageIcon icon = RmaImage.getImageIcon("Images/detachWindow.gif");
		_detachButton = new JButton(icon);
		_detachButton.setMargin(RmaInsets.INSETS0000);
		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.insets(0, 0, 5, 10);
		p.add(_detachButton, c);

		// The action fields are null until this call, so it must come before the detach button,
		// the toolbar and addListeners use them.
		createActions();
		// setAction reconfigures the button from the action's properties; without an icon stored
		// here the button would lose its image, because the detach action has an empty name and no
		// icon of its own.
		_detachAction.putValue(Action.LARGE_ICON_KEY, icon);
		_detachButton.setAction(_detachAction);

		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.add(_cutAction);
		toolbar.add(_copyAction);
		toolbar.add(_pasteAction);
		toolbar.addSeparator();
		toolbar.add(_searchAction);
		toolbar.addSeparator();
		toolbar.add(_fontAction);

		getContentPane().add(toolbar, BorderLayout.NORTH);
	}

	protected void addListeners() {
		addInternalFrameListener(new TextEditorInternalFrameListener(this));
		_editorPanel.getTextArea().addMouseListener(new TextEditorPopupListener(this));

		// ctrl-F opens the search dialog
		InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keys work while focus is anywhere inside
		// the frame, such as in the text area.
		inputMap.put(KeyStroke.getKeyStroke("control F"), "find");
		ActionMap am =  getRootPane().getActionMap();
		am.put("find", _searchAction);
		// Register find again
		inputMap.put(KeyStroke.getKeyStroke("F3"), "findAgain");
		am.put("findAgain", _searchAgainAction);
	}

	/**
	 * For example, a file loaded when its time was 1000 and rewritten at 2000 gives 2000 > 1000,
	 * so the user is asked whether to reload; if they answer No, the prompt comes back on the next
	 * check.
	 */
	protected void checkOutofDate() {
		if (_loadTime <= 0) {
			return;
		}

		File file = getFile();
		if (file == null || !file.exists()) {
			return;
		}

		if (file.lastModified() > _loadTime) {
			String msg = BrowserI18n.getI18n("TextEditor.Msg.OutOfDate").format(file.getName());
			String title = BrowserI18n.getI18n("TextEditor.Msg.OutOfDate.Title").getText();
			if (JOptionPane.showConfirmDialog(Browser.getBrowserFrame(), msg, title,
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// load() also takes the new load time, so the prompt does not return until the
				// file changes again.
				load();
			}
		}
	}

	/**
	 * Each BrowserAction gets a message key, this editor and the name of one of this class's
	 * public methods (selectAll, cut, copy, paste, findAction, fontAction, openInWindowAction).
	 */
	protected void createActions() {
		_selectAllAction = BrowserAction.getAction("BrowserFrame.SelectAllMenu", this, "selectAll");
		_cutAction = BrowserAction.getAction("TextEditor.CutAction", this, "cut");
		_copyAction = BrowserAction.getAction("TextEditor.CopyAction", this, "copy");
		_pasteAction = BrowserAction.getAction("TextEditor.PasteAction", this, "paste");

		_searchAction = BrowserAction.getAction("TextEditor.FindAction", this, "findAction");
		_fontAction = BrowserAction.getAction("TextEditor.FontAction", this, "fontAction");

		// Find-again and detach are plain Swing actions; the detach action's empty name lets the
		// button show only its icon.
		_searchAgainAction = new AbstractAction("FindAgain") {
			@Override
			public void actionPerformed(ActionEvent e) {
				_editorPanel.findAgain();
			}
		};
		_detachAction = new AbstractAction("") {
			@Override
			public void actionPerformed(ActionEvent e) {
				detachWindowAction();
			}
		};
		_openInWindowAction = BrowserAction.getAction("TextEditor.OpenInWindow", this, "openInWindowAction");

	}
	
	/**
	 * The pop-out task is queued to run on the event thread after the current event, such as the
	 * button click, has finished.
	 */
	public void detachWindowAction() {
		EventQueue.invokeLater(new TextEditorPopOutTask(this));
	}

	/**
	 * The chooser is modal, so getSelectedFont is read after it closes; a null result leaves the
	 * current font in place.
	 */
	public void fontAction() {
		Font currentFont = _editorPanel.getTextFont();
		FontChooser fc = new FontChooser(Browser.getBrowserFrame(), "Select Font", true /*Modal Choice*/, currentFont);
		Font newFont = fc.getSelectedFont();
		if (newFont != null) {
			_editorPanel.setTextFont(newFont);
		}

	}

	public void findAction() {
		_editorPanel.displaySearchDialog();
	}

	/**
	 * getFile() must not be null here, because exists() is called on it before the panel's own
	 * null check; a missing file leaves _loadTime at its earlier value.
	 */
	@Override
	public boolean load() {
		File file = getFile(); 
		if (file.exists()) {
			_loadTime = file.lastModified();
		}
		_fileNameFld.setText(file.getAbsolutePath());
		// The path field already shows the path even when the panel's read fails and this returns
		// false.
		return _editorPanel.load(getFile());
	}

	@Override
	public void cut() {
		_editorPanel.cutAction();
	}
	
	public void selectAll() {
		_editorPanel.selectAllAction();
	}

	@Override
	public void copy() {
		_editorPanel.copyAction();
	}


	/**
	 * Copies the current selection into a new read-only TextEditor titled with " (partial)",
	 * offset 5 pixels right and down, of the same size and on the same layer; a null or empty
	 * selection does nothing.
	 */
	public void openInWindowAction() {
		String selectedText = _editorPanel.getSelectedText();
		if (selectedText != null && selectedText.length() != 0) {
			TextEditor window = new TextEditor();
			window.setTitle(getTitle() + " (partial)");
			window._fileNameFld.setText(_fileNameFld.getText());
			window._editorPanel.setText(selectedText);
			
			// Position the new window slightly offset from the current window
			Point loc = getLocation();
			window.setLocation(loc.x+5, loc.y+5);

			// use the same size.
			window.setSize(getSize());
			window.setEditable(false);
			
			Browser.getBrowserFrame().addEditorToDesktop(window, getLayer());
		}
	}
	
	@Override
	public void paste() {
		_editorPanel.pasteAction();
	}
	
	@Override
	public void undo() {
		_editorPanel.undoAction();		
	}

	@Override
	public void redo() {
	}

	public boolean isEditable() {
		return _editorPanel.isEditable();
	}

	@Override
	public void setEditable(boolean editable) {
		_editorPanel.setEditable(editable);
	}
	
	public void setTextFont(Font font) {
		_editorPanel.setTextFont(font);
	}
	
	public Font getTextFont() {
		return _editorPanel.getTextFont();
	}
	
	@Override
	public void loadState(Element element) {
		super.loadState(element);

		// The file is restored only when the attribute is present and the file manager's file
		// exists; the editable flag is applied after load.
		String filename = element.getAttributeValue("File");
		if (filename != null) {
			Object obj = FileManagerImpl.getFileManager().getFile(filename);
			if (((RmaFile) obj).exists()) {
				setFile((RmaFile) obj);
				load();
			}
		}
		
		String editable = element.getAttributeValue("Editable");
		if (editable != null) {
			// Boolean.valueOf yields true only for "true" in any letter case, so any other text
			// makes the editor read-only.
			setEditable(Boolean.valueOf(editable).booleanValue());
		}

	}

	@Override
	public void saveState(Element element) {
		super.saveState(element);
		File file = getFile();
		// Both attributes are written only when a file is set, so an editor without a file stores
		// neither.
		if (file != null) {
			element.setAttribute("File", file.getAbsolutePath());
			element.setAttribute("Editable", String.valueOf(_editorPanel.isEditable()));
		}
	}

	/**
	 * These static accessors let code in this package reach the private action fields.
	 */
	static BrowserAction getCutAction(TextEditor editor) {
		return editor._cutAction;
	}

	static BrowserAction getCopyAction(TextEditor editor) {
		return editor._copyAction;
	}

	static BrowserAction getPasteAction(TextEditor editor) {
		return editor._pasteAction;
	}

	static BrowserAction getSelectAllAction(TextEditor editor) {
		return editor._selectAllAction;
	}

	static BrowserAction getOpenInWindowAction(TextEditor editor) {
		return editor._openInWindowAction;
	}

	/**
	 * This inner class is not static: it reads the outer editor's getFile() and writes its
	 * _loadTime.
	 */
	public class TextEditorPanel extends AbstractTextEditorPanel {

		TextEditorPanel() {
			super();
		}

		@Override
		public JTextArea getTextArea() {
			return _txtArea;
		}

		protected boolean canCreateMenus() {
			return true;
		}

		protected boolean load(File file) {
			if (file == null) {
				return false;
			}

			// The file length is only the starting capacity; the cast to int is applied to that
			// length.
			StringBuffer result = new StringBuffer((int) file.length());
			String line = null;
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
			} catch (FileNotFoundException e) {
				System.out.println("load:Failed to find " + file.getPath() + " Error:" + e);
				return false;
			}

			// Every line, the last included, gets the platform separator, so "a\nb" read on a
			// system whose separator is "\n" becomes "a\nb\n", and "\r\n" endings become that
			// separator.
			String nl = System.getProperty("line.separator");

			try {
				while ((line = reader.readLine()) != null) {
					result.append(line);
					result.append(nl);
				}
			} catch (IOException e) {
				System.out.println("load: Error reading " + file.getPath() + " Error:" + e);
				return false;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}

			// The text is replaced only after the whole file has been read, so a failed open or
			// read leaves the old text showing.
			setText(result.toString());

			return true;
		}

		/**
		 * Writes the text to the editor's file and takes the new load time, so the saved file is
		 * not offered for reloading. It returns false if the file cannot be written.
		 */
		public boolean saveAction() {
			File file = getFile();
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(getTextArea().getText());
			} catch (IOException e) {
				System.out.println("saveAction:Failed to save " + file.getPath() + " Error:" + e);
				return false;
			}
			// The writer has been closed at this point, so the time taken includes the written
			// data.
			_loadTime = file.lastModified();
			return true;
		}
	}

}

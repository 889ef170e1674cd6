/*
 * A frame that collects text messages in a read-only text area and serves as a UserInterface
 * output target, with print, find, font, word wrap and auto-scroll menus. Messages from any thread
 * end up appended on the event dispatch thread, and the view scrolls to the end only when the
 * auto-scroll item is checked. Font, colours and word wrap live in one preferences node, and
 * window size and location are saved under a shared key; both are applied on the first show, and
 * hiding saves the size and clears the text. A tooltip string of the form name=value sets the file
 * name that readFile loads, and a second console can be opened to show that file's ".bak" copy.
 * Listener classes reach the private editor and position field through static accessors.
 */
package com.ixnebex.client;

import com.ixnebex.io.FileManagerImpl;

import hec.lang.a.Scriptable;
import hec.model.UserInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import rma.swing.AbstractTextEditorPanel;
import rma.swing.FontChooser;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;
import rma.util.RMAUtil;

public class ConsoleWindow extends JFrame implements UserInterface  {

	/**
	 * Preferences node, under the browser's preferences, that saveSetting writes and loadSettings
	 * reads for font, colours, word wrap and stored size.
	 */
	private static final String PREF_NODE_NAME = "ConsoleWindow";
	/**
	 * Key for the font string, which fontAction writes with RMAUtil.getFontString and loadSettings
	 * reads back with Font.decode.
	 */
	public final static String FONT_PROP = "font";
	private static final String BACKGROUND_PROP = "background";
	private static final String FOREGROUND_PROP = "foreground";
	private static final String WORD_WRAP_PROP = "wordwrap";
	private static final String WINDOW_SIZE_X = "windowSizeX";
	private static final String WINDOW_SIZE_Y = "windowSizeY";


	/**
	 * Holds every message shown; it is emptied each time the window is hidden.
	 */
	private EditorPanel _editorPanel;
	/** not editable */
	private RmaJTextField _positionLine;
	/**
	 * Shows the file name taken from the tooltip string in setToolTipText; readFile reads the file
	 * of this name and does nothing while it is empty.
	 */
	private RmaJTextField _jTxtFileName;

	private JMenuItem _refreshMenuItem;
	private JMenuItem _printMenuItem;
	private JCheckBoxMenuItem _wordWrapMenuItem;
	private JCheckBoxMenuItem _stayInSyncMenuItem;

	private JMenu _searchMenu;

	/**
	 * True until the first show, so saved settings and size are applied once, not on every show.
	 */
	private boolean _firstTime = true;
	private java.awt.event.WindowListener _closeListener;


	private JMenuItem _previousLogMenuItem;

	/**
	 * The window opened by viewPreviousLogAction; each call replaces it with a new window.
	 */
	private ConsoleWindow _prevConsoleWindow;
	

	public ConsoleWindow() {
	    super(BrowserI18n.getI18n("ConsoleWindow.Title").getText());
		buildControls();
	}

	/**
	 * The scrolled editor fills row 0 and takes all spare space, and a bottom strip on row 1 holds
	 * the file name and position fields; one gbc object is reused and changed step by step, so
	 * later components keep earlier settings such as the insets.
	 */
	protected void buildControls() {
		getContentPane().setLayout(new GridBagLayout());
		
		_editorPanel = new EditorPanel();
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;		
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5,5,0,5);
				
		getContentPane().add(new JScrollPane(_editorPanel),gbc);
		
		JPanel bottomPanel = new JPanel(new GridBagLayout());
		// Row 1 stretches only sideways, so all extra height goes to the editor above it.
		gbc.gridy=1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		gbc.anchor=GridBagConstraints.SOUTHWEST;
		getContentPane().add(bottomPanel,gbc);
		
		
		_jTxtFileName = new RmaJTextField(50);
		_jTxtFileName.setEditable(false);
		// gridy returns to 0 because these fields go into bottomPanel's own grid, not the content
		// pane's.
		gbc.gridy = 0;
		gbc.weightx = 0.8;
		bottomPanel.add(_jTxtFileName,gbc);	

	    _positionLine = new RmaJTextField(10);
		_positionLine.setEditable(false);
		gbc.gridy=0;		
	    gbc.gridx = 1;
	    gbc.weighty=0.02;
		bottomPanel.add(_positionLine,gbc);				
		// The menu bar is set before pack so the packed size includes it; setWordWrap also needs
		// the word wrap item that buildMenus creates.
		buildMenus();			
		pack();
		// The size of a first opening, as the empty text packs small; a saved size replaces it.
		setSize(600, 400);
		
		_closeListener = new ConsoleWindowCloseListener(this);
		addWindowListener(_closeListener);
	}
	
		
	/**
	 * Builds the File, Search, View and Format menus from BrowserI18n entries; each item's
	 * listener is handed this window.
	 */
	protected void buildMenus() {

	    JMenuBar mBar = new JMenuBar();

	    // file
	    JMenu fileMenu = BrowserI18n.getI18n("ConsoleWindow.FileMenu").createMenu();

	    _refreshMenuItem = BrowserI18n.getI18n("ConsoleWindow.RefreshMenu").createMenuItem();
	    _refreshMenuItem.addActionListener(new ConsoleNoOpActionListener(this));	    	    
	    	    
	    _printMenuItem = BrowserI18n.getI18n("ConsoleWindow.PrintMenu").createMenuItem();
	    _printMenuItem.addActionListener(new ConsolePrintListener(this));	    	    
	    fileMenu.add(_printMenuItem);
	    
	    fileMenu.addSeparator();

	    JMenuItem mi = BrowserI18n.getI18n("ConsoleWindow.CloseMenu").createMenuItem();
	    mi.addActionListener(new ConsoleCloseListener((this)));	    
	    fileMenu.add(mi);

	    mBar.add(fileMenu);
	    
	    // Search
	    _searchMenu = BrowserI18n.getI18n("ConsoleWindow.SearchMenu").createMenu();

	    mi = BrowserI18n.getI18n("ConsoleWindow.FindMenu").createMenuItem();
	    mi.addActionListener(new ConsoleFindListener(this));	    	    
	    _searchMenu.add(mi);	    

	    mi = BrowserI18n.getI18n("ConsoleWindow.FindNextMenu").createMenuItem();
	    mi.addActionListener(new FindNextAction(this));	    	    	    
	    _searchMenu.add(mi);	    
	    
	    mBar.add(_searchMenu);

	    // View
	    JMenu viewMenu = BrowserI18n.getI18n("ConsoleWindow.ViewMenu").createMenu();	    
	    mBar.add(viewMenu);

		// printMessage and setVisible read its checked state to decide whether to scroll to the
		// end of the text.
		_stayInSyncMenuItem = BrowserI18n.getI18n("ConsoleWindow.AutoScrollMenu").createCheckBoxMenuItem();
	    viewMenu.add(_stayInSyncMenuItem);	  	    


	    // setToolTipText gives this item the backup file name as its tooltip and enables it only
	    // when that file exists; viewPreviousLogAction reads that tooltip back.
	    _previousLogMenuItem = BrowserI18n.getI18n("ConsoleWindow.PrevLogMenu").createMenuItem();	    
	    viewMenu.add(_previousLogMenuItem);
	    _previousLogMenuItem.addActionListener(new ViewPreviousLogAction(this));		    
	    

	    JMenu formatMenu = BrowserI18n.getI18n("ConsoleWindow.FormatMenu").createMenu();
	    mBar.add(formatMenu);
	    
	    // Holds the word wrap state; setWordWrap keeps it matching the text area when settings are
	    // loaded.
	    _wordWrapMenuItem = BrowserI18n.getI18n("ConsoleWindow.WordWrapMenu").createCheckBoxMenuItem();
	    
	    _wordWrapMenuItem.addActionListener(new WordWrapAction(this));	    	    
	    formatMenu.add(_wordWrapMenuItem);
	    // font menu
	    
	    
	    mi = BrowserI18n.getI18n("ConsoleWindow.FontMenu").createMenuItem();
	    mi.addActionListener(new FontAction(this));	    	    
	    formatMenu.add(mi);	    
	    
	    setJMenuBar(mBar);
	    
	}
	
	
	/**
	 * Opens a second console 50 pixels to the right whose setVisible(true) first reads the file
	 * named in its bottom field, so every show, including a reshow after hiding cleared the text,
	 * loads the file fresh.
	 */
	protected void viewPreviousLogAction() {
		_prevConsoleWindow = new ConsoleWindow() {
			
			@Override
			public void setVisible(boolean b) {
				if (b) {
					readFile();
				}				
				super.setVisible(b);
			}
		
		};
		
		// This goes through the overridden setToolTipText, which fills the new window's file name
		// field (choosing what readFile loads) and sets up its own previous-log item.
		_prevConsoleWindow.setToolTipText("LogFile=" + _previousLogMenuItem.getToolTipText());	
		Point p = getLocation();
		_prevConsoleWindow.setLocation(p.x+50,p.y);		
		_prevConsoleWindow.setVisible(true);		
		
	}

	/**
	 * These Scriptable methods forward to the editor panel, so scripts and menu code share one
	 * implementation.
	 */
	@Scriptable
	public void wordWrapAction() {
		_editorPanel.wordWrapAction();
	}

	@Scriptable
	public void fontAction() {
		_editorPanel.fontAction();
	}

	@Scriptable
	public void findAction() {
		_editorPanel.displaySearchDialog();
	}
	
	@Scriptable
	public void findNextAction() {
		_editorPanel.findAgain();
	}	

	@Scriptable
	public void printAction() {
		_editorPanel.printAction();
	}

	/**
	 * Hides rather than disposes: setVisible(false) saves size and location and clears the text,
	 * and the window can be shown again.
	 */
	@Scriptable
	public void closeAction() {
		setVisible(false);
	}


	@Scriptable
	public void printMessage(String message) {
		_editorPanel.printMessage(message);
	}

	public void printStatus(String status) {
		System.out.println("printStatus: TODO Implement me");
	}

    /**
     * Warnings and errors are printed exactly like plain messages, with no marking.
     */
    @Scriptable    
    public void printWarningMessage(String message) {
    	printMessage(message);
    }

    @Scriptable
    public void printErrorMessage(String message) {
    	printMessage(message);
    }
    
    /**
     * The progress and cancel hooks of UserInterface do nothing here, and isCanceled always
     * reports false.
     */
    public void setProgress(int percentComplete) {
	}
    
    public void computeComplete() {
	}
    
    public boolean isCanceled() {
    	return false;
	}
    
	/**
	 * Besides setting the text area tooltip, derives a file name from the string with
	 * RMAIO.getParam and "=", shows it, and points the previous-log item at that name with ".bak"
	 * appended, so a name N gives N.bak.
	 */
	public void setToolTipText(String s) {
		_editorPanel.getTextArea().setToolTipText(s);
		s = RMAIO.getParam(s,"=");
		_jTxtFileName.setText(s);

		// previous version:
		s = s.concat(".bak");
		_previousLogMenuItem.setEnabled(FileManagerImpl.getFileManager().fileExists(s));
		_previousLogMenuItem.setToolTipText(s);
		
	}

	
	/**
	 * On the first show only, loads saved settings and then restores size and location; every show
	 * scrolls to the end when auto-scroll is checked and queues a ConsoleFocusTask. Hiding saves
	 * size and location and empties the text, so messages are gone after a hide.
	 */
	@Override
	@Scriptable
	public void setVisible(boolean visible) {		
		super.setVisible(visible);
		if (visible) {
			if (_firstTime) {
				_editorPanel.loadSettings();
				setSizeLocation();
				_firstTime = false;
			}		
			int length = _editorPanel.getTextArea().getDocument().getLength();
			if (_stayInSyncMenuItem.isSelected() && isVisible()) {
				_editorPanel.scroll(length);
			}					
			SwingUtilities.invokeLater(new ConsoleFocusTask(this));
		} else {
			saveSizeLocation();
			_editorPanel.setText("");
		}		
	}

	/**
	 * Static accessors so the console's listener classes can reach its private parts.
	 */
	static EditorPanel getTextPanel(ConsoleWindow w) {
		return w._editorPanel;
	}

	static RmaJTextField getPositionLine(ConsoleWindow w) {
		return w._positionLine;
	}

	/**
	 * Saving and restoring both use the key consoleWindow, so every ConsoleWindow, including
	 * previous-log windows, shares one saved size and location.
	 */
	protected 	void saveSizeLocation() {
		Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this,"consoleWindow");
	}
	
	protected void setSizeLocation() {
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"consoleWindow");
		
	}
	
	/**
	 * An inner, non-static class, so it reads the outer window's check boxes directly for word
	 * wrap and auto-scroll state.
	 */
	class EditorPanel extends AbstractTextEditorPanel {
		
		
		/**
		 * One runnable reused by every scroll call; scroll sets its length before each queueing.
		 */
		private EditorCaretScroller _scrollRunner;
		

		EditorPanel() {
			super();
			// Read-only, so text arrives only through printMessage, setText and readFile.
			setEditable(false);
			_scrollRunner = new  EditorCaretScroller(this);

			_txtArea.addCaretListener(new CaretPositionListener(this,ConsoleWindow.this));
		}

		@Override
		public JTextArea getTextArea() {
			return super.getTextArea();
		}

		protected boolean canCreateMenus() {
			return true;
		}

		/**
		 * Applies the check box's current state as the wrap setting and saves it as "true" or
		 * "false" under the wordwrap key.
		 */
		public void wordWrapAction() {
			boolean wrap = _wordWrapMenuItem.isSelected();
			setWordWrap(wrap);
			saveSetting(WORD_WRAP_PROP,String.valueOf(wrap));
		}


		public void setWordWrap(boolean wrap) {
			_txtArea.setLineWrap(wrap);
			_txtArea.setWrapStyleWord(wrap);
			// Changes the check box only when it differs, so loading settings brings the menu into
			// line with the text area.
			if (_wordWrapMenuItem.isSelected() == wrap) {
				return;
			}
			_wordWrapMenuItem.setSelected(wrap);
		}

		/**
		 * The chooser needs a JDialog or JFrame owner; in any other case, including no window at
		 * all, nothing happens. A null from getSelectedFont leaves both the font and the saved
		 * setting unchanged.
		 */
		public void fontAction() {
			FontChooser fc = null;
		
			Window window = SwingUtilities.windowForComponent(this);
			if (window instanceof JDialog) {
				fc = new FontChooser((JDialog)window,"Select Font",true,_txtArea.getFont());
			} else if (window instanceof JFrame) {
				fc = new FontChooser((JFrame)window,"Select Font",true,_txtArea.getFont());
			} else {
				return;
			}
			
			Font font = fc.getSelectedFont();
			if (font == null) {
				return;
			} else {
				_txtArea.setFont(font);
				saveSetting(FONT_PROP,RMAUtil.getFontString(font));				
			}
		}
		
		/**
		 * Writes one string to the console's preferences node; loadSettings reads these keys on
		 * the first show.
		 */
		void saveSetting(String prop,String value) {
			Preferences prefs = Browser.getBrowserFrame().getPreferences().getNode(PREF_NODE_NAME);
			prefs.put(prop,value);						
		}
		
		public boolean saveAction() {
			return true;
		}		
		
		/**
		 * Turns only a trailing CRLF into LF, so "done\r\n" becomes "done\n" while inner CRLFs
		 * stay. On the event dispatch thread the text is appended at the document end and, if
		 * auto-scroll is checked and the window is visible, scrolled to the new length. From any
		 * other thread it is handed to a PrintMessageRunnable queued on that thread. message must
		 * not be null, since endsWith is called on it.
		 */
		public void printMessage(String message) {
			if (message.endsWith("\r\n")) {				
				message = message.substring(0,message.length()-2).concat("\n");
			}
			final String msg = message;
			if (SwingUtilities.isEventDispatchThread()) {
				try {
					Document doc = getTextArea().getDocument();
					int position = doc.getLength();				
					doc.insertString(position, msg, null);
					if (!_stayInSyncMenuItem.isSelected()) {
						return;
					}
					if (isVisible()) {
						scroll(doc.getLength());
					}
				} catch (BadLocationException bex) {
					System.out.println(bex);
				}
			} else {
				SwingUtilities.invokeLater(new PrintMessageRunnable(this,msg));
			}
		}
		
		/**
		 * Starts from the look-and-feel TextField font and TextArea colours and replaces each one
		 * that has a saved value. Colours are stored as integers, parsed with RMAIO.parseInt and
		 * passed to new Color(int), which takes the RGB bits and sets full opacity.
		 */
		private void loadSettings() {
			Font font = null;
			Color bg = null;
			Color fg = null;
			boolean wordWrap = false;

			Preferences prefs = Browser.getBrowserFrame().getPreferences().getNode(PREF_NODE_NAME);
			String fontStr = prefs.get(FONT_PROP,null);
			font = UIManager.getFont("TextField.font",null);
			
			if (fontStr != null) {
				Font f = Font.decode(fontStr);
				if (f != null) {
					font = f;
				}
			}
			
			String bgColor = prefs.get(BACKGROUND_PROP,null);
			if (bgColor == null) {
				bg = UIManager.getColor("TextArea.background");
			} else {
				bg = new Color(RMAIO.parseInt(bgColor));
			}

			String fgColor = prefs.get(FOREGROUND_PROP,null);
			if (fgColor == null) {			
				 fg = UIManager.getColor("TextArea.foreground");
			} else {
				fg = new Color(RMAIO.parseInt(fgColor));
			}
			
			// Any saved value other than "true", in any letter case, means no wrap.
			wordWrap = "true".equalsIgnoreCase(prefs.get(WORD_WRAP_PROP,"false"));
			
			if (bg != null) _txtArea.setBackground(bg);
			if (fg != null) _txtArea.setForeground(fg);
			if (font != null) _txtArea.setFont(font);
			
			setWordWrap(wordWrap);
			// A saved size is used only if both parts exist and a rectangle of that size at the
			// origin fits inside the screen size: 1200x800 passes on a 1920x1080 screen, 2000x800
			// does not.
			int width = prefs.getInt(WINDOW_SIZE_X,-1);
			int height = prefs.getInt(WINDOW_SIZE_Y,-1);
			if (width != -1 && height != -1) {
				Rectangle rect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
				if (rect.contains(new Rectangle(width,height))) { // only set size if it is valid
					if (width > -1 && height > -1) {					
						Window w = SwingUtilities.windowForComponent(this);
						if (w != null) {
							w.setSize(width,height);
						}
					}
				}
			}
		}


		/**
		 * The scroll is queued to run after the events already waiting on the event dispatch
		 * thread instead of running now.
		 */
		public void scroll(int position) {
			_scrollRunner.setLength(position);
			SwingUtilities.invokeLater( _scrollRunner );					
		}
		
		
	};


	/**
	 * Replaces the text with the whole file named in the bottom field, then moves the caret back
	 * to its old offset if that offset is above 0 and still inside the new text. For example, a
	 * caret at 120 is restored in a 500-character file but not in an 80-character one.
	 */
	public void readFile() {
		String fileName = _jTxtFileName.getText();
		if (fileName.length() == 0) {
			return;
		}
        int startPos = _editorPanel.getTextArea().getCaretPosition();		
		_editorPanel.setText("");		
		BufferedReader br = FileManagerImpl.getFileManager().getFile(fileName).getBufferedReader();
		try {
			_editorPanel.getTextArea().read(br,fileName);
		} catch (IOException ioe) {
			System.out.println("readFile: IOException " + ioe);
		}
		// The reader is closed even when the read failed, and errors from close are ignored.
		try {
			br.close();
		} catch (IOException ex) {}
		
		if (startPos > 0 &&
				startPos < _editorPanel.getTextArea().getText().length()	) {
		    try {
		    	_editorPanel.getTextArea().setCaretPosition(startPos);	    	
		    } catch (Exception ex) {
		    	System.out.println("readFile:failed to set caret position to " + startPos + " Error:" + ex);
			}
		}
		


	}

}

/*
 * Binds Ctrl-F and F3 on a text component to a find dialog and a repeat search, and hands the
 * matching to a searcher chosen by the document's type. The constructor picks the searcher first
 * and installs the keys only if one was made; every branch of createSearcher creates one, so the
 * keys are always installed. The dialog is built on the first Ctrl-F, owned by the component's
 * window, and kept, so later finds and findAgain reuse its settings. setFindAgainMenu must come
 * before the first find for this class to enable that item.
 */
package com.ixnebex.ui.action;

import com.ixnebex.swing.textfield.search.HtmlTextSearcher;
import com.ixnebex.swing.textfield.search.PlainTextSearcher;
import com.ixnebex.swing.textfield.search.StyledTextSearcher;
import com.ixnebex.swing.textfield.search.TextDocumentSearcher;

import hec.client.FindTextJDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;

/**
 * Adds find and find-again support to a text component.
 * 
 * 
 */
public class FindTextAction extends AbstractAction {
	private JTextComponent _textComp;
	private FindTextJDialog _findDialog;
	private JMenuItem _findAgainMenuItem;
	private AbstractAction _findAgainAction;
	private TextDocumentSearcher _searcher;

	public FindTextAction(JTextComponent textComp) {
		_textComp = textComp;
		if (createSearcher()) {
			installFindKeys();
		}
	}

	private void installFindKeys() {
		// register Ctrl-F for find and F3 for find again
		_textComp.getActionMap().put("find", this);
		// This input map fires while the component or anything inside it has focus.
		_textComp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(
						KeyEvent.VK_F,
						InputEvent.CTRL_MASK), "find");

		_findAgainAction = new AbstractAction("findAgain") {
			public void actionPerformed(ActionEvent e) {
				findAgain();
			}
		};
		_textComp.getActionMap().put("findAgain", _findAgainAction);
		_textComp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
						"findAgain");
	}

	private boolean createSearcher() {
		Document doc = _textComp.getDocument();
		// HTMLDocument is itself a StyledDocument, so it must be tested first; otherwise HTML text
		// would get the styled searcher.
		if (doc instanceof HTMLDocument) {
			_searcher = new HtmlTextSearcher(_textComp);
		} 
		else if (doc instanceof StyledDocument) {
			_searcher = new StyledTextSearcher(_textComp);
		} 
		else {
			_searcher = new PlainTextSearcher(_textComp);
		}
		return _searcher != null;
	}

	/**
	 * Called when the action is performed. This is called from the Ctrl-F
	 * keystroke registered.
	 * 
	 * <br>
	 * 
	 * @param e
	 *            the action event.
	 */
	public void actionPerformed(ActionEvent e) {
		showFindDialog();
	}

	public void setFindAgainMenu(JMenuItem item) {
		_findAgainMenuItem = item;
	}

	private void showFindDialog() {
		if (_findDialog == null) {
			// This is null when the component is not in a window, which leads to the ownerless
			// dialog below.
			Window tlpw = SwingUtilities.windowForComponent(_textComp);
			if ((tlpw instanceof JDialog)) {
				_findDialog = new FindTextJDialog((JDialog) tlpw, true);
			} 
			else if (tlpw instanceof JFrame) {
				_findDialog = new FindTextJDialog((JFrame) tlpw, true);
			} 
			else {
				_findDialog = new FindTextJDialog((JFrame) null, true);
			}
			// The find-again item is enabled only now, because findAgain does nothing until a
			// dialog exists.
			if (_findAgainMenuItem != null) {
				_findAgainMenuItem.setEnabled(true);
			}
			_findDialog.setMatchCase(true);
			_findDialog.setMatchCaseEnabled(true);
			_findDialog.setWrapAroundEnabled(true);
		}
		// With no selection, the dialog keeps the search text from the previous find.
		String selectedText = _textComp.getSelectedText();
		if (selectedText != null) {
			_findDialog.setSearchText(selectedText);
		}
		_findDialog.setVisible(true);
		if (_findDialog.isCanceled()) {
			return;
		}
		boolean matchCase = _findDialog.isMatchCase();
		// A direction of 1 means forward; any other value searches backward.
		boolean searchForward = _findDialog.getSearchDirection() == 1;
		boolean wrapAround = _findDialog.isWrapAround();
		search(matchCase, searchForward, _findDialog.getSearchText(),
				wrapAround);
	}

	/**
	 * Called when the users hits the F3 key and "Find Again" is enabled. Use
	 * the last Find parameters for this search.
	 */
	public void findAgain() {
		// Before the first Ctrl-F there are no search settings to repeat.
		if (_findDialog == null) {
			return;
		}
		search(_findDialog.isMatchCase(),
		      _findDialog.getSearchDirection() == 1,
		      _findDialog.getSearchText(),
				_findDialog.isWrapAround());
	}

	/**
	 * Calls the _searcher's search method to do the actual searching.
	 */
	public void search(boolean matchCase, boolean searchForward,
			String searchText, boolean wrapAround) {
	if (_searcher != null) {
		_searcher.search(matchCase, searchForward, searchText, wrapAround);
	}
}

}

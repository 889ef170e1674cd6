// Stand-in for the outside library class rma.swing.RmaJTextField: a JTextField that keeps a
// modified flag (the user's edits set it, and mark the Modifiable panels and dialog it is on
// modified too, unless the field is not modifiable), and can trim the white space around its
// text, limit its length and refuse to be left empty.
package rma.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import rma.lang.Modifiable;

public class RmaJTextField extends javax.swing.JTextField implements Modifiable
{
	private boolean _trimWhiteSpace;
	private boolean _emptyOk = true;
	private boolean _modifiable = true;
	private int _maxLength = -1;
	private boolean _modified;
	private boolean _settingText;
	private final DocumentListener _editListener = new DocumentListener() {
		public void insertUpdate(DocumentEvent e)
		{
			edited();
		}

		public void removeUpdate(DocumentEvent e)
		{
			edited();
		}

		public void changedUpdate(DocumentEvent e)
		{
		}
	};

	public RmaJTextField()
	{
		this(null, 0);
	}

	public RmaJTextField(int columns)
	{
		this(null, columns);
	}

	public RmaJTextField(String text)
	{
		this(text, 0);
	}

	public RmaJTextField(String text, int columns)
	{
		this(null, text, columns);
	}

	/**
	 * @param doc the document to use; null for a plain one
	 */
	public RmaJTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		setInputVerifier(new EmptyVerifier());
		getDocument().addDocumentListener(_editListener);
		// A document put in later is watched in the same way.
		addPropertyChangeListener("document", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (evt.getOldValue() instanceof Document) {
					((Document) evt.getOldValue()).removeDocumentListener(_editListener);
				}
				if (evt.getNewValue() instanceof Document) {
					((Document) evt.getNewValue()).addDocumentListener(_editListener);
				}
			}
		});
	}

	/**
	 * Text set from the program is not an edit by the user, and leaves the modified flag as it is.
	 */
	@Override
	public void setText(String text)
	{
		boolean setting = _settingText;
		_settingText = true;
		try {
			super.setText(text);
		} finally {
			_settingText = setting;
		}
	}

	/**
	 * @return true if the text was edited (or setModified(true) was called) since the flag was
	 *         last cleared
	 */
	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * Setting the flag on a modifiable field also marks the Modifiable panels and dialog it is on
	 * modified.
	 */
	public void setModified(boolean modified)
	{
		if (modified && !_modifiable) {
			return;
		}
		_modified = modified;
		if (modified) {
			RmaJDialog.setAncestorsModified(this);
		}
	}

	private void edited()
	{
		if (!_settingText) {
			setModified(true);
		}
	}

	/**
	 * @return the text, without the white space around it when trimming is on
	 */
	@Override
	public String getText()
	{
		String text = super.getText();
		if (_trimWhiteSpace && text != null) {
			text = text.trim();
		}
		return text;
	}

	public void setTrimWhiteSpace(boolean trim)
	{
		_trimWhiteSpace = trim;
	}

	/**
	 * @param emptyOk false to keep the focus in the field while it is empty (see setInputVerifier)
	 */
	public void setEmptyOk(boolean emptyOk)
	{
		_emptyOk = emptyOk;
	}

	/**
	 * @param modifiable false when changes to this field are not changes to the form it is on (it
	 *                   then never counts as modified)
	 */
	public void setModifiable(boolean modifiable)
	{
		_modifiable = modifiable;
		if (!modifiable) {
			_modified = false;
		}
	}

	/**
	 * @param maxLength the most characters the field takes; 0 or less for no limit
	 */
	public void setMaxLength(int maxLength)
	{
		_maxLength = maxLength;
		Document doc = getDocument();
		if (doc instanceof AbstractDocument) {
			((AbstractDocument) doc).setDocumentFilter(maxLength > 0 ? new LengthFilter() : null);
		}
	}

	/** Keeps the focus in a field that may not be left empty while it is empty. */
	private class EmptyVerifier extends InputVerifier
	{
		@Override
		public boolean verify(JComponent input)
		{
			if (_emptyOk || !isEditable() || !isEnabled()) {
				return true;
			}
			String text = RmaJTextField.super.getText();
			return text != null && text.trim().length() > 0;
		}
	}

	/** Refuses edits that would make the text longer than the maximum length. */
	private class LengthFilter extends DocumentFilter
	{
		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
				throws BadLocationException
		{
			replace(fb, offset, 0, string, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException
		{
			if (text == null) {
				text = "";
			}
			int room = _maxLength - (fb.getDocument().getLength() - length);
			if (room < 0) {
				room = 0;
			}
			if (text.length() > room) {
				text = text.substring(0, room);
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
			super.replace(fb, offset, length, text, attrs);
		}
	}
}

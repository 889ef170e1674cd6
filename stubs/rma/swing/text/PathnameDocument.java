// Stand-in for the outside library class rma.swing.text.PathnameDocument: the document of a field
// for a file name or path; it refuses the characters that can't be in a file name
// (\ / : * ? " < > | and control characters) except those allowed on purpose: the Windows path
// characters (see setAllowWindowsPath) and any added with addAllowableChar.
package rma.swing.text;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class PathnameDocument extends PlainDocument
{
	private static final String NOT_IN_FILE_NAMES = "\\/:*?\"<>|";
	/** Means a character is allowed at any position. */
	private static final int ANY_POSITION = -1;

	private boolean _allowWindowsPath;
	/** Extra allowed characters and the only position each may be at (ANY_POSITION for any). */
	private final Map<Character, Integer> _allowed = new HashMap<Character, Integer>();

	public PathnameDocument()
	{
	}

	/**
	 * @param allow if true, '\' and '/' are taken anywhere and ':' after a drive letter
	 *        ("C:\data")
	 */
	public void setAllowWindowsPath(boolean allow)
	{
		_allowWindowsPath = allow;
	}

	/**
	 * Allows a character that is otherwise refused.
	 * @param position the only position in the text the character may be at, -1 for any
	 */
	public void addAllowableChar(char c, int position)
	{
		_allowed.put(c, position);
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
		{
			return;
		}
		for (int i = 0; i < str.length(); i++)
		{
			if (!isAllowed(str.charAt(i), offset + i))
			{
				java.awt.Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		super.insertString(offset, str, a);
	}

	private boolean isAllowed(char c, int position)
	{
		Integer allowedAt = _allowed.get(c);
		if (allowedAt != null && (allowedAt == ANY_POSITION || allowedAt == position))
		{
			return true;
		}
		if (_allowWindowsPath && (c == '\\' || c == '/' || c == ':' && position == 1))
		{
			return true;
		}
		return !Character.isISOControl(c) && NOT_IN_FILE_NAMES.indexOf(c) < 0;
	}
}

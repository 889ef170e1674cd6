// Stand-in for the outside library class rma.util.rmaTokenizer: splits a line at delimiter
// characters like java.util.StringTokenizer, except that two delimiters in a row give an empty
// token, so empty fields of a comma separated line keep their place.
package rma.util;

import java.util.NoSuchElementException;

public class rmaTokenizer
{
	private final String _text;
	private final String _delimiters;
	private final boolean _returnDelimiters;
	private int _pos;
	private boolean _done;
	private boolean _atDelimiter;

	/**
	 * @param text the line to split
	 * @param delimiters the delimiter characters
	 * @param returnDelimiters if true each delimiter is also returned, as a token of its own
	 */
	public rmaTokenizer(String text, String delimiters, boolean returnDelimiters)
	{
		_text = text == null ? "" : text;
		_delimiters = delimiters;
		_returnDelimiters = returnDelimiters;
	}

	/**
	 * @return the next field (possibly empty), or the next delimiter when delimiters are returned
	 * @throws NoSuchElementException when the line has no more fields
	 */
	public String nextToken()
	{
		if (_done)
		{
			throw new NoSuchElementException();
		}
		if (_atDelimiter)
		{
			_atDelimiter = false;
			return String.valueOf(_text.charAt(_pos++));
		}
		int start = _pos;
		while (_pos < _text.length() && _delimiters.indexOf(_text.charAt(_pos)) < 0)
		{
			_pos++;
		}
		String token = _text.substring(start, _pos);
		if (_pos >= _text.length())
		{
			_done = true;
		}
		else if (_returnDelimiters)
		{
			_atDelimiter = true;
		}
		else
		{
			_pos++;
		}
		return token;
	}
}

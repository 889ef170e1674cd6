// Stand-in for the outside library class rma.util.WildCardFileFilter: accepts file names that
// match a wildcard pattern ('*' any run of characters, '?' one character).
package rma.util;

import java.io.File;
import java.io.FilenameFilter;

public class WildCardFileFilter implements FilenameFilter
{
	private final String _pattern;
	private boolean _acceptDirectories = true;

	/**
	 * @param pattern a wildcard pattern such as "*.py"
	 */
	public WildCardFileFilter(String pattern)
	{
		_pattern = pattern;
	}

	/**
	 * Whether directories pass regardless of the pattern (they do by default).
	 */
	public void setAcceptDirectories(boolean accept)
	{
		_acceptDirectories = accept;
	}

	@Override
	public boolean accept(File dir, String name)
	{
		File f = dir == null ? new File(name) : new File(dir, name);
		if (f.isDirectory())
		{
			return _acceptDirectories;
		}
		return match(_pattern, name);
	}

	/**
	 * Matches a name against a wildcard pattern, ignoring case.
	 */
	public static boolean match(String pattern, String name)
	{
		if (pattern == null || name == null)
		{
			return false;
		}
		String p = pattern.toLowerCase();
		String s = name.toLowerCase();
		int pi = 0, si = 0, star = -1, mark = 0;
		while (si < s.length())
		{
			if (pi < p.length() && (p.charAt(pi) == '?' || p.charAt(pi) == s.charAt(si)))
			{
				pi++;
				si++;
			}
			else if (pi < p.length() && p.charAt(pi) == '*')
			{
				star = pi++;
				mark = si;
			}
			else if (star >= 0)
			{
				pi = star + 1;
				si = ++mark;
			}
			else
			{
				return false;
			}
		}
		while (pi < p.length() && p.charAt(pi) == '*')
		{
			pi++;
		}
		return pi == p.length();
	}
}

// Stand-in for the outside library class rma.util.RMAFilenameFilter: a file filter for
// JFileChooser and for directory listings, by extension ("gif") or wildcard pattern ("*.jar").
package rma.util;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

public class RMAFilenameFilter extends FileFilter implements FilenameFilter
{
	private final String[] _patterns;
	private final String _description;
	private boolean _acceptDirectories = true;

	/**
	 * @param filter an extension with or without its dot ("gif", ".gif"), or a wildcard pattern
	 *        ("*.jar", "data?.txt")
	 * @param description the text the file chooser shows; if empty, the pattern is shown
	 */
	public RMAFilenameFilter(String filter, String description)
	{
		_patterns = new String[] {toPattern(filter)};
		_description = description;
	}

	/**
	 * @param filters extensions or wildcard patterns; a name passes if it matches any
	 */
	public RMAFilenameFilter(String[] filters)
	{
		_patterns = new String[filters.length];
		for (int i = 0; i < filters.length; i++)
		{
			_patterns[i] = toPattern(filters[i]);
		}
		_description = null;
	}

	private static String toPattern(String filter)
	{
		if (filter == null || filter.length() == 0)
		{
			return "*";
		}
		if (filter.indexOf('*') >= 0 || filter.indexOf('?') >= 0)
		{
			return filter;
		}
		return filter.startsWith(".") ? "*" + filter : "*." + filter;
	}

	/**
	 * Whether directories pass regardless of the patterns (they do by default, so a file chooser
	 * can walk into them).
	 */
	public void setAcceptDirectories(boolean accept)
	{
		_acceptDirectories = accept;
	}

	private boolean matches(String name)
	{
		for (int i = 0; i < _patterns.length; i++)
		{
			if (WildCardFileFilter.match(_patterns[i], name))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean accept(File f)
	{
		if (f == null)
		{
			return false;
		}
		if (f.isDirectory())
		{
			return _acceptDirectories;
		}
		return matches(f.getName());
	}

	@Override
	public boolean accept(File dir, String name)
	{
		return accept(dir == null ? new File(name) : new File(dir, name));
	}

	@Override
	public String getDescription()
	{
		if (_description != null && _description.length() > 0)
		{
			return _description;
		}
		return String.join(", ", _patterns);
	}
}

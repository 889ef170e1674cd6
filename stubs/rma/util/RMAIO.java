// Stand-in for the outside library class rma.util.RMAIO: path and file name helpers,
// "key=value" line parsing, number parsing and formatting, line writing and message dialogs.
package rma.util;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

public final class RMAIO
{
	// getOSType() value on Windows.
	private static final int OS_WINDOWS = 0;
	// getOSType() value on Linux and other Unix systems.
	private static final int OS_UNIX = 1;
	// getOSType() value on macOS.
	private static final int OS_MAC = 2;

	private RMAIO()
	{
	}

	/*--------------------------- paths and file names ---------------------------*/

	/**
	 * @return 0 on Windows, 2 on macOS, 1 on any other system
	 */
	public static int getOSType()
	{
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		if (os.startsWith("windows"))
		{
			return OS_WINDOWS;
		}
		if (os.startsWith("mac"))
		{
			return OS_MAC;
		}
		return OS_UNIX;
	}

	private static boolean isSeparator(char c)
	{
		return c == '/' || c == '\\';
	}

	private static int lastSeparator(String path)
	{
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/**
	 * Joins a directory and a name with one separator. A null or empty directory gives the name.
	 */
	public static String concatPath(String dir, String name)
	{
		if (dir == null || dir.length() == 0)
		{
			return name;
		}
		if (name == null || name.length() == 0)
		{
			return dir;
		}
		boolean dirEnds = isSeparator(dir.charAt(dir.length() - 1));
		boolean nameStarts = isSeparator(name.charAt(0));
		if (dirEnds && nameStarts)
		{
			return dir + name.substring(1);
		}
		if (dirEnds || nameStarts)
		{
			return dir + name;
		}
		return dir + File.separator + name;
	}

	/**
	 * @return true for an absolute path: one starting with a separator, or with a drive letter
	 *         such as "C:"
	 */
	public static boolean isFullPath(String path)
	{
		if (path == null || path.length() == 0)
		{
			return false;
		}
		if (isSeparator(path.charAt(0)))
		{
			return true;
		}
		return path.length() >= 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0));
	}

	/**
	 * Splits a path into its names, dropping "." and empty parts and resolving "..".
	 * The root ("/" or "C:") is returned in root[0].
	 */
	private static List<String> splitPath(String path, String[] root)
	{
		String rest = path;
		root[0] = "";
		if (path.length() >= 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0)))
		{
			root[0] = path.substring(0, 2);
			rest = path.substring(2);
		}
		if (rest.length() > 0 && isSeparator(rest.charAt(0)))
		{
			root[0] = root[0] + "/";
		}
		List<String> parts = new ArrayList<String>();
		for (String part : rest.split("[/\\\\]"))
		{
			if (part.length() == 0 || part.equals("."))
			{
				continue;
			}
			if (part.equals("..") && !parts.isEmpty() && !parts.get(parts.size() - 1).equals(".."))
			{
				parts.remove(parts.size() - 1);
				continue;
			}
			if (part.equals("..") && root[0].length() > 0)
			{
				continue;
			}
			parts.add(part);
		}
		return parts;
	}

	private static String normalize(String path)
	{
		String[] root = new String[1];
		List<String> parts = splitPath(path, root);
		StringBuilder sb = new StringBuilder(root[0]);
		for (int i = 0; i < parts.size(); i++)
		{
			if (i > 0)
			{
				sb.append('/');
			}
			sb.append(parts.get(i));
		}
		return sb.toString();
	}

	private static boolean namesEqual(String a, String b)
	{
		return getOSType() == OS_WINDOWS ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/**
	 * Compares two paths regardless of separator style, "." and ".." parts and a trailing
	 * separator; on Windows also regardless of case.
	 */
	public static boolean pathsEqual(String path1, String path2)
	{
		if (path1 == null || path2 == null)
		{
			return path1 == path2;
		}
		return namesEqual(normalize(path1), normalize(path2));
	}

	/**
	 * @return true if path lies in the directory dir or below it (or is dir itself)
	 */
	public static boolean isRelativePathTo(String dir, String path)
	{
		if (dir == null || path == null || dir.length() == 0)
		{
			return false;
		}
		String[] dirRoot = new String[1];
		String[] pathRoot = new String[1];
		List<String> dirParts = splitPath(dir, dirRoot);
		List<String> pathParts = splitPath(path, pathRoot);
		if (!namesEqual(dirRoot[0], pathRoot[0]) || pathParts.size() < dirParts.size())
		{
			return false;
		}
		for (int i = 0; i < dirParts.size(); i++)
		{
			if (!namesEqual(dirParts.get(i), pathParts.get(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * A path relative to dir, without ".." steps: a path outside dir is returned unchanged.
	 */
	public static String getRelativePath(String dir, String path)
	{
		return getRelativePath(dir, path, false, true);
	}

	/**
	 * A path relative to dir.
	 * @param useParentSteps if true, a path outside dir is reached with "../" steps (when both
	 *        share the same root); if false it is returned unchanged
	 * @param nativeSeparator if true the result uses File.separator, otherwise '/'
	 */
	public static String getRelativePath(String dir, String path, boolean useParentSteps,
		boolean nativeSeparator)
	{
		if (dir == null || path == null || dir.length() == 0 || !isFullPath(path))
		{
			return path;
		}
		String[] dirRoot = new String[1];
		String[] pathRoot = new String[1];
		List<String> dirParts = splitPath(dir, dirRoot);
		List<String> pathParts = splitPath(path, pathRoot);
		if (!namesEqual(dirRoot[0], pathRoot[0]))
		{
			return path;
		}
		int common = 0;
		while (common < dirParts.size() && common < pathParts.size()
			&& namesEqual(dirParts.get(common), pathParts.get(common)))
		{
			common++;
		}
		if (common < dirParts.size() && !useParentSteps)
		{
			return path;
		}
		String sep = nativeSeparator ? File.separator : "/";
		StringBuilder sb = new StringBuilder();
		for (int i = common; i < dirParts.size(); i++)
		{
			if (sb.length() > 0)
			{
				sb.append(sep);
			}
			sb.append("..");
		}
		for (int i = common; i < pathParts.size(); i++)
		{
			if (sb.length() > 0)
			{
				sb.append(sep);
			}
			sb.append(pathParts.get(i));
		}
		return sb.length() == 0 ? "." : sb.toString();
	}

	/**
	 * Resolves a path against the directory dir. A full path, or a null dir, gives the path with
	 * its "." and ".." parts resolved.
	 */
	public static String makeAbsolutePath(String dir, String path)
	{
		if (path == null)
		{
			return null;
		}
		String joined = isFullPath(path) || dir == null || dir.length() == 0 ? path
			: concatPath(dir, path);
		String result = normalize(joined);
		return File.separatorChar == '/' ? result : result.replace('/', File.separatorChar);
	}

	/**
	 * @return the part of the path before its last separator, "" if it has none
	 */
	public static String getDirectoryFromPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		int idx = lastSeparator(path);
		if (idx < 0)
		{
			return "";
		}
		return idx == 0 ? path.substring(0, 1) : path.substring(0, idx);
	}

	/**
	 * @return the part of the path after its last separator
	 */
	public static String getFileFromPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		return path.substring(lastSeparator(path) + 1);
	}

	/**
	 * @return the extension of the file name in the path with its dot (".xml"), "" if it has none
	 */
	public static String getFileExtension(String path)
	{
		if (path == null)
		{
			return null;
		}
		String file = getFileFromPath(path);
		int dot = file.lastIndexOf('.');
		return dot < 0 ? "" : file.substring(dot);
	}

	/**
	 * @return the file name of the path without directory and extension ("a/b/plan.xml" gives
	 *         "plan")
	 */
	public static String getFileNameNoExtension(String path)
	{
		if (path == null)
		{
			return null;
		}
		String file = getFileFromPath(path);
		int dot = file.lastIndexOf('.');
		return dot < 0 ? file : file.substring(0, dot);
	}

	/**
	 * The file name of a path, trimmed of surrounding blanks.
	 */
	public static String trimToFilename(String path)
	{
		if (path == null)
		{
			return null;
		}
		return getFileFromPath(path.trim()).trim();
	}

	/**
	 * A path as typed or read from a file: blanks and surrounding quotes removed.
	 */
	public static String parsePathName(String path)
	{
		if (path == null)
		{
			return null;
		}
		String s = path.trim();
		if (s.length() >= 2 && (s.startsWith("\"") && s.endsWith("\"")
			|| s.startsWith("'") && s.endsWith("'")))
		{
			s = s.substring(1, s.length() - 1).trim();
		}
		return s;
	}

	/**
	 * A name the user typed, made safe as a file name: every character other than a letter,
	 * digit, '.', '-' or '_' becomes '_'.
	 */
	public static String userNameToFileName(String name)
	{
		if (name == null)
		{
			return null;
		}
		String s = name.trim();
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_')
			{
				sb.append(c);
			}
			else
			{
				sb.append('_');
			}
		}
		return sb.toString();
	}

	/*--------------------------- strings ---------------------------*/

	/**
	 * The key of a "key=value" line: the text before the first delimiter, trimmed; the whole
	 * line (trimmed) if the delimiter is absent.
	 */
	public static String getType(String line, String delimiter)
	{
		if (line == null)
		{
			return null;
		}
		int idx = line.indexOf(delimiter);
		return (idx < 0 ? line : line.substring(0, idx)).trim();
	}

	/**
	 * The value of a "key=value" line: the text after the first delimiter, as it stands; ""
	 * if the delimiter is absent.
	 */
	public static String getParam(String line, String delimiter)
	{
		return getParam(line, delimiter, false);
	}

	/**
	 * @param trim if true the value is trimmed of surrounding blanks
	 */
	public static String getParam(String line, String delimiter, boolean trim)
	{
		if (line == null)
		{
			return null;
		}
		int idx = line.indexOf(delimiter);
		String param = idx < 0 ? "" : line.substring(idx + delimiter.length());
		return trim ? param.trim() : param;
	}

	/**
	 * @return s with every occurrence of c removed
	 */
	public static String removeChar(String s, char c)
	{
		if (s == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) != c)
			{
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * @return s with every occurrence of the text from replaced by the text to
	 */
	public static String replace(String s, String from, String to)
	{
		if (s == null || from == null || from.length() == 0)
		{
			return s;
		}
		return s.replace(from, to == null ? "" : to);
	}

	/**
	 * @return how often c occurs in s
	 */
	public static int countCharacters(String s, char c)
	{
		if (s == null)
		{
			return 0;
		}
		int count = 0;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == c)
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Plain text as an html string for labels and tool tips: '&', '<' and '>' escaped, line
	 * breaks as &lt;br&gt;, wrapped in &lt;html&gt;.
	 */
	public static String toHtmlString(String s)
	{
		if (s == null)
		{
			return null;
		}
		if (s.regionMatches(true, 0, "<html>", 0, 6))
		{
			return s;
		}
		StringBuilder sb = new StringBuilder("<html>");
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '\r':
					break;
				case '\n':
					sb.append("<br>");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.append("</html>").toString();
	}

	/**
	 * A colour as "red,green,blue" (0 to 255 each); null gives "".
	 */
	public static String color2String(Color color)
	{
		if (color == null)
		{
			return "";
		}
		return color.getRed() + "," + color.getGreen() + "," + color.getBlue();
	}

	/*--------------------------- numbers ---------------------------*/

	/**
	 * @return the int in the text, or RMAConst.UNDEF_INT if it isn't one
	 */
	public static int parseInt(String s)
	{
		return parseInt(s, RMAConst.UNDEF_INT);
	}

	/**
	 * @return the int in the text, or defaultValue if it isn't one
	 */
	public static int parseInt(String s, int defaultValue)
	{
		if (s == null)
		{
			return defaultValue;
		}
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * @return the long in the text, or Long.MIN_VALUE if it isn't one
	 */
	public static long parseLong(String s)
	{
		if (s == null)
		{
			return Long.MIN_VALUE;
		}
		try
		{
			return Long.parseLong(s.trim());
		}
		catch (NumberFormatException e)
		{
			return Long.MIN_VALUE;
		}
	}

	/**
	 * @return the number in the text, or RMAConst.UNDEF_DOUBLE if it isn't one
	 */
	public static double parseDouble(String s)
	{
		return parseDouble(s, RMAConst.UNDEF_DOUBLE);
	}

	/**
	 * @return the number in the text, or defaultValue if it isn't one
	 */
	public static double parseDouble(String s, double defaultValue)
	{
		if (s == null)
		{
			return defaultValue;
		}
		String t = s.trim();
		if (t.length() == 0)
		{
			return defaultValue;
		}
		try
		{
			return Double.parseDouble(t);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * A Number's value, or the number in an object's text; RMAConst.UNDEF_DOUBLE for null or
	 * text that isn't a number.
	 */
	public static double parseDouble(Object o)
	{
		if (o == null)
		{
			return RMAConst.UNDEF_DOUBLE;
		}
		if (o instanceof Number)
		{
			return ((Number)o).doubleValue();
		}
		return parseDouble(o.toString());
	}

	/**
	 * A double as text that parseDouble reads back; "" for an undefined value.
	 */
	public static String toString(double d)
	{
		if (RMAConst.isUndefinedValue(d))
		{
			return "";
		}
		return Double.toString(d);
	}

	private static DecimalFormat tableFormat()
	{
		return new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
	}

	/**
	 * A double as shown in a table cell or field: up to 6 decimals, no trailing zeros; "" for an
	 * undefined value.
	 */
	public static String toTable(double d)
	{
		if (RMAConst.isUndefinedValue(d))
		{
			return "";
		}
		return tableFormat().format(d);
	}

	/**
	 * A float as shown in a table cell or field, like toTable(double).
	 */
	public static String toTable(float f)
	{
		if (Float.isNaN(f) || f == Float.NEGATIVE_INFINITY)
		{
			return "";
		}
		return tableFormat().format(Double.parseDouble(Float.toString(f)));
	}

	/**
	 * A double with exactly the given number of decimals; "" for an undefined value.
	 */
	public static String setPrecision2(double d, int decimals)
	{
		if (RMAConst.isUndefinedValue(d))
		{
			return "";
		}
		return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f", d);
	}

	/*--------------------------- reading and writing ---------------------------*/

	/**
	 * Writes one line of text.
	 * @return false if the writer failed (the error is printed)
	 */
	public static boolean fout(BufferedWriter writer, String line)
	{
		try
		{
			writer.write(line);
			writer.newLine();
			return true;
		}
		catch (IOException e)
		{
			System.err.println("RMAIO.fout: " + e);
			return false;
		}
	}

	/**
	 * The version properties shipped with an application class: the resource
	 * "&lt;simple class name&gt;.version" next to it.
	 * @return null if there is none
	 */
	public static Properties getAppVersionProperties(Class<?> appClass)
	{
		if (appClass == null)
		{
			return null;
		}
		try (InputStream in = appClass.getResourceAsStream(appClass.getSimpleName() + ".version"))
		{
			return load(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * The version properties of an executable: the file "&lt;name&gt;.version" in the working
	 * directory, or the class path resource of that name.
	 * @return null if there is none
	 */
	public static Properties getAppVersionProperties(String exeName)
	{
		if (exeName == null)
		{
			return null;
		}
		String name = exeName + ".version";
		File file = new File(System.getProperty("user.dir"), name);
		try (InputStream in = file.isFile() ? new FileInputStream(file)
			: RMAIO.class.getResourceAsStream("/" + name))
		{
			return load(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private static Properties load(InputStream in) throws IOException
	{
		if (in == null)
		{
			return null;
		}
		Properties props = new Properties();
		props.load(in);
		return props;
	}

	/*--------------------------- messages ---------------------------*/

	/**
	 * Shows an error message.
	 */
	public static void postError(Component parent, String message)
	{
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Asks a yes/no/cancel question with a warning icon.
	 * @return JOptionPane.YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION
	 */
	public static int postYesNoCancelWarning(Component parent, String message)
	{
		return JOptionPane.showConfirmDialog(parent, message, "Warning",
			JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
	}
}

// Stand-in for the outside library class hec.script.ScriptEngine: runs a Script's text as Python
// through Jython (org.python.util.PythonInterpreter). What the script prints goes to System.out
// (its errors to System.err) as they are when the script runs; an error in the script is printed
// there with its traceback and shown to the user in a message box (when there is a screen).
package hec.script;

import java.awt.GraphicsEnvironment;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.util.PythonInterpreter;

public final class ScriptEngine
{
	private static ScriptEngine _engine;

	private ScriptEngine()
	{
		Properties props = new Properties();
		props.setProperty("python.import.site", "false");
		props.setProperty("python.cachedir.skip", "true");
		props.setProperty("python.console.encoding", "UTF-8");
		PythonInterpreter.initialize(System.getProperties(), props, new String[0]);
	}

	/**
	 * @return the engine (made the first time it is asked for)
	 */
	public static synchronized ScriptEngine engine()
	{
		if (_engine == null)
		{
			_engine = new ScriptEngine();
		}
		return _engine;
	}

	/**
	 * Runs the script's text in a fresh Python namespace and waits for it to end.
	 *
	 * @param script the script to run
	 * @param user the user who runs it (named in the error report)
	 * @param name the name the script runs under (Python's file name in tracebacks)
	 * @return true if the script ran to its end without an error
	 */
	public synchronized boolean execute(Script script, String user, String name)
	{
		if (script == null)
		{
			return false;
		}
		String text = script.getScript();
		String runName = name == null || name.length() == 0 ? "<script>" : name;
		PythonInterpreter interp = new PythonInterpreter();
		try
		{
			interp.setOut(System.out);
			interp.setErr(System.err);
			interp.set("__name__", "__main__");
			PyCode code = interp.compile(text == null ? "" : text, runName);
			interp.exec(code);
			return true;
		}
		catch (PyException e)
		{
			reportError(runName, user, e.toString());
			return false;
		}
		catch (RuntimeException e)
		{
			reportError(runName, user, e.toString());
			return false;
		}
		finally
		{
			try
			{
				interp.cleanup();
			}
			catch (RuntimeException e)
			{
				// nothing more to flush
			}
			System.out.flush();
			System.err.flush();
		}
	}

	private static void reportError(String name, String user, String error)
	{
		final String title = "Script Error";
		final String message = "Error in script " + name
			+ (user == null || user.length() == 0 ? "" : " (run by " + user + ")") + ":\n" + error;
		System.err.println(message);
		if (GraphicsEnvironment.isHeadless())
		{
			return;
		}
		Runnable show = new Runnable() {
			public void run()
			{
				JTextArea area = new JTextArea(message, Math.min(20, message.split("\n").length + 1), 70);
				area.setEditable(false);
				JOptionPane.showMessageDialog(null, new JScrollPane(area), title, JOptionPane.ERROR_MESSAGE);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
		{
			show.run();
		}
		else
		{
			SwingUtilities.invokeLater(show);
		}
	}
}

package com.ixnebex.client;

import com.ixnebex.message.MessageTaker;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Captures what the program prints to standard output and to the error stream. Everything goes on
 * to the original streams and into a log file, whose previous version is kept with ".bak" added.
 * The console window shows the log when it opens and the new output while it is open. Error and
 * exception lines are also reported as red messages to the message taker.
 */
public class Console
{
	final ConsoleOutput _output;
	final ConsoleWindow _consoleWindow;
	private final MessageTaker _messageTaker;
	private PrintStream _systemOut;
	private PrintStream _systemErr;

	/**
	 * @param messageTaker takes the error messages; may be null
	 * @param logFileName the log file; an existing one is renamed to logFileName + ".bak"
	 */
	public Console(MessageTaker messageTaker, String logFileName)
	{
		_messageTaker = messageTaker;
		File logFile = new File(logFileName);
		File bakFile = new File(logFileName.concat(".bak"));
		if (logFile.exists())
		{
			// The old backup is deleted first because renameTo can fail when the target exists. If
			// the rename still fails, new output is appended to the old log.
			bakFile.delete();
			logFile.renameTo(bakFile);
		}
		ConsoleOutput output;
		try
		{
			output = new ConsoleOutput(logFile);
		}
		catch (IOException ioe)
		{
			System.err.println("Console: cannot write the log " + logFileName + " " + ioe);
			// Without a log file, output still reaches the original streams and the window.
			output = new ConsoleOutput();
		}
		_output = output;
		_consoleWindow = new LogConsoleWindow();
		if (_output.hasLog())
		{
			_consoleWindow.setToolTipText("LogFile=" + logFile.getPath());
		}
	}

	/**
	 * Starts capturing System.out and System.err.
	 */
	public void start()
	{
		// A second start would capture the capturing streams themselves, and every line would then
		// be written twice.
		if (_systemOut != null)
		{
			return;
		}
		// The originals are kept so that captured output still reaches them and stop can put them
		// back.
		_systemOut = System.out;
		_systemErr = System.err;
		System.setOut(new ConsolePrintStream(this, new ConsoleStream(_output, _systemOut), true));
		System.setErr(new ConsolePrintStream(this, new ConsoleStream(_output, _systemErr), true));
	}

	/**
	 * Gives System.out and System.err back their original streams.
	 */
	public void stop()
	{
		if (_systemOut == null)
		{
			return;
		}
		System.setOut(_systemOut);
		System.setErr(_systemErr);
		_systemOut = null;
		_systemErr = null;
	}

	public ConsoleWindow getConsoleWindow()
	{
		return _consoleWindow;
	}

	/**
	 * Static accessor so the error reporter can reach the message taker.
	 */
	static MessageTaker getConsole(Console console)
	{
		return console._messageTaker;
	}

	/**
	 * The console window of this console. It routes the captured output to itself while shown.
	 */
	class LogConsoleWindow extends ConsoleWindow
	{
		LogConsoleWindow()
		{
			super();
		}

		/**
		 * Showing the window rereads the file and routes output to it; hiding it detaches the output.
		 */
		@Override
		public void setVisible(final boolean b)
		{
			if (b)
			{
				readFile();
				Console.this._output.setUserInterface(Console.this._consoleWindow);
			}
			else
			{
				// While hidden, the window gets no output. The log keeps it, and the next show
				// rereads the file.
				Console.this._output.setUserInterface(null);
			}
			super.setVisible(b);
		}
	}
}

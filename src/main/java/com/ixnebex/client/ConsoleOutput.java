package com.ixnebex.client;

import hec.model.UserInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Where the captured output goes: the log file, and the user interface while one is set.
 */
class ConsoleOutput
{
	private final OutputStream _log;
	private UserInterface _userInterface;

	ConsoleOutput(File logFile) throws IOException
	{
		// Opened to append, so when the old log could not be renamed, new output follows its
		// content.
		_log = new FileOutputStream(logFile, true);
	}

	/**
	 * An output without a log file.
	 */
	ConsoleOutput()
	{
		_log = null;
	}

	boolean hasLog()
	{
		return _log != null;
	}

	/**
	 * Synchronized like write, so once this returns, no further chunk goes to a user interface
	 * that was replaced.
	 */
	synchronized void setUserInterface(UserInterface userInterface)
	{
		_userInterface = userInterface;
	}

	/**
	 * The bytes are in the platform's default charset, as the print streams write them.
	 */
	synchronized void write(byte[] b, int off, int len)
	{
		if (_log != null)
		{
			try
			{
				_log.write(b, off, len);
				// Flushed on every chunk, so the log holds everything written so far even if the
				// program ends abruptly.
				_log.flush();
			}
			catch (IOException ioe)
			{
				// The log is lost, the output still goes to the streams and the window.
			}
		}
		if (_userInterface != null)
		{
			_userInterface.printMessage(new String(b, off, len, Charset.defaultCharset()));
		}
	}
}

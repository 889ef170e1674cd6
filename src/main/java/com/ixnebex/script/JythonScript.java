package com.ixnebex.script;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import hec.script.Script;
import rma.util.RMAIO;

/**
 * A Python script kept in a file. Its text is read from the file the first time it is asked for,
 * and written back by saveScript.
 */
public class JythonScript extends Script
{
	private final String _fileName;
	private String _text;
	private boolean _modified;

	public JythonScript(String fileName)
	{
		super();
		_fileName = fileName;
		// The script's name is the file name without its extension.
		setName(RMAIO.getFileNameNoExtension(fileName));
		setModified(false);
	}

	public String getFileName()
	{
		return _fileName;
	}

	/**
	 * The text set on this script, or else the file's text; a missing file reads as empty.
	 */
	public String getScript()
	{
		if (_text == null)
		{
			// A missing file is cached as empty text and is not looked for again.
			_text = "";
			File file = new File(_fileName);
			if (file.isFile())
			{
				try
				{
					_text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				}
				catch (IOException e)
				{
					System.out.println("JythonScript: failed to read " + _fileName + " " + e);
					// A read failure leaves the text unset, so the next call tries the file again.
					_text = null;
					return "";
				}
			}
		}
		return _text;
	}

	public void setScript(String text)
	{
		_text = text;
	}

	/**
	 * Writes the text to the file, making its folder when needed.
	 * @return true when the file was written
	 */
	public boolean saveScript()
	{
		try
		{
			File file = new File(_fileName);
			String text = getScript();
			// getScript hands back "" after a read failure but leaves _text null. This check keeps
			// that "" from overwriting the file.
			if (_text == null)
			{
				throw new IOException("script text could not be read");
			}
			if (file.getParentFile() != null)
			{
				// The result of mkdirs is ignored; a folder that could not be made shows up as a
				// write failure below.
				file.getParentFile().mkdirs();
			}
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			_modified = false;
			return true;
		}
		catch (IOException e)
		{
			System.out.println("JythonScript: failed to save " + _fileName + " " + e);
			return false;
		}
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	public String toString()
	{
		return getName();
	}
}

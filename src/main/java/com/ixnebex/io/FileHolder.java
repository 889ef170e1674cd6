package com.ixnebex.io;

import java.io.File;

/*
 * File holder just holds a java.io.File object.
 */
public class FileHolder {

	private File file;

	public FileHolder(File f)
	{
		file=f;
	}

	public File getFile() {
		return file;
	}
	
}

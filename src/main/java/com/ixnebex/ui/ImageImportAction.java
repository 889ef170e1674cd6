/*
 * Image import action that passes the chosen files to the browser frame as one MapFileSet. For
 * reading and writing it lets HecFile instances supply their own streams, and hands every other
 * file to the superclass.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.map.MapFileSet;

import hec.io.HecFile;
import hec.map.image.ImportImageAction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

final class ImageImportAction extends ImportImageAction
{
	protected void addMaps(final List<File> selectedFiles)
	{
		// and then pass it through to the local project
		final List claims = new ArrayList();
		try
		{
			// Any RuntimeException thrown while building the set or adding it is shown in an error
			// dialog instead of propagating to the caller.
			final MapFileSet set = new MapFileSet(selectedFiles.toArray(new File[0]), false);
			
			Browser.getBrowserFrame().addMaps(set);
		}
		catch (RuntimeException e)
		{
			JOptionPane.showMessageDialog(null, e.getMessage(), "",
										  JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public BufferedReader getBufferedReader(File imgFile)
	{
		try
		{
			// instanceof is false for null and for plain File objects, so both go to the
			// superclass reader.
			if (imgFile instanceof HecFile)
				return ((HecFile) imgFile).getBufferedReader();
		}
		catch(RuntimeException e)
		{
			throw e;
		}
		return super.getBufferedReader(imgFile);
	}
	
	public BufferedWriter getBufferedWriter(File imgFile)
	{
		try
		{
			// Same rule as the reader: only a HecFile supplies its own writer.
			if (imgFile instanceof HecFile)
				return ((HecFile) imgFile).getBufferedWriter();
		}
		catch(RuntimeException e)
		{
			throw e;
		}
		return super.getBufferedWriter(imgFile);
	}
}

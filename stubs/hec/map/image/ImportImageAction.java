// Stand-in for the outside class hec.map.image.ImportImageAction: lets the user pick image files
// (.gif, .jpg, .jpeg, .png), copies each into the maps folder - the image itself byte for byte and
// its world file (text, through getBufferedReader/getBufferedWriter) - and hands the copies to
// addMaps. An image already in the maps folder is used where it is.
package hec.map.image;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public abstract class ImportImageAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private String _rootDirectory;
	private String _mapsDirectory;
	private Component _parent;

	public ImportImageAction()
	{
		super("Import Image...");
	}

	public void setRootDirctory(String dir)
	{
		_rootDirectory = dir;
	}

	public void setMapsDirectory(String dir)
	{
		_mapsDirectory = dir;
	}

	public void setParentComponent(Window parent)
	{
		_parent = parent;
	}

	/** Adds the imported image files to the map. */
	protected abstract void addMaps(List<File> files);

	public BufferedReader getBufferedReader(File file)
	{
		try
		{
			return new BufferedReader(new FileReader(file));
		}
		catch (IOException ex)
		{
			return null;
		}
	}

	public BufferedWriter getBufferedWriter(File file)
	{
		try
		{
			return new BufferedWriter(new FileWriter(file));
		}
		catch (IOException ex)
		{
			return null;
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		JFileChooser chooser = new JFileChooser(_rootDirectory);
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileFilter(new FileNameExtensionFilter("Images (gif, jpg, png)", "gif", "jpg", "jpeg", "png"));
		if (chooser.showOpenDialog(_parent) != JFileChooser.APPROVE_OPTION)
			return;
		File[] chosen = chooser.getSelectedFiles();
		if (chosen == null || chosen.length == 0)
			return;
		List<File> imported = new ArrayList<File>();
		for (File f : chosen)
		{
			try
			{
				imported.add(importImage(f));
			}
			catch (IOException ex)
			{
				JOptionPane.showMessageDialog(_parent, "Cannot import " + f.getName() + ": " + ex.getMessage(),
					"Import Image", JOptionPane.ERROR_MESSAGE);
			}
		}
		if (!imported.isEmpty())
			addMaps(imported);
	}

	private File importImage(File image) throws IOException
	{
		if (_mapsDirectory == null)
			return image;
		File dir = new File(_mapsDirectory);
		if (image.getAbsoluteFile().getParentFile().equals(dir.getAbsoluteFile()))
			return image;
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
		File to = new File(dir, image.getName());
		Files.copy(image.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File world = ImageMap.findWorldFile(image);
		if (world != null)
			copyText(world, new File(dir, world.getName()));
		return to;
	}

	private void copyText(File from, File to) throws IOException
	{
		BufferedReader r = getBufferedReader(from);
		BufferedWriter w = getBufferedWriter(to);
		if (r == null || w == null)
			throw new IOException("cannot copy " + from.getName());
		try
		{
			String line;
			while ((line = r.readLine()) != null)
			{
				w.write(line);
				w.newLine();
			}
		}
		finally
		{
			r.close();
			w.close();
		}
	}
}

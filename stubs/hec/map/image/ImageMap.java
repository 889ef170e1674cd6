// Stand-in for the image map layer of the outside library (hec.map.image): an image file (.gif,
// .jpg, .png) drawn on the map. Its place comes from the image's world file (.gfw/.jgw/.pgw, or
// the extension plus "w", or .wld) when there is one; otherwise pixel (0,0)-(width,height).
package hec.map.image;

import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapScale;
import hec.map.WorldRect;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageMap extends MapObject
{
	private BufferedImage _image;

	public ImageMap(MapIdentifier mapIdentifier)
	{
		super(mapIdentifier);
	}

	public void load() throws IOException
	{
		String path = getMapIdentifier().getPath();
		if (path == null)
			throw new IOException("No image file");
		File file = new File(path);
		BufferedImage img = ImageIO.read(file);
		if (img == null)
			throw new IOException("Not a readable image: " + path);
		_image = img;
		double[] world = readWorldFile(file);
		if (world != null)
		{
			// A = pixel width, E = pixel height (negative), C/F = centre of the upper left pixel
			double a = world[0];
			double e = world[3];
			double c = world[4];
			double f = world[5];
			double w = c - a / 2.0;
			double n = f - e / 2.0;
			setExtent(new WorldRect(w, n + e * img.getHeight(), w + a * img.getWidth(), n));
		}
		else
		{
			setExtent(new WorldRect(0, 0, img.getWidth(), img.getHeight()));
		}
	}

	public void unload()
	{
		_image = null;
	}

	public void draw(Graphics g, MapScale scale)
	{
		WorldRect r = getExtent();
		if (_image == null || r == null || !r.isValid())
			return;
		int x1 = scale.e2x(r.w);
		int y1 = scale.n2y(r.n);
		int x2 = scale.e2x(r.e);
		int y2 = scale.n2y(r.s);
		g.drawImage(_image, x1, y1, x2 - x1, y2 - y1, null);
	}

	static File findWorldFile(File image)
	{
		String name = image.getName();
		int dot = name.lastIndexOf('.');
		if (dot <= 0)
			return null;
		String base = name.substring(0, dot);
		String ext = name.substring(dot + 1);
		String[] candidates = {
			base + "." + ext.charAt(0) + ext.charAt(ext.length() - 1) + "w",
			name.substring(0, dot + 1) + ext + "w",
			base + ".wld"};
		for (String c : candidates)
		{
			File f = new File(image.getParentFile(), c);
			if (f.isFile())
				return f;
			f = new File(image.getParentFile(), c.toUpperCase());
			if (f.isFile())
				return f;
		}
		return null;
	}

	private static double[] readWorldFile(File image) throws IOException
	{
		File wf = findWorldFile(image);
		if (wf == null)
			return null;
		double[] v = new double[6];
		try (BufferedReader r = new BufferedReader(new FileReader(wf)))
		{
			for (int i = 0; i < 6; i++)
			{
				String line = r.readLine();
				if (line == null)
					return null;
				v[i] = Double.parseDouble(line.trim());
			}
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
		return v;
	}
}

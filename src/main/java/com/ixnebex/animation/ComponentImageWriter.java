package com.ixnebex.animation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 *Writes a list of java.awt.Component(s) to a JPEG image file
 *
 */
public class ComponentImageWriter
{
	String fileName ="";
	List<Component> components = null;
	
	/**
	 * ComponentImageWriter - Contructor, takes a list of components to write to a jpeg file.  Order of components as they are found in the list is maintained in the jpeg
	 * @param list list of components to write.
	 */
	public ComponentImageWriter(List<Component> list)
	{
		components = list;
	}	
	
	/**
	 * GetFileName - default implementation of obtaining jpeg file name.  Currently empty, but can be overriden to return a non-empty
	 * filename to write programmatically 
	 */
	protected String getFileName()
	{
		return fileName;
	}
	
	/**
	 * createImage-Creates a BufferedImage with a width large enough to accomodate the total widths of all the components in model, and with a height that is the height of the largest component
	 * @return newly instantiated BufferedImage 
	 */
	protected BufferedImage createImage()
	{
		// The canvas width is the sum of all component widths and its height is the tallest one;
		// three components 100x50, 200x80 and 50x30 give a 350x80 image.
		Dimension dim = new Dimension(0,0);
		for(int cnt = 0; cnt < components.size(); cnt++)
		{
			Component comp = components.get(cnt);
			dim.width +=  comp.getWidth();
			dim.height = comp.getHeight()> dim.height? comp.getHeight():dim.height;
		}
		// An empty list gives a 0x0 size, and BufferedImage rejects zero dimensions.
		return new BufferedImage(dim.width, dim.height,   BufferedImage.TYPE_INT_RGB);
	}
	
	/**
	 * writToJpeg - Writes the list of components to the file specified by getFileName
	 */
	public void writToJpeg()
	{
		// The default name is empty, so subclasses must supply a real name for this method to
		// write anything useful.
		String fileName = getFileName();
		File fileToWrite = new File(fileName);
		if(fileToWrite == null) return;
		BufferedImage image = createImage();
		Graphics g = image.createGraphics();
		g.setColor(Color.white);	
		
		int x = 0;
		Point lastlocation = null;
		
		for(int cnt = 0; cnt < components.size(); cnt++)
		{
			Component comp = components.get(cnt);
			
			Dimension dim = comp.getSize();
			//shift right by the width of the previous component
			g.translate(x, 0);
			// Clipping to the component's own bounds keeps its painting out of neighbouring
			// regions.
			g.setClip(0, 0, dim.width, dim.height);
			comp.paint(g);
			//paint border since not painted by component
			g.setColor(Color.BLACK);
			g.drawRect(0, 0, dim.width-1, dim.height-1);
			
			x = (int)dim.getWidth();
			
		}
		try	{
			String filePath = fileToWrite.getPath();
			// The .jpg suffix is added only when neither .jpg nor .jpeg appears anywhere in the
			// path.
			if (filePath.indexOf(".jpg") == -1 && filePath.indexOf(".jpeg") == -1){
				filePath = filePath.concat(".jpg");
			}
			FileOutputStream outstream = new FileOutputStream(filePath);
			ImageIO.write(image, "JPG", outstream );
			outstream.close();	
		}catch(Exception ex)  {
			JOptionPane.showMessageDialog(null, "There was an error writing the the JPEG file", "File Error", JOptionPane.ERROR_MESSAGE);   
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		} 

	}
}

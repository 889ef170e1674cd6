package com.ixnebex.animation;

import hec.heclib.util.HecTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Extends the class <code>ComponentImageWriter</code>, acting as a <code>DateProgressListener</code> that can write one or more images (from java.awt.Components)
 * to a JPEG image, or simply pass on the notification of the progress of an animation to an associated thread, if no output is wanted. 
 * 
 */
public class AnimationFrameWriter extends ComponentImageWriter implements FrameAdvanceVetoObject
{
	//keeps track of frame number and the naming convention of frame images
	int frameCount = 0;
	AnimationThread animationThread = null;
	private static final String zeroDigit = "0";	
	
	/**
	 *  Creates a new instance with a list of components to animate
	 */
	public AnimationFrameWriter(List<Component> components)
	{
		super(components);
	}	
	
	/**
	 * Overrides its super with a version that will automatically produce the next image file name in a sequence of image files.
	 */
	protected String getFileName()
	{
		Preferences animationPreferences = getPreferencesNode("Animation");
		// MinIntegerDigits is stored as text; a non-numeric value throws NumberFormatException,
		// and the caller catches it as a write error.
		int zeroPads = Integer.parseInt(animationPreferences.get("MinIntegerDigits", "5"));
		String digitPlaceHolders = "";
		for(int cnt = 0;cnt < zeroPads;cnt++)
		{
			digitPlaceHolders += zeroDigit;
		}
		DecimalFormat df = new DecimalFormat(digitPlaceHolders);
		df.setMinimumIntegerDigits(zeroPads);
		frameCount++;	
		
		// With 5 pads the first call returns img00001, the second img00002.
		return "img" + df.format(frameCount);
	}	
	
	/**
	 * getPreferencesNode - gets the preference node for the application of this class
	 * @param nodeName name of the node
	 */
	protected Preferences getPreferencesNode(String nodeName)
	{
		// Preferences are per user and scoped to the runtime class's package, so a subclass in
		// another package reads a different node.
		return Preferences.userNodeForPackage(getClass()).node(nodeName);
	}
	
	/**
	 * dateChanged - method of the <code>DateProgressListener</code> interface <code>AnimationFrameWriter</code> is associated with.
	 *  Will either create a frame in an animation from the components of the underlying model, or in the absence of creating an animation, notify the animation thread to update its frame count.
	 *  @param hecTime The date of the frame about to be displayed
	 */
	public void dateChanged(HecTime hecTime, int frameCount) 
	{			
			try
			{
				Preferences animationPreferences = getPreferencesNode("Animation");
				boolean isVideo = animationPreferences.getBoolean("SaveFrameAsJPEG", false);
				String defDir = animationPreferences.get("StorageDirectory", AnimationSettings.getDefaultAnimationStorageDirectory());
				// Only when SaveFrameAsJPEG is set is an image built; otherwise the call only
				// signals the animation thread.
				if(isVideo)
				{
					String fileName = getFileName();				
					File animationTimeDirectory = new File( defDir );
					if(!animationTimeDirectory.exists())
					{
						animationTimeDirectory.mkdirs();
					}
					File fileToWrite = new File(defDir + File.separator + fileName);
					if(fileToWrite == null) return;
					BufferedImage image = createImage();
					Graphics g = image.getGraphics();
					g.setColor(Color.white);	
					
					int x = 0;
					Point lastlocation = null;
					
					for(int cnt = 0; cnt < components.size(); cnt++)
					{
						Component comp = components.get(cnt);
						
						Dimension dim = comp.getSize();
						//shift right by the width of the previous component
						g.translate(x, 0);
						g.setClip(0, 0, dim.width, dim.height);
						comp.paint(g);
						//paint border since not painted by component
						g.setColor(Color.BLACK);
						g.drawRect(0, 0, dim.width-1, dim.height-1);
						if(cnt == 0)
						{
							//write date to first image
							String dateString = hecTime.dateAndTime(4);
							Font font = new Font("DialogInput", Font.BOLD,14);
							g.setFont(font);
							FontMetrics fm = g.getFontMetrics(font);
							g.drawString(dateString, 10, (int)(dim.getHeight() - 10 - fm.getHeight() ));
						}
						
						x = (int)dim.getWidth();
						
					}
					
						
					String filePath = fileToWrite.getPath();
					if (filePath.indexOf(".jpg") == -1 && filePath.indexOf(".jpeg") == -1){
						filePath = filePath.concat(".jpg");
					}
					FileOutputStream outstream = new FileOutputStream(filePath);
					ImageIO.write(image, "JPG", outstream );
					outstream.close();	
				}
			}catch(Exception ex)  {
				JOptionPane.showMessageDialog(null, "There was an error writing the the JPEG file", "File Error", JOptionPane.ERROR_MESSAGE);   
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			} finally
			{
				if(animationThread != null)
				{
					animationThread.frameComplete(this);
				}
			}		
	}	
	
	public void selectorWindowClosed()
	{
		
	}

	/**
	 * Sets the animation thread that gives a veto on frame advancement to wait for the frame to finish
	 */
	public void setAnimationThread(AnimationThread thread)
	{
		animationThread = thread;
	}

}

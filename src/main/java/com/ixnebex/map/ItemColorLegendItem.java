package com.ixnebex.map;

import com.ixnebex.model.NamedColor;

import hec.map.AbstractLegendItem;
import hec.map.MapScale;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JList;
import javax.swing.ListModel;

import rma.swing.list.RmaListModel;

/**
 * Map legend that draws a vertical bold title beside a list of named color swatches, caching the
 * rendered result in an image.
 */
public class ItemColorLegendItem extends AbstractLegendItem
{
	final static int RIGHT_MARGIN = 5;
	final static int LEFT_MARGIN = 5;
	final static int TOP_MARGIN = 5;
	final static int BOTTOM_MARGIN = 5;
	final static int TITLE_LIST_SPACER = 5;
	final static int COLOR_ICON_WIDTH = 25;
	BufferedImage _legendImage = null;
	JList _itemList = new JList(new RmaListModel(true));
	ColorRenderer _colorRenderer = new ColorRenderer(this);

	public ItemColorLegendItem()
	{
		_colorRenderer.setIconWidth(COLOR_ICON_WIDTH);
		_itemList.setCellRenderer(_colorRenderer);
		_itemList.setBorder(null);
	}
	
	/**
	 * Width example: with an 18-pixel bold line height and a 100-pixel list, 5+18+2+5+100+5 gives
	 * 135.
	 */
	public Dimension getPreferredSize()
	{
		Dimension prefSize = new Dimension();
		Font defFont = getFont();
		FontMetrics defMetrics = getFontMetrics(defFont);
		FontMetrics boldMetrics = getFontMetrics(new Font(defFont.getName(),Font.BOLD,
			defFont.getSize()));
		
		int minListHeight = boldMetrics.getHeight();
		String legendTitle = getLegendTitle();
		int titleLength = 0;
		if(legendTitle != null)
		{
			titleLength = boldMetrics.stringWidth(legendTitle);
		}

		int height = 0;
		int width = 0;
		
		Dimension dim = _itemList.getPreferredSize();
		height = dim.height;
		width = LEFT_MARGIN + minListHeight + 2 + TITLE_LIST_SPACER +
			dim.width + RIGHT_MARGIN;
		
		// the rotated title runs vertically, so its length competes with the list height
		int h2 = height > titleLength ? height : titleLength;
		h2 = h2 +TOP_MARGIN +BOTTOM_MARGIN +2;
		
		prefSize.width = width;
		prefSize.height = h2;
		
		return prefSize;
	}
	
	/**
	 * A null array leaves the current model in place; removeAll removes child components, not list
	 * entries.
	 */
	public void setColorItemList(NamedColor[] colorArray)
	{
		_itemList.removeAll();
		
		if(colorArray == null)
		{
			return;
		}
		
		RmaListModel model = new RmaListModel(true,colorArray);
		_itemList.setModel(model);
	}
	
	/**
	 * Expects the model to still be an RmaListModel, which both the constructor and
	 * setColorItemList install.
	 */
	public void addColorItem(NamedColor nColor)
	{
		RmaListModel model = (RmaListModel)_itemList.getModel();
		
		model.addElement(nColor);	
	}
	
	public int getColorItemCount()
	{
		return _itemList.getModel().getSize();
	}
	
	
	
	/**
	 * Redraws into _legendImage only when dirty or not yet built; otherwise the cached image is
	 * blitted.
	 */
	public void draw(Graphics g, MapScale scale)
	{
		Graphics2D g2 = (Graphics2D)g.create();
		// A zero-sized image cannot be created, so nothing is drawn until the legend has a size.
		if ((getWidth() == 0) || (getHeight() == 0))
        {
            return;
        }
        
        if ((isDirty()) || (_legendImage == null))
        {
        	
            // create an image at the correct size
        	
            _legendImage = g2.getDeviceConfiguration().createCompatibleImage(
                getWidth(), getHeight());
            
            // draw the contents of the legend into the image graphics object
            // get the graphics of the image

            Graphics2D gImage = 
            	(Graphics2D)_legendImage.getGraphics();
           
            // make the image background white
            
            gImage.setColor(Color.WHITE);
            
            // since drawContents will translate to draw in the proper location on the map
            // we need to translate the image graphics object as well
            
            gImage.translate(-_x, -_y);
            
            // fill the part of the image that will contain the legend with white
            
            gImage.fillRect(_x, _y, _width - 1, _height - 1);
            
            // draw the contents into the object
            
            drawContents(gImage);
            
            // draw the border around the legend
            
            drawBorder(gImage);

            // Cleared only after the image is fully painted, so a failed paint is retried on the
            // next draw.
            _dirty = false;
        }
		
		// draw the image to the map

        g2.drawImage(_legendImage, _x, _y, _legendImage.getWidth(),
            _legendImage.getHeight(), null);
        
        g2.dispose();
	}
	
	/**
	 * Paints at map coordinates _x,_y, which is why draw translates the image graphics by their
	 * negatives.
	 */
	private void drawContents(
		Graphics g)
	{
		Graphics g2 = g.create();
		
		// make sure the background is white
		
        g2.setColor(Color.WHITE);
        g2.fillRect(_x, _y, _width - 1, _height - 1);
        
        Font defFont = g.getFont();
        
        FontMetrics metrics = 
        	g.getFontMetrics(defFont);
        
        Font gFont = new Font(defFont.getName(),Font.BOLD,
        	defFont.getSize());
        
        FontMetrics gMetrics = 
        	g.getFontMetrics(gFont);
        
        int minListHeight = gMetrics.getHeight();

		// title is drawn rotated to read bottom to top
		Font titleFont = gFont.deriveFont(
			AffineTransform.getRotateInstance(Math.PI * 3.0D/2.0D));
		// a null title is treated as empty here, as getPreferredSize gives it zero length.
		String legendTitle = getLegendTitle();
		if(legendTitle == null)
		{
			legendTitle = "";
		}
        int titleLength = gMetrics.stringWidth(legendTitle);
		
		g.setFont(titleFont);
		
		int x = _x + LEFT_MARGIN + gMetrics.getAscent();
		// With rotated text the baseline starts at the bottom; adding half the title length
		// centers it vertically.
		int y = _y + (_height /2) + titleLength /2;
		
		g.setColor(Color.black);
		g.drawString(legendTitle,x,y);
		
		g.setFont(defFont);
		
		//            Setup Data List
		
		ListModel model = _itemList.getModel();
		int count = model.getSize();
		// This widest-name width is computed but the list bounds come from the legend size
		// instead.
		int width=-1;
		for(int i=0;i < count; i++)
		{
			NamedColor nClr = (NamedColor)model.getElementAt(i);
			String name = nClr.getName();
			if(name != null)
			{
				int strWidth = metrics.stringWidth(name);
				if(strWidth > width)
				{
					width = strWidth;
				}
			}
		}
		int y2 = _y+TOP_MARGIN;
		int x2 = _x+LEFT_MARGIN +minListHeight +TITLE_LIST_SPACER;
		
		int availHeight = _height -TOP_MARGIN -BOTTOM_MARGIN;
		int listWidth = _width -LEFT_MARGIN -RIGHT_MARGIN -
			minListHeight -TITLE_LIST_SPACER;
		
		_itemList.setBounds(x2,y2,listWidth,availHeight);
		// JList paints from its own origin, so the graphics are shifted to the list position and
		// back afterwards.
		g2.translate(x2,y2);
		
		_itemList.paint(g2);
		g2.translate(-x2,-y2);
		
        // now draw the border
        
        drawBorder(g2);
        
        g2.dispose();
        
		
	}
}

/*
 * Opens a UrlLabel's target when it is clicked and gives hover feedback by turning the text blue.
 * Targets that start with http or end in html go to the default browser; anything else is opened
 * as a file by the desktop's associated application.
 */
package com.ixnebex.swing;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.UIManager;

class UrlLabelMouseListener extends MouseAdapter 
{
    final UrlLabel label;
	
	UrlLabelMouseListener( UrlLabel label )
	{
		super();
		this.label = label;
	}
    @Override
    public void mouseClicked( MouseEvent e )
    {
    	String urlAddress = label.getUrl();
    	if (urlAddress == null){
    		return;
    	}
		String urlLowerCase = urlAddress.toLowerCase();

		// Web addresses and HTML pages are opened in the default browser
		if ((urlLowerCase.startsWith("http")) || (urlLowerCase.endsWith("html"))) {
			try
			{
				URI uri;
				// Only targets starting with http or file: are parsed as they are; a plain path
				// such as docs/help.html becomes a file URI through File.toURI.
				if (urlLowerCase.startsWith("http") || urlLowerCase.startsWith("file:"))
				{
					uri = new URI(urlAddress);
				}
				else
				{
					uri = new File(urlAddress).toURI();
				}
				Desktop.getDesktop().browse(uri);
			}
			catch(IOException | URISyntaxException ex)
			{
				// Failures are only printed to standard output; the click otherwise has no effect.
				System.out.println( "Exception opening " + urlAddress + " " + ex );
			}
		}
		else {				
		
			File file = new File(urlAddress);
	    	try
	    	{
	    		Desktop.getDesktop().open(file);
	    	}
	    	catch(IOException ioe)
	    	{
				System.out.println( "Exception opening " + urlAddress + " Exception:"+ioe );
				ioe.printStackTrace();
	    	}
		}
    }
	 
    @Override
    public void mouseEntered( MouseEvent e )
    {
        label.setForeground( Color.BLUE );
    }
    @Override
    public void mouseExited( MouseEvent e )
    {
        label.setForeground(
            UIManager.getColor("TextField.foreground") );
    }
}

/*
 * A label that opens the target given to setUrl when clicked and shows that target as its tooltip.
 */
package com.ixnebex.swing;

import javax.swing.JLabel;

public class UrlLabel extends JLabel
{
    private String _url;
    
    public UrlLabel()
    {
        super();
    }

    /**
     * Only sets the label text; _url stays null, so clicks are not handled until setUrl is called.
     */
    public UrlLabel( String url )
    {
        super( url );
    }

    public void setUrl( String url )
    {
        // Adds the listener only while _url is still null.
        if( _url == null )
        {
            addMouseListener( new UrlLabelMouseListener( this ) );
        }
        _url = url;
        setToolTipText( _url );
    }
    public String getUrl()
    {
        return _url;
    }
}

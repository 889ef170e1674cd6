/*
 * Base panel for one tab of the messages area. Subclasses supply addMessage, and the base class
 * keeps flags that MessagesArea reads: default tab (no close popup), detached (the tab lives in a
 * separate window) and stay on top (blocks automatic tab switching).
 */
package com.ixnebex.message;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A tab of the messages area to which messages are added.
 */
public abstract class MessageTab
    extends JPanel
{
    /**
     * The maximum progress value.
     */
    private int _max = 100;

    private boolean _defaultTab;

    private boolean _detached;

    private boolean _stayOnTop;

    public void setProgressMax( int max )
    {
        _max  = max;
    }

    /**
     * A progress report becomes a plain text message. With the default max of 100, setProgress(40)
     * adds "Progress 40 of 100".
     */
    public void setProgress( int progress )
    {
        addMessage(new Message("Progress " + progress + " of " + _max));
    }

    public abstract void addMessage( Message message );

    /**
     * This is a no-op in the base class.
     */
    public void setIndeterminate( boolean b )
    {
    }

    public void setDefaultTab( boolean b )
    {
        _defaultTab = b;
    }

    public boolean isDefaultTab( )
    {
        return _defaultTab;
    }

    /**
     * Package-private because only the messages area code marks tabs as detached or reattached.
     */
    void setDetached( boolean b )
    {
        _detached = b;
    }

    boolean isDetached( )
    {
        return _detached;
    }

    /**
     * Indicate if this MessageTab should remain the selected tab (not another).
     */
    public void setStayOnTop( boolean b )
    {
        _stayOnTop = b;

        // Setting true selects this tab in the nearest enclosing MessagesArea, which clears the
        // flag on every other tab. Setting false only clears the field.
        if ( _stayOnTop )
        {
            MessagesArea mva = (MessagesArea)SwingUtilities.getAncestorOfClass( MessagesArea.class, this );
            if ( mva != null )
            {
                mva.setSelectedTab( this );
            }
        }
    }

    public boolean shouldStayOnTop( )
    {
        return _stayOnTop;
    }
}
